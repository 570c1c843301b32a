// Stand-in for the Hawks pay/login SDK (not served by any registry): one of its callback types.
package com.hawks.paysdk.interfaces.paysdk;

public interface HawksSeniorLoginCallback {
	void onLoginSucceed(int accountType, String nickName, String uid, String sessionToken);

	void onLoginForbidden();

	void onLoginCancel();

	void onLoginFail(int errorCode, String errorMsg);
}
