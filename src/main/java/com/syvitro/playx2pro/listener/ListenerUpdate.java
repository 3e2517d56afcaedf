/*
 * Callback that reports, as one boolean, whether an update is currently allowed.
 */
package com.syvitro.playx2pro.listener;

public interface ListenerUpdate {
	public void onTimeUpdate(boolean canUpdate);
}
