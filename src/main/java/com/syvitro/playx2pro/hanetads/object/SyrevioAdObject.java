package com.syvitro.playx2pro.hanetads.object;

/**
 * Base of the ad kinds, named by the ad's name.
 */
public class SyrevioAdObject {
    protected String name;

    /**
     * Kept as given, null included; subclasses read the field directly.
     */
    public SyrevioAdObject(String name) {
        this.name = name;
    }
}
