package com.torvafen.contrary.rr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hawks.paysdk.interfaces.InitCallbackListener;
import com.hawks.paysdk.interfaces.OnlineParamsCallbackListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Jobs 1-3 and 10: start, SDK init, device id, social activity; and the message format. */
public class MainActivityTest extends BridgeTestBase {

	@Test
	public void startReadsTheManifestAndForwardsTheLifecycle() {
		assertEquals("com.torvafen.contrary.rr", activity.getPackageName());
		assertEquals("g1001", activity.getMetaDataInActivity("Hawks_PAYSDK_GAMEID"));
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onActivityResult: request 7 result -1", "onPause",
				"onStop", "onDestroy"), sdkSteps());
	}

	private List<String> sdkSteps() {
		List<String> steps = new ArrayList<>();
		for (String line : printed().split("\n")) {
			if (line.startsWith("HawksSDK.")) {
				steps.add(line.substring("HawksSDK.".length()));
			}
		}
		return steps;
	}

	@Test
	public void initSdkReportsToUnity() {
		printed();
		activity.initSDK();
		assertEquals(Arrays.asList("GameManager.OnSafeCheck: ", "SDKInitRet[#]1"), sent());
	}

	@Test
	public void initSdkFailureShowsAToastAndOtherCodesSendNothing() {
		listenerOf(InitCallbackListener.class, activity::initSDK).onSdkInitFinished(2, "down");
		assertEquals(Arrays.asList("GameManager.OnSafeCheck: ", "SDKInitRet[#]0"), sent());
		assertEquals("Initialize SDK failed~~~", ShadowToast.getTextOfLatestToast());
		listenerOf(InitCallbackListener.class, activity::initSDK).onSdkInitFinished(1, "busy");
		// Code 1 sends nothing, not even OnSafeCheck, so that message goes out with the init
		// answer and not with the call.
		assertEquals(List.of(), sent());
	}

	@Test
	public void uniqIdStaysTheSameAcrossCallsAndRestarts() {
		String id = activity.GetUniqId();
		// 36 characters, the text form of a UUID.
		assertEquals(36, id.length());
		assertEquals(id, activity.GetUniqId());
		controller.pause().stop().destroy();
		assertEquals(id, Robolectric.buildActivity(MainActivity.class).setup().get().GetUniqId());
	}

	@Test
	public void socialActivityFollowsTheOnlineParams() {
		printed();
		activity.isShowSocialActivityOpen();
		assertEquals(List.of("ShowSocialActOpen[#]0"), sent());
		activity.showSocialActivityOpen();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("http://localhost:8080/social"), opened.getData());

		ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class);
		listenerOf(OnlineParamsCallbackListener.class, other::setup)
				.onlineParamsCallback(Map.of("social_activity", "true", "event_banner", "off"));
		printed();
		other.get().isShowSocialActivityOpen();
		assertEquals(List.of("ShowSocialActOpen[#]1"), sent());
	}

	@Test
	public void formatArgsJoinsInOrderWithTheSeparator() {
		assertEquals("ChargeResponse[#]1[#]x", activity.formatArgs(new ArrayList<>(List.of("ChargeResponse", "1", "x"))));
		assertEquals("SDKInitRet", activity.formatArgs(new ArrayList<>(List.of("SDKInitRet"))));
		// One element gives no separator; an empty list gives empty text.
		assertEquals("", activity.formatArgs(new ArrayList<>()));
	}
}
