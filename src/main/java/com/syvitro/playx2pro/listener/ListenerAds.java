/*
 * Callback that receives a raw OkHttp ResponseBody from an idle ad load.
 */
package com.syvitro.playx2pro.listener;

import okhttp3.ResponseBody;

public interface ListenerAds {
	public void onAdIdleLoad(ResponseBody response);
}
