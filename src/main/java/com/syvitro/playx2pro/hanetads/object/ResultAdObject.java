package com.syvitro.playx2pro.hanetads.object;

/**
 * Base of the ad server's replies, holding the errors it gave.
 */
public class ResultAdObject {
    protected String errors;

    /**
     * Kept as given, null included; subclasses read the field directly.
     */
    public ResultAdObject(String errors) {
        this.errors = errors;
    }
}
