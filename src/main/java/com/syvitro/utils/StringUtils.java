package com.syvitro.utils;

public class StringUtils {

    /**
     * True for null or for a string of white space only.
     */
    public static boolean isEmptyString(String value) {
        // trim drops only characters up to U+0020, so other Unicode spaces count as content.
        return value == null || value.trim().isEmpty();
    }
}
