/*
 * Builds Retrofit service proxies for the app's remote HTTP endpoints. Each static method chooses
 * a base URL, which is a fixed constant, a stored setting, or a host formatted into a template. It
 * passes that URL to a matching RetrofitClient factory method and calls create() with the API
 * interface. No state is kept here; URLs derived from settings are read again on every call, so a
 * changed setting takes effect on the next call.
 */
package com.syvitro.playx2pro.dataHandler;

import com.syvitro.playx2pro.dataHandler.online.IDataNasOnline;
import com.syvitro.playx2pro.dataHandler.online.IDataOnline;
import com.syvitro.playx2pro.dataHandler.online.IDataRainBow;
import com.syvitro.playx2pro.dataHandler.online.IDataVoiceOnline;
import com.syvitro.playx2pro.dataHandler.online.MyApiV2;
import com.syvitro.playx2pro.dataHandler.online.UrekaAdsApi;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.utils.DBLog;
import com.syvitro.utils.StringUtils;

public class DataUtils {
    private static final String SYREVIO = "http://api.vendor.example/";
    public static final String SYREVIO_IP = "http://%1$s";
    public static final String SYREVIO_NAS = "http://%1$s:9999/";
    /**
     * Passes its argument through unchanged.
     */
    public static final String SYREVIO_SERVER_SS = "%1$s";
    private static final String SYREVIO_ADS = "http://api-ads.vendor.example/api/v1/gift/";
    private static final String SYREVIO_API_V2 = "http://v2-api.vendor.example";
    public static final String VIET_KTV = "http://www.ktv-online.example/online_v4/";
    private static final String SYREVIO_API_V3 = "http://v3-api.vendor.example";
    private static final String SYREVIO_LOG_API_V2 = "http://v2-log.vendor.example";
    private static final String UREKA_ADS = "http://tracking.urekamedia.com";
    private static final String SYREVIO_SOUNDCLOUD = "http://203.0.113.10/";
    public static final String YT_SYREVIO = "http://yt-link.vendor.example/";
    private static final String DROPBOX_API = "https://api.dropboxapi.com";

    public static MyApiV2 getInstanceSS() {
        String URL_SETTING = String.format(DataUtils.SYREVIO_IP, SettingManager.getYoutubeSs());
        DBLog.e("TAG ", "getInstantSS + " + URL_SETTING);
        return RetrofitClient.getInstanceSS(URL_SETTING).create(MyApiV2.class);
    }

    public static IDataOnline getDataOnline() {
        return RetrofitClient.getInstance(SYREVIO).create(IDataOnline.class);
    }

    public static final String API_YOUTUBE = "https://youtubei.googleapis.com/youtubei/v1/";

    public static MyApiV2 getApiYoutube() {
        return RetrofitClient.getInstanceYoutube(API_YOUTUBE).create(MyApiV2.class);
    }

    public static IDataOnline getDataGiftOnline() {
        return RetrofitClient.getInstanceGift(SYREVIO_ADS).create(IDataOnline.class);
    }

    public static IDataVoiceOnline getDataVoiceOnline() {
        return RetrofitClient.getInstance(SYREVIO).create(IDataVoiceOnline.class);
    }

    /**
     * The host is taken from the YouTube server setting on each call.
     */
    public static MyApiV2 getIpserver() {
        String ipyoutubeServerTransfer = SettingManager.getIpYoutubeServer();
        ipyoutubeServerTransfer = StringUtils.isEmptyString(ipyoutubeServerTransfer) ? "203.0.113.10" : ipyoutubeServerTransfer;
        String URL_SETTING = String.format(SYREVIO_IP, ipyoutubeServerTransfer);
        return RetrofitClient.getInstanceIP(URL_SETTING).create(MyApiV2.class);
    }

    /**
     * Host and port are fixed and formatted together through the IP template.
     */
    public static MyApiV2 getIpSettingserver() {
        String URL_SETTING = String.format(SYREVIO_IP, "203.0.113.20:2240");
        return RetrofitClient.getSettingIP(URL_SETTING).create(MyApiV2.class);
    }

    public static MyApiV2 getSyrevioPreview() {
        String URL_SETTING = String.format(SYREVIO_IP, "203.0.113.30:3344");
        return RetrofitClient.getSettingSyrevioPreview(URL_SETTING).create(MyApiV2.class);
    }

    /**
     * The stored setting is used as the complete base URL without any template, so it must already
     * include the scheme.
     */
    public static MyApiV2 apiSyrevioAds() {
        String ADS_IDLE_URL = SettingManager.getSyrevioIdleAPI();
        return RetrofitClient.settingSyrevioApiAds(ADS_IDLE_URL).create(MyApiV2.class);
    }

    /**
     * The ip argument must be a host only, because the template appends the port and slash.
     */
    public static IDataNasOnline getDataNasOnline(String ip) {
        String URL_NAS = String.format(SYREVIO_NAS, ip);
        return RetrofitClient.getInstanceNas(URL_NAS).create(IDataNasOnline.class);
    }

    public static MyApiV2 getApiV2Online() {
        return RetrofitClient.getInstanceApiV2(SYREVIO_API_V2).create(MyApiV2.class);
    }

    public static MyApiV2 getDropboxAPI() {
        return RetrofitClient.getInstanceDropboxApi(DROPBOX_API).create(MyApiV2.class);
    }

    public static MyApiV2 getApiLog() {
        return RetrofitClient.getInstanceLog(SYREVIO_LOG_API_V2).create(MyApiV2.class);
    }

    public static UrekaAdsApi getApiAdsOnline() {
        return RetrofitClient.getInstanceApiAds(UREKA_ADS).create(UrekaAdsApi.class);
    }

    public static IDataOnline getYtServerHaner() {
        return RetrofitClient.getInstanceApiYTSyrevio(YT_SYREVIO).create(IDataOnline.class);
    }

    public static IDataRainBow getDataRainBow() {
        // The host is read from the settings on each call, with port 8069 and path "/api/"
        // appended around it.
        return RetrofitClient.getInstanceRainBow("http://" + SettingManager.getIpRainbow() + ":8069/api/").create(IDataRainBow.class);
    }
    public static MyApiV2 getSVVK(){
        return RetrofitClient.getInstanceVK(VIET_KTV).create(MyApiV2.class);
    }

}
