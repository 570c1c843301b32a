// Stand-in for the Hawks pay/login SDK (not served by any registry): one of its callback types.
package com.hawks.paysdk.interfaces;

public interface GameWebViewClient {
	void onWebViewLoadingStart(String url);

	void onWebViewLoadingFinish(String url);

	void onJavaScriptCall(String functionId, String data, JavaScriptResult jsResult);

	void onClose(String data);

	void onWebViewError(String url, Exception e);
}
