package com.syrevio.socket.server;

/**
 * Announces the box: its name and status text ("name:status").
 */
public class HostBroadcaster extends IPBroadcaster {
    private final String mBoxName;

    public HostBroadcaster(String boxName) {
        mBoxName = boxName;
    }

    /**
     * Box "TV" with message "1" sends "TV:1".
     */
    @Override
    protected String getText(String message) {
        return mBoxName + ":" + message;
    }
}
