// Stand-in for the Hawks pay/login SDK (not served by any registry): one of its callback types.
package com.hawks.paysdk.interfaces;

public interface InitCallbackListener {
	void onSdkInitFinished(int code, String message);
}
