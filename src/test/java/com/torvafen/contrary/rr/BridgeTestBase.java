package com.torvafen.contrary.rr;

import static org.mockito.Mockito.mockStatic;

import com.hawks.paysdk.HawksPlaySDKManager;
import com.hawks.paysdk.HawksPlaySDKSeniorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.stubbing.Answer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts MainActivity as Android does, with the SDK and Unity stand-ins, and reads what reaches Unity
 * from the Unity stand-in's printed lines.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {

	private static final String TO_UNITY = "GameManager.OnRecvNativeMsg: ";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startActivity() {
		stdout = System.out;
		System.setOut(new PrintStream(out, true));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	/** All printed since the last call to printed or sent. */
	protected String printed() {
		String text = out.toString();
		out.reset();
		return text;
	}

	/** The texts sent to GameManager.OnRecvNativeMsg since the last call; other messages whole. */
	protected List<String> sent() {
		List<String> texts = new ArrayList<>();
		for (String line : printed().split("\n")) {
			int at = line.indexOf("GameManager.");
			if (at >= 0) {
				texts.add(line.startsWith(TO_UNITY, at) ? line.substring(at + TO_UNITY.length()) : line.substring(at));
			}
		}
		return texts;
	}

	/**
	 * Runs call with the SDK replaced by a mock that reports everyone logged in, and returns the
	 * listener of the given type that MainActivity handed to it, for a test to answer as the SDK.
	 */
	protected <T> T listenerOf(Class<T> type, Runnable call) {
		List<Object> args = new ArrayList<>();
		Answer<Object> sdk = invocation -> {
			args.addAll(Arrays.asList(invocation.getArguments()));
			return invocation.getMethod().getReturnType() == boolean.class ? true : null;
		};
		try (MockedStatic<HawksPlaySDKSeniorManager> senior = mockStatic(HawksPlaySDKSeniorManager.class, sdk);
				MockedStatic<HawksPlaySDKManager> manager = mockStatic(HawksPlaySDKManager.class, sdk)) {
			call.run();
		}
		// the last one: MainActivity, handed in first, implements some listener types itself
		for (int i = args.size() - 1; i >= 0; i--) {
			if (type.isInstance(args.get(i))) {
				return type.cast(args.get(i));
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " handed to the SDK");
	}
}
