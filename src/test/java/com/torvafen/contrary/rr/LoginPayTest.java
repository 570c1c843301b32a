/*
 * Checks the LoginResponse, SyncRoleResponse and ChargeResponse messages MainActivity builds from
 * the SDK's login, role and order answers. Each login entry point maps the SDK's account type to
 * Unity's number on success and sends its own fixed type on failure.
 */
package com.torvafen.contrary.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hawks.paysdk.interfaces.OrderCallbackListener;
import com.hawks.paysdk.interfaces.RoleLoadedCallbackListener;
import com.hawks.paysdk.interfaces.paysdk.HawksSeniorLoginCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 4-7: log in, log out, sync the role, pay. */
public class LoginPayTest extends BridgeTestBase {

	/**
	 * Ends every auto-login failure; the failures of the other logins end right after the reason.
	 */
	private static final String AUTO_FAIL_TAIL = "[#]none[#]none[#]none[#]none[#]none[#]none[#]none[#]74";

	@Test
	public void loginSendsTheAccountAndTheManifestValues() {
		String uid = activity.GetUniqId();
		printed();
		activity.guestLogin();
		String[] fields = sent().get(0).split("\\[#\\]");
		// Message name, guest mapped to 2, success, none, nick and id; field 6, a fresh token on
		// each login, is skipped.
		assertEquals(List.of("LoginResponse", "2", "1", "none", "guest-" + uid.substring(0, 8), uid), List.of(fields).subList(0, 6));
		assertEquals(List.of("g1001", "gp", "cp2001", "com.torvafen.contrary.rr"), List.of(fields).subList(7, 11));
		activity.tryAutoLogin(false);
		assertTrue(sent().get(0).startsWith("LoginResponse[#]2[#]1[#]none[#]guest-"));
		activity.LogoutCurrent();
		activity.showLoginView();
		assertEquals(List.of("LoginResponse[#]1[#]0[#]cancel" + AUTO_FAIL_TAIL), sent());
	}

	@Test
	public void eachLoginMapsAccountTypesTo3214() {
		Runnable[] logins = {activity::guestLogin, activity::facebookLogin, activity::HawksLogin, () -> activity.tryAutoLogin(true)};
		for (Runnable login : logins) {
			HawksSeniorLoginCallback callback = listenerOf(HawksSeniorLoginCallback.class, login);
			printed();
			List<String> types = new ArrayList<>();
			for (int accountType : new int[] {0, 1, 2, 7}) {
				callback.onLoginSucceed(accountType, "nick", "uid", "token");
				types.add(sent().get(0).split("\\[#\\]")[1]);
			}
			assertEquals(List.of("3", "2", "1", "4"), types);
		}
	}

	@Test
	public void loginFailuresSendTheirLayouts() {
		assertFailures(activity::guestLogin, "2", "forbidden", "");
		assertFailures(activity::facebookLogin, "1", "forbidden", "");
		assertFailures(activity::HawksLogin, "3", "forbidden", "");
		// Auto-login sends type 1 and its own forbidden text, plus the tail.
		assertFailures(() -> activity.tryAutoLogin(false), "1", "fobidden", AUTO_FAIL_TAIL);
	}

	private void assertFailures(Runnable login, String type, String forbidden, String tail) {
		listenerOf(HawksSeniorLoginCallback.class, login).onLoginForbidden();
		listenerOf(HawksSeniorLoginCallback.class, login).onLoginCancel();
		listenerOf(HawksSeniorLoginCallback.class, login).onLoginFail(5, "late");
		String head = "LoginResponse[#]" + type + "[#]0[#]";
		// onLoginFail(5, late) gives fail of late5: the reason, then the code.
		assertEquals(List.of(head + forbidden + tail, head + "cancel" + tail, head + "fail of late5" + tail),
				sent());
	}

	@Test
	public void logoutShowsTheQuitViewAndClearsTheLogin() {
		activity.guestLogin();
		activity.LogoutSDK();
		activity.ShowLogoutSDKView();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		activity.LogoutCurrent();
		printed();
		activity.tryAutoLogin(false);
		// LogoutCurrent cleared the saved login, so auto-login without a view fails with code 1.
		assertEquals(List.of("LoginResponse[#]1[#]0[#]fail of no saved login1" + AUTO_FAIL_TAIL), sent());
	}

	@Test
	public void roleSyncAnswersByCode() {
		printed();
		activity.SyncRoleInfo("s1", "Asgard", "Hero", 12, "r-9");
		activity.guestLogin();
		sent();
		activity.SyncRoleInfo("s1", "Asgard", "Hero", 12, "r-9");
		listenerOf(RoleLoadedCallbackListener.class, () -> activity.SyncRoleInfo("s2", "B", "C", 1, "r")).onRoleLoadedFinished(11, "");
		// Only the sync after login, answered 0, sends a message; code 11 sends none.
		assertEquals(List.of("SyncRoleResponse[#]1"), sent());
	}

	@Test
	public void payNeedsALoginAndSendsTheSyncedRole() {
		printed();
		activity.showPayCenter(600, "ord-1", "gems_60");
		assertEquals("Please Login First!", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), sent());
		activity.guestLogin();
		activity.SyncRoleInfo("s1", "Asgard", "Hero", 12, "r-9");
		printed();
		activity.showPayCenter(600, "ord-1", "gems_60");
		String out = printed();
		assertTrue(out, out.contains("server=s1 Asgard role=Hero lv12 price=600 fixed ext=null cporderid=ord-1 product=gems_60"));
		assertTrue(out, out.contains("OnRecvNativeMsg: ChargeResponse[#]2"));
	}

	@Test
	public void orderStatusesAreRemapped() {
		OrderCallbackListener listener = listenerOf(OrderCallbackListener.class, () -> activity.showPayCenter(1, "o", "p"));
		printed();
		for (int status : new int[] {3, 4, 5, 10, 6}) {
			listener.onOrderCallback("o", status, "");
		}
		// Five statuses give four messages: 3, 4, 5 and 10 become 1, 2, 4 and 3, and 6 sends
		// nothing.
		assertEquals(List.of("ChargeResponse[#]1", "ChargeResponse[#]2", "ChargeResponse[#]4", "ChargeResponse[#]3"), sent());
	}
}
