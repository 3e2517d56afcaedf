/*
 * Turns JSON strings into the app's option model objects with Gson, one static method per target
 * class. Each call builds its own default Gson and returns whatever fromJson gives, so null or
 * empty input yields null and malformed JSON throws JsonSyntaxException to the caller.
 */
package com.syvitro.playx2pro.dataHandler.offline;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvitro.playx2pro.object.OptionIndexObject;
import com.syvitro.playx2pro.object.OptionMusicMode;
import com.syvitro.playx2pro.object.OptionObject;
import com.syvitro.playx2pro.object.OptionPreLinkObject;
import com.syvitro.playx2pro.object.OptionSettingObject;

public class DataOffline {

    /**
     * Gson matches JSON keys to field names, and keys with no matching field are skipped rather
     * than rejected.
     */
    public static OptionPreLinkObject parsingPreLinkOptionIndexObject(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, OptionPreLinkObject.class);
    }

    public static OptionObject parsingOptionObject(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, OptionObject.class);
    }

    public static OptionIndexObject parsingOptionIndexObject(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, OptionIndexObject.class);
    }

    public static OptionSettingObject parsingSettingOptionIndexObject(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, OptionSettingObject.class);
    }

    public static OptionMusicMode parsingMusicModeObject(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, OptionMusicMode.class);
    }

}
