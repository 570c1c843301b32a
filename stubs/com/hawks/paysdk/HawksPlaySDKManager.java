// Stand-in for the Hawks SDK's web entry (not served by any registry): the forum page is not loaded,
// its address from the settings file is checked and reported to the client.
package com.hawks.paysdk;

import android.app.Activity;

import com.hawks.paysdk.interfaces.GameWebViewClient;

public class HawksPlaySDKManager {

	public static void openForum(Activity activity, GameWebViewClient client) {
		String url = HawksPlaySDKSeniorManager.setting("forum.url");
		if (url.startsWith("http://") || url.startsWith("https://")) {
			client.onWebViewLoadingStart(url);
			client.onWebViewLoadingFinish(url);
		} else {
			client.onWebViewError(url, new IllegalArgumentException("not a web address: '" + url + "'"));
		}
	}
}
