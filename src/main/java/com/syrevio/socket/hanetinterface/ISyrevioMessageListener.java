package com.syrevio.socket.hanetinterface;

/**
 * What the remote-control server tells its owner: a phone connected, the server went down by
 * itself, or a phone sent a text line.
 */
public interface ISyrevioMessageListener {
    /**
     * ip and port are the phone's end of the connection.
     */
    void onConnected(String ip, int port);

    void onDisconnect();

    /**
     * Called on that phone's reader thread, once per line.
     */
    void onMessageReceived(String message);
}
