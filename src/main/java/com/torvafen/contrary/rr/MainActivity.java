/*
 * Bridges a Unity game to a native login, payment and social SDK. Unity calls the public methods,
 * and most of them hop onto the UI thread with runOnUiThread before calling a matching _MainThread
 * or _Main method that invokes the SDK manager. Each result goes back to Unity as one string, sent
 * with UnityPlayer.UnitySendMessage to the GameManager object's OnRecvNativeMsg method. That
 * string is a tag followed by fields joined with "[#]". Shared fields link the flows: a login
 * success stores the uid and the manifest ids, a role sync stores server and role details, and a
 * payment reads those role details, so a successful role sync is expected before payment.
 */
package com.torvafen.contrary.rr;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.hawks.common.util.LogUtil;
import com.hawks.paysdk.HawksPlaySDKManager;
import com.hawks.paysdk.HawksPlaySDKSeniorManager;
import com.hawks.paysdk.config.HawksInitSimpleParams;
import com.hawks.paysdk.interfaces.BindFaceBookCallbackListener;
import com.hawks.paysdk.interfaces.CheckFbBindInfoCallbackListener;
import com.hawks.paysdk.interfaces.FBInviteCallbackListener;
import com.hawks.paysdk.interfaces.FBTokenRefreshCallbackListener;
import com.hawks.paysdk.interfaces.FetchFBFriendsCallbackListener;
import com.hawks.paysdk.interfaces.GameWebViewClient;
import com.hawks.paysdk.interfaces.GetFBIconListener;
import com.hawks.paysdk.interfaces.HawksSeniorFBAccessCallback;
import com.hawks.paysdk.interfaces.InitCallbackListener;
import com.hawks.paysdk.interfaces.JavaScriptResult;
import com.hawks.paysdk.interfaces.LoginWithActivityCallbackListener;
import com.hawks.paysdk.interfaces.OnlineParamsCallbackListener;
import com.hawks.paysdk.interfaces.OrderCallbackListener;
import com.hawks.paysdk.interfaces.RoleLoadedCallbackListener;
import com.hawks.paysdk.interfaces.UniversalCallback;
import com.hawks.paysdk.interfaces.UnzipCallbackListener;
import com.hawks.paysdk.interfaces.paysdk.HawksSeniorLoginCallback;
import com.hawks.paysdk.model.HawksPayInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements several SDK and dialog listener interfaces, but every one of those interface
 * callbacks here has an empty body; the actual results are handled by anonymous listeners created
 * for each SDK call.
 */
public class MainActivity extends UnityPlayerActivity implements UnzipCallbackListener,DialogInterface.OnClickListener, LoginWithActivityCallbackListener, InitCallbackListener {
	
	/**
	 * Filled in two steps: the uid on any login success, and the server and role fields only when
	 * the SDK accepts a role sync with code 0; showPayCenter_Main copies the role fields into
	 * every payment.
	 */
	private RoleInfo roleInfo = new RoleInfo();
	/**
	 * Filled from manifest meta-data on each login success and sent to Unity in LoginResponse;
	 * null until a login succeeds or when the meta-data entry cannot be read.
	 */
	private String gameId;
	private String channelId;
	private String cpId;
	/**
	 * Set once in onCreate and sent as the last field of every successful LoginResponse.
	 */
	private String packageName;
	/**
	 * Set to false in onCreate and only ever changed to true by the online-params callback, so one
	 * "true" value in any fetch keeps it on for the life of the activity.
	 */
	private Boolean isOpenSocialAct;
	
	public MainActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("HawksPlaySDKManager.onCreate 1");
		// The Unity activity is set up first, then crash reporting, then the SDK manager, then the
		// online-params request.
		super.onCreate(savedInstanceState);
		System.out.println("HawksPlaySDKManager.onCreate 2");
		// The third argument is the crash-report library's debug switch, turned on here.
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
		System.out.println("HawksPlaySDKManager.onCreate 3");
		isOpenSocialAct = false;
		System.out.println("HawksPlaySDKManager.onCreate 4");
		// Gives the SDK manager the activity before getOnlineParams below, and before initSDK,
		// which Unity triggers later through initSDK.
		HawksPlaySDKSeniorManager.onCreate(this);

		System.out.println("HawksPlaySDKManager.onCreate 5");
		// The reply is asynchronous. If Unity calls isShowSocialActivityOpen before this callback
		// runs, it gets "0" even when a param is "true".
		HawksPlaySDKSeniorManager.getOnlineParams(this,new OnlineParamsCallbackListener() {
			
			@Override
			public void onlineParamsCallback(Map map) {
				LogUtil.d("isShowSocialActivityOpen 4");
				// Walks the raw entry set. Only values are compared, so a key set to "true"
				// changes nothing unless its value is "true" as well.
				Iterator it = map.entrySet().iterator();
				 while(it.hasNext()){
					 Map.Entry<String,String> entry = (Map.Entry<String, String>) it.next();
					 // Any online param set to "true" enables the social activity
					 if("true".equals(entry.getValue()))
					 {
						 isOpenSocialAct = true;
					 }
					 LogUtil.d("getOnlineParams key:"+entry.getKey()+" value:"+entry.getValue());
				 }
			}
		});
		
