/*
 * Holds app-wide constants: a debug flag and a log tag prefix.
 */
package com.syvitro.ota.utils;

public final class Constants {

    public static final boolean DEBUG = true;
    public static final String BASE_TAG = "Hub/";
}
