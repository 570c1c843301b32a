package com.torvafen.contrary.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hawks.paysdk.interfaces.BindFaceBookCallbackListener;
import com.hawks.paysdk.interfaces.FBInviteCallbackListener;
import com.hawks.paysdk.interfaces.FBTokenRefreshCallbackListener;
import com.hawks.paysdk.interfaces.FetchFBFriendsCallbackListener;
import com.hawks.paysdk.interfaces.GameWebViewClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 8, 9 and 11-19: common calls, events, Facebook, forum and pages. */
public class FacebookPagesTest extends BridgeTestBase {

	@Test
	public void commonCallAnswersWithTheCommand() {
		printed();
		activity.CallCommonFunc("serverTime");
		assertEquals(List.of("CommonFuncCallRet[#]serverTime[#]1766016000"), sent());
	}

	@Test
	public void customEventCarriesOneEntry() {
		printed();
		activity.uploadEvent("level_up", "detail", "{\"lv\":3}");
		assertTrue(printed().contains("HawksSDK.onCustomEvent: level_up {detail={\"lv\":3}}"));
	}

	@Test
	public void facebookAccountReachesEveryFacebookCall() {
		activity.facebookLogin();
		String nick = "facebook-" + activity.GetUniqId().substring(0, 8);
		printed();
		activity.refreshFBToken();
		activity.fetchFbFriends(true);
		activity.getFbIconUrl();
		activity.checkFbAva();
		activity.isFacebookActive();
		// FbCheckAvaRet puts succ before its value, the others after it; in the last entry, from
		// isFacebookActive, the final 1 means Facebook is available.
		assertEquals(List.of("RefreshFBTokenRet[#]1[#]" + nick + "[#]succ", "FetchFbFriendRet[#]1[#]101:Ann,102:Bo[#]succ",
				"GetFBIconUrlRet[#]1[#]http://localhost:8080/fb/icon/" + activity.GetUniqId() + "[#]succ",
				"FbCheckAvaRet[#]1[#]succ[#]" + nick, "FbCheckAvaRet[#]1[#]succ[#]1"), sent());
		activity.inviteFbFriends("101,102", "Join", "Come-play");
		String out = printed();
		assertTrue(out, out.contains("to 101,102 title Join message Come-play"));
		assertTrue(out, out.contains("OnRecvNativeMsg: InviteFbFriendRet[#]1[#]101,102[#]succ"));
	}

	@Test
	public void guestBindsFacebookOnce() {
		activity.guestLogin();
		printed();
		activity.checkFbAva();
		activity.isFacebookActive();
		activity.bindFacebook();
		activity.bindFacebook();
		activity.getFbIconUrl();
		// A guest starts unbound: checkFbAva fails with an empty nick and isFacebookActive
		// succeeds with 0. The first bind is accepted and the second refused, after which the icon
		// address comes back.
		assertEquals(List.of("FbCheckAvaRet[#]0[#]fail[#]", "FbCheckAvaRet[#]1[#]succ[#]0", "BindFbResult[#]1[#]succ",
				"BindFbResult[#]0[#]fail[#]Facebook is bound already", "GetFBIconUrlRet[#]1[#]http://localhost:8080/fb/icon/"
						+ activity.GetUniqId() + "[#]succ"), sent());
		assertEquals("Facebook is bound already", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutLoginFacebookCallsFail() {
		printed();
		activity.isFacebookActive();
		activity.fetchFbFriends(false);
		activity.fetchFbFriends(true);
		activity.refreshFBToken();
		activity.getFbIconUrl();
		activity.inviteFbFriends("101", "t", "m");
		// With no login the nick is empty, so the token-error layouts carry an empty middle field.
		assertEquals(List.of("FbCheckAvaRet[#]0[#]error[#]not logged in", "FetchFbFriendRet[#]0[#][#]no Facebook login or binding",
				"FetchFbFriendRet[#]0[#][#]OnTokenError", "RefreshFBTokenRet[#]0[#][#]no Facebook login or binding",
				"GetFBIconUrlRet[#]0[#]no Facebook login or binding[#]fail", "InviteFbFriendRet[#]0[#][#]onTokenError"), sent());
	}

	@Test
	public void facebookFailureLayouts() {
		// Under the mock nothing answers, so each line takes the listener from a fresh call and
		// plays a cancel or failure itself.
		listenerOf(FBTokenRefreshCallbackListener.class, activity::refreshFBToken).onCancel();
		listenerOf(FBInviteCallbackListener.class, () -> activity.inviteFbFriends("", "t", "m"))
				.onSendFBInviteRequestFail(new Exception("no friends"));
		listenerOf(FBInviteCallbackListener.class, () -> activity.inviteFbFriends("1", "t", "m")).onCancel();
		listenerOf(FetchFBFriendsCallbackListener.class, () -> activity.fetchFbFriends(true)).onTokenError("nick");
		listenerOf(BindFaceBookCallbackListener.class, activity::bindFacebook).bindCancel();
		assertEquals(List.of("RefreshFBTokenRet[#]0[#][#]cancel", "InviteFbFriendRet[#]0[#][#]no friends",
				"InviteFbFriendRet[#]0[#][#]cancel", "FetchFbFriendRet[#]0[#]nick[#]OnTokenError", "BindFbResult[#]0[#]cancel"), sent());
	}

	@Test
	public void forumReportsEachPageEvent() {
		printed();
		activity.openForum();
		GameWebViewClient client = listenerOf(GameWebViewClient.class, activity::openForum);
		client.onJavaScriptCall("share", "{}", null);
		client.onClose("done");
		client.onWebViewError("http://localhost:8080/gone", new Exception("404"));
		assertEquals(List.of("OpenForumResponse[#]0[#]http://localhost:8080/forum[#]onWebViewLoadingStart",
				"OpenForumResponse[#]1[#]http://localhost:8080/forum[#]onWebViewLoadingFinish", "OpenForumResponse[#]0[#]share[#]onJavaScriptCall",
				"OpenForumResponse[#]0[#]done[#]close", "OpenForumResponse[#]0[#]http://localhost:8080/gone[#]onWebViewError"), sent());
		assertEquals("404", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pagesOpenTheirAddresses() {
		activity.openGM();
		activity.openFBFans();
		activity.clickAgreement();
		// the latest started first
		for (String page : new String[] {"agreement", "fans", "livechat"}) {
			assertEquals("http://localhost:8080/" + page, shadowOf(activity).getNextStartedActivity().getDataString());
		}
	}
}
