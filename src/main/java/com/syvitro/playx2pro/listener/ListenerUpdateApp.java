/*
 * Callback that delivers a time-limit string together with an AutoUpgrade object.
 */
package com.syvitro.playx2pro.listener;

import com.syvitro.playx2pro.object.youtubess.AutoUpgrade;

public interface ListenerUpdateApp {
	public void onUpdate(String timeLimit, AutoUpgrade autoUpgrade);
}
