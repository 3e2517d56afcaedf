package com.quanerix.syncthingandroid.object;

/**
 * Base of the sync server's replies: an error, or a result with its message.
 */
public class SyncResultObject {
    protected String result;
    protected String message;

    /**
     * The one-argument form is an error reply: result holds the error and message stays null.
     */
    public SyncResultObject(String error) {
        this.result = error;
    }

    public SyncResultObject(String result, String message) {
        this.result = result;
        this.message = message;
    }
}
