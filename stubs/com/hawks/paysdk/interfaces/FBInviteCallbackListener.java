// Stand-in for the Hawks pay/login SDK (not served by any registry): one of its callback types.
package com.hawks.paysdk.interfaces;

public interface FBInviteCallbackListener {
	void onSendFBInviteRequestSuccess(String friendList);

	void onSendFBInviteRequestFail(Exception e);

	void onCancel();

	void onTokenError(String nickName);
}
