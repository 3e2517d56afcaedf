/*
 * Single callback, called with no arguments when a countdown finishes.
 */
package com.syvitro.playx2pro.listener;

public interface CountDownListener {
	void countDownDone();
}
