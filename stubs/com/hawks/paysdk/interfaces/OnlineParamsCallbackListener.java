// Stand-in for the Hawks pay/login SDK (not served by any registry): one of its callback types.
package com.hawks.paysdk.interfaces;

import java.util.Map;

public interface OnlineParamsCallbackListener {
	void onlineParamsCallback(Map map);
}
