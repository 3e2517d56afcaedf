/*
 * Two no-argument callbacks, one for a finished download and one for a check.
 */
package com.syvitro.playx2pro.listener;

public interface IDownloadListener {
	void onDownloadDone();

	void onDownloadCheck();
}
