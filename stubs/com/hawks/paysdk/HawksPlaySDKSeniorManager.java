// Stand-in for the Hawks pay/login SDK (not served by any registry; its sign-in, billing and social
// services are not rebuilt). It answers from its input, the login state it keeps in the app's
// SharedPreferences and its settings file, stubs/hawks-sdk.properties, which the build puts on the
// class path. Billing always answers unpaid.
package com.hawks.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.hawks.paysdk.config.HawksInitSimpleParams;
import com.hawks.paysdk.interfaces.BindFaceBookCallbackListener;
import com.hawks.paysdk.interfaces.CheckFbBindInfoCallbackListener;
import com.hawks.paysdk.interfaces.FBInviteCallbackListener;
import com.hawks.paysdk.interfaces.FBTokenRefreshCallbackListener;
import com.hawks.paysdk.interfaces.FetchFBFriendsCallbackListener;
import com.hawks.paysdk.interfaces.GetFBIconListener;
import com.hawks.paysdk.interfaces.HawksSeniorFBAccessCallback;
import com.hawks.paysdk.interfaces.InitCallbackListener;
import com.hawks.paysdk.interfaces.OnlineParamsCallbackListener;
import com.hawks.paysdk.interfaces.OrderCallbackListener;
import com.hawks.paysdk.interfaces.RoleLoadedCallbackListener;
import com.hawks.paysdk.interfaces.UniversalCallback;
import com.hawks.paysdk.interfaces.paysdk.HawksSeniorLoginCallback;
import com.hawks.paysdk.model.HawksPayInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class HawksPlaySDKSeniorManager {

	private static final int ACCOUNT = 0;
	private static final int GUEST = 1;
	private static final int FACEBOOK = 2;
	private static final String[] TYPE_NAMES = {"account", "guest", "facebook"};
	/** Order status the pay view answers: the order was not paid. */
	private static final int UNPAID = 4;

	private static Properties settings() {
		Properties settings = new Properties();
		try (InputStream in = HawksPlaySDKSeniorManager.class.getResourceAsStream("/hawks-sdk.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return settings;
	}

	static String setting(String key) {
		return settings().getProperty(key, "");
	}

	private static SharedPreferences prefs(Activity activity) {
		return activity.getSharedPreferences("hawks_sdk", Activity.MODE_PRIVATE);
	}

	private static void print(String what) {
		System.out.println("HawksSDK." + what);
	}

	public static void onCreate(Activity activity) {
		print("onCreate");
	}

	public static void onStart(Activity activity) {
		print("onStart");
	}

	public static void onResume(Activity activity) {
		print("onResume");
	}

	public static void onPause(Activity activity) {
		print("onPause");
	}

	public static void onStop(Activity activity) {
		print("onStop");
	}

	public static void onDestroy(Activity activity) {
		print("onDestroy");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		print("onActivityResult: request " + requestCode + " result " + resultCode);
	}

	public static String getPUID(Activity activity) {
		String puid = prefs(activity).getString("puid", null);
		if (puid == null) {
			puid = UUID.randomUUID().toString();
			prefs(activity).edit().putString("puid", puid).apply();
		}
		return puid;
	}

	public static void initSDK(Activity activity, InitCallbackListener listener, HawksInitSimpleParams params) {
		print("initSDK: " + params);
		Bundle meta = null;
		try {
			meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// answered below as a missing game id
		}
		if (meta != null && meta.getString("Hawks_PAYSDK_GAMEID") != null) {
			listener.onSdkInitFinished(0, "ok");
		} else {
			listener.onSdkInitFinished(2, "Hawks_PAYSDK_GAMEID is missing from the manifest");
		}
	}

	/** Answers on the main thread once the caller has returned, as a network answer would. */
	public static void getOnlineParams(Activity activity, final OnlineParamsCallbackListener listener) {
		Properties settings = settings();
		final Map<String, String> params = new HashMap<>();
		for (String key : settings.stringPropertyNames()) {
			if (key.startsWith("online.")) {
				params.put(key.substring("online.".length()), settings.getProperty(key));
			}
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.onlineParamsCallback(params));
	}

	public static void loginAccount(Activity activity, HawksSeniorLoginCallback callback) {
		login(activity, ACCOUNT, callback);
	}

	public static void loginGuest(Activity activity, HawksSeniorLoginCallback callback) {
		login(activity, GUEST, callback);
	}

	public static void loginFacebook(Activity activity, HawksSeniorLoginCallback callback) {
		login(activity, FACEBOOK, callback);
	}

	private static void login(Activity activity, int accountType, HawksSeniorLoginCallback callback) {
		String uid = getPUID(activity);
		prefs(activity).edit().putInt("accountType", accountType)
				.putString("nick", TYPE_NAMES[accountType] + "-" + uid.substring(0, 8))
				.putString("uid", uid).putBoolean("fbBound", false).apply();
		loginSucceed(activity, callback);
	}

	private static void loginSucceed(Activity activity, HawksSeniorLoginCallback callback) {
		SharedPreferences prefs = prefs(activity);
		callback.onLoginSucceed(prefs.getInt("accountType", -1), prefs.getString("nick", ""), prefs.getString("uid", ""),
				UUID.randomUUID().toString());
	}

	public static void tryAutoLogin(Activity activity, boolean withUI, HawksSeniorLoginCallback callback) {
		if (isLogin(activity)) {
			loginSucceed(activity, callback);
		} else if (withUI) {
			// no login view stands in: the player closed it
			callback.onLoginCancel();
		} else {
			callback.onLoginFail(1, "no saved login");
		}
	}

	public static boolean isLogin(Activity activity) {
		return prefs(activity).contains("accountType");
	}

	public static void cleanLoginState(Activity activity) {
		prefs(activity).edit().remove("accountType").remove("nick").remove("uid").remove("fbBound").apply();
	}

	public static void showQuitGameView(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Quit the game?")
				.setPositiveButton("Quit", (dialog, which) -> activity.finish())
				.setNegativeButton("Cancel", null).show();
		print("showQuitGameView: quit dialog shown");
	}

	public static void onRoleLoaded(Activity activity, String serverId, String serverName, String roleName, int roleLevel,
			String roleId, RoleLoadedCallbackListener listener) {
		if (isLogin(activity)) {
			listener.onRoleLoadedFinished(0, "ok");
		} else {
			listener.onRoleLoadedFinished(12, "not logged in");
		}
	}

	public static void showPayView(Activity activity, HawksPayInfo payInfo, String productId, OrderCallbackListener listener) {
		print("showPayView: " + payInfo + " product=" + productId);
		listener.onOrderCallback(payInfo.getCporderid(), UNPAID, "not paid");
	}

	private static boolean facebookAvailable(Activity activity) {
		return prefs(activity).getInt("accountType", -1) == FACEBOOK || prefs(activity).getBoolean("fbBound", false);
	}

	private static String nick(Activity activity) {
		return prefs(activity).getString("nick", "");
	}

	public static void checkFBAccessable(Activity activity, HawksSeniorFBAccessCallback callback) {
		if (facebookAvailable(activity)) {
			callback.onEnable(nick(activity));
		} else {
			callback.onDisable();
		}
	}

	public static void checkBindFaceBook(Activity activity, CheckFbBindInfoCallbackListener listener) {
		if (isLogin(activity)) {
			listener.resultcallback(facebookAvailable(activity));
		} else {
			listener.errcallback("not logged in");
		}
	}

	public static void BindFaceBook(Activity activity, BindFaceBookCallbackListener listener) {
		if (!isLogin(activity)) {
			listener.bindFail(1, "not logged in");
		} else if (facebookAvailable(activity)) {
			listener.bindFail(2, "Facebook is bound already");
		} else {
			prefs(activity).edit().putBoolean("fbBound", true).apply();
			listener.bindSuccess();
		}
	}

	public static void refreshFbToken(Activity activity, FBTokenRefreshCallbackListener listener) {
		if (facebookAvailable(activity)) {
			listener.onSucceed(nick(activity));
		} else {
			listener.onFail(new IllegalStateException("no Facebook login or binding"));
		}
	}

	public static void fetchFBFriends(Activity activity, boolean loggedBefore, FetchFBFriendsCallbackListener listener) {
		if (facebookAvailable(activity)) {
			listener.onFetchFBFriendsSuccess(setting("fb.friends"));
		} else if (loggedBefore) {
			listener.onTokenError(nick(activity));
		} else {
			listener.onFetchFBFriendsFail(new IllegalStateException("no Facebook login or binding"));
		}
	}

	public static void sendFBInviteRequest(Activity activity, String friendIds, String title, String message,
			FBInviteCallbackListener listener) {
		print("sendFBInviteRequest: to " + friendIds + " title " + title + " message " + message);
		if (!facebookAvailable(activity)) {
			listener.onTokenError(nick(activity));
		} else if (friendIds.isEmpty()) {
			listener.onSendFBInviteRequestFail(new IllegalArgumentException("no friends to invite"));
		} else {
			listener.onSendFBInviteRequestSuccess(friendIds);
		}
	}

	public static void getFBIcon(Activity activity, GetFBIconListener listener) {
		if (facebookAvailable(activity)) {
			listener.onCompleted(setting("fb.icon.url") + prefs(activity).getString("uid", ""));
		} else {
			listener.onFailed("no Facebook login or binding");
		}
	}

	public static void universalCall(Activity activity, String cmd, UniversalCallback callback) {
		callback.onCallback(cmd, settings().getProperty("common." + cmd, "unsupported"));
	}

	public static void onCustomEvent(Activity activity, String eventName, Map<String, Object> entries) {
		print("onCustomEvent: " + eventName + " " + entries);
	}

	public static void openLivechat(Activity activity) {
		open(activity, "openLivechat", "livechat.url");
	}

	public static void openFBFans(Activity activity) {
		open(activity, "openFBFans", "fbfans.url");
	}

	public static void clickAgreement(Activity activity) {
		open(activity, "clickAgreement", "agreement.url");
	}

	public static void showSocialActivity(Activity activity) {
		open(activity, "showSocialActivity", "social.url");
	}

	private static void open(Activity activity, String call, String key) {
		String url = setting(key);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		print(call + ": opened " + url);
	}
}
