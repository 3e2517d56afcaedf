package com.syvitro.playx2pro.listener;

/**
 * Callbacks for a socket server; client connect and disconnect events are told apart only by the
 * integer client id.
 */
public interface ISocketIOCallback {
	void onServerStarted();

	/**
	 * @param clientId clientId
	 */
	void onClientConnected(int clientId);

	/**
	 * @param clientId clientId
	 */
	void onClientDisconnected(int clientId);

	/**
	 * @param msg received message
	 */
	void onMessageReceiver(String msg);

	/**
	 * @param e exception
	 */
	void onError(Exception e);
}
