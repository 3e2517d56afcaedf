/*
 * Callback interface whose four methods each receive plain String values, leaving any parsing to
 * the implementer.
 */
package com.syvitro.playx2pro.listener;

public interface ControlServerListener {
	public void adjustTime(String typeChanged, String startRead, String readAll);

	public void pingStatus(String status);

	public void cmdCodeListener(String message);

	public void getMoney(String money);
}