		System.out.println("HawksPlaySDKManager.onSdkInitFinished start");

		// Read from the Application rather than from this activity, and kept for the LoginResponse
		// messages built later.
		packageName = getApplication().getPackageName();
	}
	/**
	 * Runs on the caller's thread with no UI-thread hop and returns the SDK's id directly instead
	 * of sending a message.
	 */
	public String GetUniqId(){
		return HawksPlaySDKSeniorManager.getPUID(this);
	}

	@Override
	public void onSdkInitFinished(int code, String message) {
	}

	@Override
	public void onLoginCallback(int code, String message, String data) {
	}

    /**
     * Shows the SDK's quit-game view through LogoutSDK; LogoutCurrent is the method that clears
     * the login state instead.
     */
    public void ShowLogoutSDKView(){
		LogoutSDK();
	}

	/**
	 * Same as tryAutoLogin(true), so the SDK may show its login UI if the automatic login needs
	 * it.
	 */
	public  void showLoginView(){
		tryAutoLogin(true);
	}

	public void LogoutSDK(){
        HawksPlaySDKSeniorManager.showQuitGameView(this);
	}


	/**
	 * Runs on the caller's thread. roleId goes to the SDK but is not kept in roleInfo, so payments
	 * carry only the server, name and level.
	 */
	public void SyncRoleInfo(final String serverID, final String serverName, final String roleName, final int roleLV,final String roleId){
		System.out.println("SyncRoleInfoPrint java 11111  serverId = "+serverID+" serverName = "+serverName+" roleName = "+roleName+" roleLV ="+roleLV);

		HawksPlaySDKSeniorManager.onRoleLoaded(MainActivity.this,serverID,serverName,roleName, roleLV,roleId,new RoleLoadedCallbackListener() {

			@Override
			public void onRoleLoadedFinished(int code, String message) {
				// Code 0 stores the role and replies "1", code 12 replies "0", and code 11 or any
				// other code sends Unity nothing. Because roleInfo changes only on 0, a rejected
				// sync leaves the previous role in place for payments.
				switch (code) {
					case 0:
						roleInfo.setServerid(serverID);
						roleInfo.setServername(serverName);
						roleInfo.setRolename(roleName);
						roleInfo.setRolelevel(roleLV);
						// Built by hand in the same layout formatArgs produces, giving
						// "SyncRoleResponse[#]1".
						UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", "SyncRoleResponse"+"[#]"+"1");
						break;
					case 11:
						break;
					case 12:
						UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", "SyncRoleResponse"+"[#]"+"0");
						break;
					default:
						break;
				}
			}
		});
	}
	/**
	 * Only posts to the UI thread; the login check and order building are in showPayCenter_Main.
	 */
	public void showPayCenter(final int price,final String orderID,final String productID){
		  runOnUiThread(new Runnable() {

			@Override
			public void run() {
				showPayCenter_Main(price,orderID,productID);
			}
		});
	}
	
	

	public void initSDK(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initSDK_Main();
			}
		});
	}
	/**
	 * Code 0 sends OnSafeCheck and then "SDKInitRet[#]1". Code 2 sends OnSafeCheck, then
	 * "SDKInitRet[#]0", then shows a toast. Any other code sends nothing. Init is set up for
	 * portrait, with no SDK UI, and with a Facebook app id.
	 */
	public void initSDK_Main(){

		HawksPlaySDKSeniorManager.initSDK(this, new InitCallbackListener() {
				ArrayList<String> ret = new ArrayList<String>();
				@Override
				public void onSdkInitFinished(int code, String message) {
					switch (code) {
						case 0:
							System.out.println("HawksPlaySDKManager.onSdkInitFinished succ" );
							// OnSafeCheck goes out with an empty argument before the result
							// message, for both success and failure.
							UnityPlayer.UnitySendMessage("GameManager", "OnSafeCheck", "");
							ret.add("SDKInitRet");
							ret.add("1");

							UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", formatArgs(ret));
							break;

						case 2:
							UnityPlayer.UnitySendMessage("GameManager", "OnSafeCheck", "");
							ret.add("SDKInitRet");
							ret.add("0");

							UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", formatArgs(ret));

							Toast.makeText(MainActivity.this,"Initialize SDK failed~~~", Toast.LENGTH_SHORT).show();
							break;
						default:
							break;
					}
				}
			},new HawksInitSimpleParams().setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).setWithUI(false).setFacebookAppid("YOUR_FACEBOOK_APP_ID"));
	}

	// Joins the values with the "[#]" separator expected on the Unity side
	public String formatArgs(ArrayList<String> as){
		// Example: ["SDKInitRet","1"] gives "SDKInitRet[#]1", and an empty list gives "". A null
		// first element gives null for a one-item list and "null" otherwise, and a later null
		// becomes "[#]null". Values are not escaped, so a value containing "[#]" adds an extra
		// separator.
		String ret = "";
		for(int i = 0;i<as.size();i++){
			if(i == 0){
				ret = as.get(i);
			}
			else{
				ret += "[#]"+as.get(i);
			}
		}
		return ret;
	}
	
	/**
	 * Passes Unity's command string to the SDK unchanged; the reply is "CommonFuncCallRet[#]" plus
	 * the cmd the callback reports and its result.
	 */
	public void CallCommonFunc(final String cmd){
		runOnUiThread(new Runnable() {
			public void run() {
				CallCommonFunc_MainThread(cmd);
			}
		});
	}
	public void CallCommonFunc_MainThread(final String cmd){
		HawksPlaySDKSeniorManager.universalCall(this,cmd,new UniversalCallback(){
			ArrayList<String> ret = new ArrayList<String>();
			@Override
			public void onCallback(String cmd,String result) {
				ret.add("CommonFuncCallRet");
				ret.add(cmd);
				ret.add(result);
				String retS = formatArgs(ret);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", retS);
			}});
		
	}
	
	/**
	 * Clears the SDK login state on the UI thread and sends Unity no message.
	 */
	public void LogoutCurrent(){
		runOnUiThread(new Runnable() {
			public void run() {
				LogoutCurrent_MainThread();
			}
		});
	}
	
	public void LogoutCurrent_MainThread(){
		HawksPlaySDKSeniorManager.cleanLoginState(this);
	}
	
	public void fetchFbFriends(final boolean loggedBefore){
		runOnUiThread(new Runnable() {
			public void run() {
				fetchFbFriends_MainThread(loggedBefore);
			}
		});
	}
	
	/**
	 * The event is sent with a one-entry map whose value is the json text as a plain string; it is
	 * not parsed here.
	 */
	public void uploadEvent(final String eventName, final String key , final String json){
		runOnUiThread(new Runnable() {
			public void run() {
				upload_MainThread(eventName,key,json); 
			}
		});
	}
	/**
	 * Each call builds a new map, so only the single key given by Unity is attached to the event.
	 */
	public void upload_MainThread(final String eventName, final String key , final String json){
		Map<String, Object> mp= new HashMap<String, Object>();   
		mp.put(key, json);
		HawksPlaySDKSeniorManager.onCustomEvent(this,eventName, mp);
	}
	
	public void inviteFbFriends(final String friendIDs,final String title,final String msg){
		runOnUiThread(new Runnable() {
			public void run() {
				inviteFbFriends_MainThread(friendIDs, title, msg);
			}
		});
	}

	/**
	 * The flag is read on the UI thread, after the hop, and Unity receives a ShowSocialActOpen
	 * reply either way.
	 */
	public void isShowSocialActivityOpen(){
		LogUtil.d("isShowSocialActivityOpen 1");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LogUtil.d("isShowSocialActivityOpen 2");
				ishowSocialActivityOpen_MainThread();
			}
		});
	}

	public void showSocialActivityOpen(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showSocialActivityOpen_MainThread();
			}
		});
	}
	public void ishowSocialActivityOpen_MainThread(){
		LogUtil.d("isShowSocialActivityOpen 3");
		// Unboxing cannot meet null here because onCreate assigns the flag before Unity can call
		// in.
		if(isOpenSocialAct){
			LogUtil.d("isShowSocialActivityOpen 6");
			UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", "ShowSocialActOpen"+"[#]"+"1");
		}
		else{
			LogUtil.d("isShowSocialActivityOpen 7");
			UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", "ShowSocialActOpen"+"[#]"+"0");
		}
	}
	/**
	 * Opens the SDK social screen and sends Unity no reply.
	 */
	public void showSocialActivityOpen_MainThread(){
		LogUtil.d("showSocialActivityOpen_MainThread 1");
		HawksPlaySDKSeniorManager.showSocialActivity(this);
	}

	public void refreshFBToken(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshFBToken_MainThread();
			}
		});
	}

	/**
	 * Replies use four fields: tag, status "1" or "0", nickname or "", and a detail that is
	 * "succ", the exception message or "cancel". A cancel, for example, gives
	 * "RefreshFBTokenRet[#]0[#][#]cancel". A null exception message appears as "null".
	 */
	public void refreshFBToken_MainThread(){
		HawksPlaySDKSeniorManager.refreshFbToken(this, new FBTokenRefreshCallbackListener() {

			ArrayList<String> result = new ArrayList<>();

			@Override
			public void onSucceed(String nickName) {
				result.add("RefreshFBTokenRet");
				result.add("1");
				result.add(nickName);
				result.add("succ");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.d("refreshFbToken onSucceed nickName:"+nickName);
			}

			@Override
			public void onFail(Exception e) {
				result.add("RefreshFBTokenRet");
				result.add("0");
				result.add("");
				result.add(e.getMessage());

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.d("refreshFbToken onFail");
				e.printStackTrace();
			}

			@Override
			public void onCancel() {
				result.add("RefreshFBTokenRet");
				result.add("0");
				result.add("");
				result.add("cancel");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.d("refreshFbToken onCancel");
			}
		});
	}

	/**
	 * Same four-field layout as the token refresh, tagged InviteFbFriendRet. On success the third
	 * field holds the friend list string from the SDK. onTokenError sends status "0" with the
	 * nickname and the detail "onTokenError".
	 */
	public void inviteFbFriends_MainThread(String friendIDs,String title,String msg){
		HawksPlaySDKSeniorManager.sendFBInviteRequest(this,friendIDs, title, msg,new FBInviteCallbackListener() {
			ArrayList<String> result = new ArrayList<>();
			@Override
			public void onSendFBInviteRequestSuccess(String friendList) {
				result.add("InviteFbFriendRet");
				result.add("1");
				result.add(friendList);
				result.add("succ");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.d("inviteFbFriends onSucceed:"+friendList);

			}

			@Override
			public void onSendFBInviteRequestFail(Exception e) {
				result.add("InviteFbFriendRet");
				result.add("0");
				result.add("");
				result.add(e.getMessage());

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.d("inviteFbFriends onFail:");
				e.printStackTrace();
			}

			@Override
			public void onCancel() {
				result.add("InviteFbFriendRet");
				result.add("0");
				result.add("");
				result.add("cancel");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.d("inviteFbFriends onCancel:");
			}

			@Override
			public void onTokenError(String nickName) {
				result.add("InviteFbFriendRet");
				result.add("0");
				result.add(nickName);
				result.add("onTokenError");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.d("getAllFbFreinds onTokenError nickName:"+nickName);
			}
		});
	}
	
	/**
	 * loggedBefore is passed to the SDK unchanged. Replies use the four-field FetchFbFriendRet
	 * layout, and success also shows a toast.
	 */
	public void fetchFbFriends_MainThread(final boolean loggedBefore){
		HawksPlaySDKSeniorManager.fetchFBFriends(MainActivity.this, loggedBefore, new FetchFBFriendsCallbackListener() {

			ArrayList<String> result = new ArrayList<>();
			@Override
			public void onFetchFBFriendsSuccess(String friends) {
				result.add("FetchFbFriendRet");
				result.add("1");
				result.add(friends);
				result.add("succ");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.d("getAllFbFreinds onSucceed:"+friends);
				Toast.makeText(MainActivity.this, "getAllFbFreinds onSucceed", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFetchFBFriendsFail(Exception e) {
				result.add("FetchFbFriendRet");
				result.add("0");
				result.add("");
				result.add(e.getMessage());

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.e("getAllFbFreinds onFail:");
				e.printStackTrace();
			}

			@Override
			public void onTokenError(String nickName) {
				result.add("FetchFbFriendRet");
				result.add("0");
				result.add(nickName);
				// The detail here is "OnTokenError" with a capital O, while the invite flow sends
				// "onTokenError"; Unity has to match each one exactly.
				result.add("OnTokenError");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
				LogUtil.d("getAllFbFreinds onTokenError nickName:"+nickName);
			}
		});
	}
	
	//点用户协议
	public void  clickAgreement(){
		runOnUiThread(new Runnable() {
			public void run() {
				clickAgreement_Main();
			}
		});
	}
	/**
	 * Hands the agreement click to the SDK and sends Unity no reply.
	 */
	public void  clickAgreement_Main(){
		HawksPlaySDKSeniorManager.clickAgreement(MainActivity.this);
	}

	public void tryAutoLogin(final boolean withUI){
		runOnUiThread(new Runnable() {
			public void run() {
				System.out.println("tryAutoLogin_Print 2");
				tryAutoLogin_MainThread(withUI);
			}
		});
	}

	/**
	 * withUI is passed to the SDK unchanged. Success is routed by accountType to one of the four
	 * On...LoginSucc builders. Each failure path sends a twelve-field LoginResponse with type "1",
	 * status "0" and a reason, then seven "none" fields and a final "74".
	 */
	public void tryAutoLogin_MainThread(boolean withUI){
		System.out.println("tryAutoLogin_MainThread_Print 1");
		HawksPlaySDKSeniorManager.tryAutoLogin(this, withUI, new HawksSeniorLoginCallback() {

			ArrayList<String> result = new ArrayList<>();
			@Override
			public void onLoginSucceed(int accountType, String nickName, String uid, String sessionToken) {
				// Type 0 goes to OnJDAccountLoginSucc and is sent as "3", 1 goes to guest as "2",
				// 2 goes to Facebook as "1", and any other value goes to OnUnkownLoginSucc as "4".
				// So accountType 1 becomes
				// "LoginResponse[#]2[#]1[#]none[#]nick[#]uid[#]token[#]gameId[#]channelId[#]cpId[#]package".
				switch(accountType) {
					case 0:
						OnJDAccountLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					case 1:
						OnGuestLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					case 2:
						OnFbLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					default:
						OnUnkownLoginSucc(accountType,nickName,uid,sessionToken);
						break;
				}
			}

			@Override
			public void onLoginForbidden() {
				Toast.makeText(MainActivity.this,"AutoLoginForbidden",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("1");
				result.add("0");
				result.add("fobidden");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("74");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onLoginCancel() {
				Toast.makeText(MainActivity.this,"AutoLoginCancel",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("1");
				result.add("0");
				result.add("cancel");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("74");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onLoginFail(int errorCode, String errorMsg) {
				Toast.makeText(MainActivity.this,"AutoLoginFailed",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("1");
				result.add("0");
				// The message and code are joined with no separator: errorMsg "timeout" with code
				// 5 gives "fail of timeout5".
				result.add("fail of " + errorMsg+errorCode);
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("none");
				result.add("74");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
		});
	}


	public void facebookLogin(){
		runOnUiThread(new Runnable() {
			public void run() {
				facebookLogin_MainThread();
			}
		});
	}
	/**
	 * Success is routed exactly as in tryAutoLogin_MainThread. Failures here send only four
	 * fields: LoginResponse, type "1", status "0" and a reason.
	 */
	public void facebookLogin_MainThread(){
		System.out.print("Print facebookLogin 1");
		HawksPlaySDKSeniorManager.loginFacebook(this, new HawksSeniorLoginCallback() {
			ArrayList<String> result = new ArrayList<>();
			@Override
			public void onLoginSucceed(int accountType, String nickName, String uid, String sessionToken) {
				switch(accountType) {
					case 0:
						OnJDAccountLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					case 1:
						OnGuestLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					case 2:
						OnFbLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					default:
						OnUnkownLoginSucc(accountType,nickName,uid,sessionToken);
						break;
				}
			}

			@Override
			public void onLoginForbidden() {
				Toast.makeText(MainActivity.this,"FBLoginForbindden",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("1");
				result.add("0");
				result.add("forbidden");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onLoginCancel() {
				Toast.makeText(MainActivity.this,"FBLoginCancel",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("1");
				result.add("0");
				result.add("cancel");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onLoginFail(int errorCode, String errorMsg) {
				Toast.makeText(MainActivity.this,"FBLoginFailed",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("1");
				result.add("0");
				result.add("fail of " + errorMsg+errorCode);

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
		});
	}

	public void  guestLogin(){
		runOnUiThread(new Runnable() {
			public void run() {
				guestLogin_MainThread();
			}
		});
	}

	/**
	 * Same dispatch and four-field failure layout as the Facebook login, but the failure type
	 * field is "2".
	 */
	public void guestLogin_MainThread(){
		System.out.print("Print guestLogin 1");
		HawksPlaySDKSeniorManager.loginGuest(this,new HawksSeniorLoginCallback() {
			ArrayList<String> result = new ArrayList<>();
			@Override
			public void onLoginSucceed(int accountType, String nickName, String uid, String sessionToken) {
				switch(accountType) {
					case 0:
						OnJDAccountLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					case 1:
						OnGuestLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					case 2:
						OnFbLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					default:
						OnUnkownLoginSucc(accountType,nickName,uid,sessionToken);
						break;
				}
			}

			@Override
			public void onLoginForbidden() {
				Toast.makeText(MainActivity.this,"GuestLoginForbindden",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("2");
				result.add("0");
				result.add("forbidden");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onLoginCancel() {
				Toast.makeText(MainActivity.this,"GuestLoginCancel",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("2");
				result.add("0");
				result.add("cancel");


				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onLoginFail(int errorCode, String errorMsg) {
				Toast.makeText(MainActivity.this,"GuestLoginFail",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("2");
				result.add("0");
				result.add("fail of " + errorMsg+errorCode);

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
		});
	}

	public void getFbIconUrl(){
		runOnUiThread(new Runnable() {
			public void run() {
				getFbIconUrl_MainThread();
			}
		});
	}

	/**
	 * Success sends "GetFBIconUrlRet[#]1[#]url[#]succ". Failure puts the SDK's message in the
	 * third field and "fail" last.
	 */
	public void getFbIconUrl_MainThread(){
		HawksPlaySDKSeniorManager.getFBIcon(this, new GetFBIconListener() {
			ArrayList<String> result = new ArrayList<>();
			@Override
			public void onCompleted(String iconUrl) {
				result.add("GetFBIconUrlRet");
				result.add("1");
				result.add(iconUrl);
				result.add("succ");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);

			}

			@Override
			public void onFailed(String message) {
				result.add("GetFBIconUrlRet");
				result.add("0");
				result.add(message);
				result.add("fail");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
		});
	}

	public void HawksLogin(){
		runOnUiThread(new Runnable() {
			public void run() {
				HawksLogin_MainThread();
			}
		});
	}

	/**
	 * Same dispatch and four-field failure layout as the other explicit logins, with failure type
	 * field "3".
	 */
	public void HawksLogin_MainThread(){
		System.out.print("Print HawksLogin 1");
		HawksPlaySDKSeniorManager.loginAccount(this,new HawksSeniorLoginCallback() {
			ArrayList<String> result = new ArrayList<>();
			@Override
			public void onLoginSucceed(int accountType, String nickName, String uid, String sessionToken) {
				switch(accountType) {
					case 0:
						OnJDAccountLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					case 1:
						OnGuestLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					case 2:
						OnFbLoginSucc(accountType,nickName,uid,sessionToken);
						break;
					default:
						OnUnkownLoginSucc(accountType,nickName,uid,sessionToken);
						break;
				}
			}

			@Override
			public void onLoginForbidden() {
				Toast.makeText(MainActivity.this,"HawksLoginForbindden",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("3");
				result.add("0");
				result.add("forbidden");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onLoginCancel() {
				Toast.makeText(MainActivity.this,"HawksLoginCancel",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("3");
				result.add("0");
				result.add("cancel");


				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onLoginFail(int errorCode, String errorMsg) {
				Toast.makeText(MainActivity.this,"HawksLoginForbindden",Toast.LENGTH_SHORT).show();
				result.add("LoginResponse");
				result.add("3");
				result.add("0");
				result.add("fail of " + errorMsg+errorCode);

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
		});
	}

	/**
	 * Reads the three manifest ids again on every success, so a changed or missing entry shows up
	 * in the next message. A missing entry is sent as "null" through formatArgs. Layout: tag, type
	 * "1", status "1", "none", nickname, uid, token, gameId, channelId, cpId, package name.
	 */
	public void OnFbLoginSucc(int accountType, String nickName, String uid, String sessionToken){
		LogUtil.d("OnFbLoginSucc1111 Succ");
		ArrayList<String> result = new ArrayList<>();
		roleInfo.setUid(uid);

		gameId = getMetaDataInActivity("Hawks_PAYSDK_GAMEID");
		channelId = getMetaDataInActivity("Hawks_PAYSDK_CHANNEL");
		cpId = getMetaDataInActivity("Hawks_PAYSDK_CPID");

		result.add("LoginResponse");
		result.add("1");
		result.add("1");
		result.add("none");
		result.add(nickName);
		result.add(uid);
		result.add(sessionToken);
		result.add(gameId);
		result.add(channelId);
		result.add(cpId);
		result.add(packageName);
		String ret = formatArgs(result);
		UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
	}

	/**
	 * Same eleven-field layout as OnFbLoginSucc, with type field "3".
	 */
	public void OnJDAccountLoginSucc(int accountType, String nickName, String uid, String sessionToken){
		ArrayList<String> result = new ArrayList<>();
		roleInfo.setUid(uid);

		gameId = getMetaDataInActivity("Hawks_PAYSDK_GAMEID");
		channelId = getMetaDataInActivity("Hawks_PAYSDK_CHANNEL");
		cpId = getMetaDataInActivity("Hawks_PAYSDK_CPID");

		result.add("LoginResponse");
		result.add("3");
		result.add("1");
		result.add("none");
		result.add(nickName);
		result.add(uid);
		result.add(sessionToken);
		result.add(gameId);
		result.add(channelId);
		result.add(cpId);
		result.add(packageName);
		String ret = formatArgs(result);
		UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
	}

	/**
	 * Same eleven-field layout as OnFbLoginSucc, with type field "2".
	 */
	public void OnGuestLoginSucc(int accountType, String nickName, String uid, String sessionToken){
		ArrayList<String> result = new ArrayList<>();
		roleInfo.setUid(uid);

		gameId = getMetaDataInActivity("Hawks_PAYSDK_GAMEID");
		channelId = getMetaDataInActivity("Hawks_PAYSDK_CHANNEL");
		cpId = getMetaDataInActivity("Hawks_PAYSDK_CPID");

		result.add("LoginResponse");
		result.add("2");
		result.add("1");
		result.add("none");
		result.add(nickName);
		result.add(uid);
		result.add(sessionToken);
		result.add(gameId);
		result.add(channelId);
		result.add(cpId);
		result.add(packageName);
		String ret = formatArgs(result);
		UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
	}

	/**
	 * Same eleven-field layout as OnFbLoginSucc, with type field "4", used for any accountType
	 * other than 0, 1 or 2.
	 */
	public void OnUnkownLoginSucc(int accountType, String nickName, String uid, String sessionToken){
		ArrayList<String> result = new ArrayList<>();
		roleInfo.setUid(uid);
		gameId = getMetaDataInActivity("Hawks_PAYSDK_GAMEID");
		channelId = getMetaDataInActivity("Hawks_PAYSDK_CHANNEL");
		cpId = getMetaDataInActivity("Hawks_PAYSDK_CPID");

		result.add("LoginResponse");
		result.add("4");
		result.add("1");
		result.add("none");
		result.add(nickName);
		result.add(uid);
		result.add(sessionToken);
		result.add(gameId);
		result.add(channelId);
		result.add(cpId);
		result.add(packageName);
		String ret = formatArgs(result);
		UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
	}

	public void openGM(){
		runOnUiThread(new Runnable() {
			public void run() {
				openGM_MainThread();
			}
		});
	}

	/**
	 * Opens the SDK live chat screen and sends Unity no reply.
	 */
	public void openGM_MainThread(){
		System.out.print("Print openGM 1");
		HawksPlaySDKSeniorManager.openLivechat(this);
	}

	public void checkFbAva(){
		runOnUiThread(new Runnable() {
			public void run() {
				checkFbAva_MainThread();
			}
		});
	}

	/**
	 * onEnable sends "FbCheckAvaRet[#]1[#]succ[#]nickname". onDisable sends
	 * "FbCheckAvaRet[#]0[#]fail[#]", ending with an empty fourth field.
	 */
	public void checkFbAva_MainThread(){
		System.out.print("Print checkFbAva 1");
		HawksPlaySDKSeniorManager.checkFBAccessable(this,new HawksSeniorFBAccessCallback() {
			ArrayList<String> result = new ArrayList<>();
			@Override
			public void onEnable(String nickName) {
				System.out.print("Print checkFbAva 3");
				result.add("FbCheckAvaRet");
				result.add("1");
				result.add("succ");
				result.add(nickName);

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onDisable() {
				System.out.print("Print checkFbAva 2");
				result.add("FbCheckAvaRet");
				result.add("0");
				result.add("fail");
				result.add("");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
		});
	}

	public void isFacebookActive(){
		runOnUiThread(new Runnable() {
			public void run() {
				isFacebookActive_MainThread();
			}
		});
	}

	/**
	 * Uses the same FbCheckAvaRet tag as checkFbAva_MainThread. Here the fourth field is the bound
	 * flag, "1" or "0", on success, or the error text with status "0" and "error" on failure.
	 */
	public void isFacebookActive_MainThread(){
		HawksPlaySDKSeniorManager.checkBindFaceBook(this, new CheckFbBindInfoCallbackListener() {
			ArrayList<String> result = new ArrayList<>();
			@Override
			public void errcallback(String error) {
				System.out.print("Print IsFacbookActive 1");
				result.add("FbCheckAvaRet");
				result.add("0");
				result.add("error");
				result.add(error);

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void resultcallback(boolean isBound) {
				System.out.print("Print IsFacbookActive 2");
				result.add("FbCheckAvaRet");
				result.add("1");
				result.add("succ");

				if(isBound){
					result.add("1");
				}
				else{
					result.add("0");
				}

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
		});
	}

	public void bindFacebook(){
		runOnUiThread(new Runnable() {
			public void run() {
				bindFacebook_MainThread();
			}
		});
	}

	public void openForum(){
		runOnUiThread(new Runnable() {
			public void run() {
				openforum_MainThread();
			}
		});
	}


	/**
	 * Calls the plain SDK manager rather than the senior one. Status "1" is sent only when a page
	 * finishes loading; every other event sends "0", and the fourth field names the event.
	 */
	public void openforum_MainThread(){
		HawksPlaySDKManager.openForum(this, new GameWebViewClient() {

			ArrayList<String> result = new ArrayList<>();
			@Override
			public void onWebViewLoadingStart(String url) {
				// One client gets every page event: each message starts from an empty list.
				result.clear();
				result.add("OpenForumResponse");
				result.add("0");
				result.add(url);
				result.add("onWebViewLoadingStart");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onWebViewLoadingFinish(String url) {
				result.clear();
				result.add("OpenForumResponse");
				result.add("1");
				result.add(url);
				result.add("onWebViewLoadingFinish");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
			@Override
			public void onJavaScriptCall(String functionId, String data, JavaScriptResult jsResult) {
				result.clear();
				result.add("OpenForumResponse");
				result.add("0");
				result.add(functionId);
				result.add("onJavaScriptCall");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onClose(String data) {
				result.clear();
				Toast.makeText(MainActivity.this, "Close", Toast.LENGTH_SHORT).show();

				result.add("OpenForumResponse");
				result.add("0");
				result.add(data);
				result.add("close");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void onWebViewError(String url, Exception e) {
				result.clear();
				// The toast shows the exception's message, and Unity receives only the url and the
				// event name.
				Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

				result.add("OpenForumResponse");
				result.add("0");
				result.add(url);
				result.add("onWebViewError");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
		});
	}

	public void openFBFans(){
		runOnUiThread(new Runnable() {
			public void run() {
				openfbfans_MainThread();
			}
		});
	}

	/**
	 * Opens the SDK's Facebook fan page and sends Unity no reply.
	 */
	public void openfbfans_MainThread(){
		HawksPlaySDKSeniorManager.openFBFans(this);
	}

	/**
	 * Success and cancel send three fields, "BindFbResult[#]1[#]succ" and
	 * "BindFbResult[#]0[#]cancel". Failure adds the SDK message as a fourth field and also shows
	 * it in a toast.
	 */
	public void bindFacebook_MainThread(){
		System.out.print("Print bindFacebook 1");
		HawksPlaySDKSeniorManager.BindFaceBook(this, new BindFaceBookCallbackListener() {

			ArrayList<String> result = new ArrayList<>();
			@Override
			public void bindSuccess() {
					result.add("BindFbResult");
					result.add("1");
					result.add("succ");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void bindFail(int code, String message) {
				Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();


				result.add("BindFbResult");
				result.add("0");
				result.add("fail");
				result.add(message);

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}

			@Override
			public void bindCancel() {
				Toast.makeText(MainActivity.this, "BindFB Cancel", Toast.LENGTH_SHORT).show();

				result.add("BindFbResult");
				result.add("0");
				result.add("cancel");

				String ret = formatArgs(result);
				UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", ret);
			}
		});
	}
	
	/**
	 * When the SDK reports no login, only a toast is shown and Unity gets no ChargeResponse.
	 * Otherwise the order carries the role fields from the last accepted role sync, a fixed price,
	 * no extra data and Unity's order id.
	 */
	public void showPayCenter_Main(int price,String orderID,String productID){
		if(!HawksPlaySDKSeniorManager.isLogin(this))
		{
			Toast.makeText(this,"Please Login First!",Toast.LENGTH_SHORT).show();
		}
		else{
			System.out.println("ShowPayCenterPrint 1");
			HawksPayInfo payInfo = new HawksPayInfo();
			payInfo.setServerid(roleInfo.getServerid());
			payInfo.setServername(roleInfo.getServername());
			payInfo.setRolename(roleInfo.getRolename());
			payInfo.setPriceFixed(true);
			payInfo.setRolelevel(roleInfo.getRolelevel());
			
			payInfo.setPrice(price);
			payInfo.setExt(null);
			
			payInfo.setCporderid(orderID);

			System.out.println("ShowPayCenterPrint 2");
			HawksPlaySDKSeniorManager.showPayView(MainActivity.this,payInfo,productID,new OrderCallbackListener() {

				@Override
				public void onOrderCallback(String cpOrderId, int statusCode, String msg) {
					System.out.println("ShowPayCenterPrint 3");
					// Status 3, 4, 5 and 10 are sent to Unity as 1, 2, 4 and 3, so 5 arrives as
					// "ChargeResponse[#]4". Any other status sends nothing.
					switch(statusCode)
				    {
				   		case 3:
				   			UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", "ChargeResponse"+"[#]"+"1");
				   			break;
				   		case 4:
				   			UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", "ChargeResponse"+"[#]"+"2");
				   			break;
				   		case 5:
				   			UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", "ChargeResponse"+"[#]"+"4");
				   			break;
				   		case 10:
				   			UnityPlayer.UnitySendMessage("GameManager", "OnRecvNativeMsg", "ChargeResponse"+"[#]"+"3");
				   			break;
				   		default:
						    break;
				    }
				}
			});
		}
	}
	
	/**
	 * Reads the application's meta-data bundle, not the activity's. It returns null if the package
	 * lookup fails or the key is absent. A purely numeric manifest value is stored as an integer,
	 * so getString returns null for it as well.
	 */
	public String getMetaDataInActivity(String metaDataName)
	{
		ApplicationInfo appInfo = null;
		try
		{
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
		return appInfo.metaData.getString(metaDataName);
	}

	/**
	 * Each lifecycle callback runs the framework step first and then forwards the same event to
	 * the SDK manager.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		HawksPlaySDKSeniorManager.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		HawksPlaySDKSeniorManager.onStop(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		HawksPlaySDKSeniorManager.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		HawksPlaySDKSeniorManager.onPause(this);
	}

	/**
	 * The order is reversed here, so the SDK is told before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		HawksPlaySDKSeniorManager.onDestroy(this);
		super.onDestroy();
	}


	/**
	 * Results from activities started by the SDK reach this activity first, so they must be
	 * forwarded for login and share screens to complete.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		HawksPlaySDKSeniorManager.onActivityResult(this,requestCode,resultCode,data);
	}

	/**
	 * Empty bodies for the implemented listener interfaces; nothing in this class reacts to them.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
	@Override
	public void onResultCallback(int result) {
		
	}

	@Override
	public void onProgressCallback(int progress, int size) {
		
	}	
}
