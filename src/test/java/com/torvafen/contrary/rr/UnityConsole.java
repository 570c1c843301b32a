package com.torvafen.contrary.rr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * The start, playing Unity's part: launches MainActivity through Robolectric as Android does, then
 * reads bridge calls from standard input, one a line ("method arg1 arg2 ..."), calls MainActivity's
 * public method of that name with each argument converted to its parameter's type, lets the main
 * looper run, and prints what the method returned, each new toast, and (through the Unity stand-in)
 * each UnitySendMessage. Not named like a test, so the test run leaves it alone; main runs it through
 * JUnit only to get Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityConsole {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Request.method(UnityConsole.class, "play"));
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Bugly's and Robolectric's threads would keep the JVM alive.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			String name = line.trim().split("\\s+")[0];
			Method method = null;
			for (Method candidate : MainActivity.class.getMethods()) {
				if (candidate.getName().equals(name)) {
					method = candidate;
				}
			}
			if (name.isEmpty()) {
				continue;
			} else if (method == null) {
				System.out.println("MainActivity has no method " + name);
				continue;
			}
			Class<?>[] types = method.getParameterTypes();
			String[] words = line.trim().split("\\s+", types.length + 1);
			Object[] values = new Object[types.length];
			int toasts = ShadowToast.shownToastCount();
			try {
				for (int i = 0; i < types.length; i++) {
					String word = i + 1 < words.length ? words[i + 1] : "";
					values[i] = types[i] == int.class ? Integer.valueOf(word)
							: types[i] == boolean.class ? Boolean.valueOf(word) : word;
				}
				Object returned = method.invoke(controller.get(), values);
				shadowOf(Looper.getMainLooper()).idle();
				if (method.getReturnType() != void.class) {
					System.out.println(name + " returned " + returned);
				}
			} catch (ReflectiveOperationException | RuntimeException e) {
				System.out.println(name + " failed: " + (e.getCause() != null ? e.getCause() : e));
			}
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
		controller.pause().stop().destroy();
	}
}
