// Stand-in for the Hawks SDK's log helper (not served by any registry): writes to android.util.Log.
package com.hawks.common.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "HawksSDK";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
