/*
 * Shared endpoints, query fragments, JSON keys, timings and paths for the ad client; the manager
 * and the network helpers implement this interface so they can use the names unqualified. Request
 * URLs are built by concatenation: the base URL, then a METHOD value ending in ?, then PARAMS
 * pairs ending in = and joined by SPLITER_AND.
 */
package com.syvitro.playx2pro.hanetads;

public interface ISyrevioAdsConstants {
    String URL_ADS_API_SYREVIO = "https://api-ads.vendor.example/api/v1/ad/";
    /**
     * String.format in getGift fills the positional slots %1$s to %5$s in this order: token,
     * device id, song code, city and song time.
     */
    String URL_GIFT_API_SYREVIO = "https://api-ads.vendor.example/api/v1/gift/getgift?token=%1$s&deviceid=%2$s&songcode=%3$s&city=%4$s&timesong=%5$s";

    String METHOD_GENTOKEN = "gentoken?";
    String METHOD_IDLE = "idle?";
    String METHOD_LINK_MEDIA = "linkmedia?";
    String METHOD_PREROLL = "preroll?";
    String METHOD_SCORE = "score?";
    String METHOD_USED_AD = "usedad?";
    String METHOD_OTHER = "adother?";

    String PREFIX_MP4 = ".mp4";
    String PREFIX_HTML = ".mp4";

    String PARAMS_DEVICE_ID = "deviceid=";
    String PARAMS_TOKEN = "token=";
    String PARAMS_SONG_ID = "songcode=";
    String PARAMS_CITY = "city=";
    String PARAMS_TIME_SONG = "timesong=";
    String PARAMS_DELIVERY_ID = "deliveryid=";
    String PARAMS_ADS_ID = "adid=";
    String PARAMS_TIME_CLIENT = "timeclient=";

    String TAG_AD_FORMAT = "adformat";
    String TAG_AD_URL = "adurl";
    String TAG_DATA = "data";
    String TAG_DELIVERY_ID = "deliveryId";
    String TAG_END = "end";
    String TAG_ERROR = "error";
    String TAG_ADS_ID = "adid";
    String TAG_MESSAGE = "message";
    String TAG_REMAINS = "remains";
    String TAG_START = "start";
    String TAG_SONG_CODE = "songcode";
    String TAG_TIME_CLIENT = "timeclient";
    String TAG_TIME_RANGE = "timerange";

    String SPLITER_AND = "&";

    /**
     * These millisecond values go to Handler.postDelayed. 1800000 ms schedules the next session
     * after a download finishes or fails, and 240000 ms is the default session retry.
     */
    int TIME_TO_REFRESH = 1000*60*30; // 30 minutes
    int TIME_OUT_LOAD_AGAIN = 1000*60*4; // 4 minutes
    int TIME_CHECK_GET_SCORE = 60*1000; // 60s
    int MIN_TIME_TO_DISPLAY_ADS = 10;
    int DELTA_TIME = 5;
    int TIME_TO_LOAD_AGAIN = 1000*5;

    int TYPE_FULL_ADS = 17;
    int TYPE_CORNER_ADS = 18;
    int TYPE_SCORE_ADS = 19;

    String FOLDER_DOWNLOAD_ADS = "syrevio_ads";
    String FOLDER_DOWNLOAD_TEMP_ADS = "temp";
    String FILE_NAME_CONFIRM = "confirmads.dat";

}
