/*
 * Builds GET URLs for the ad service from the shared constants, downloads the response body with
 * DownloadUtils and passes it to the JSON parser. getTokenObject and confirmAds catch every
 * exception and return null, and a null from confirmAds leaves the entry queued in the manager for
 * the next tick. getGift does not catch, so its exceptions reach the caller.
 */
package com.syvitro.playx2pro.hanetads;

import com.syvitro.playx2pro.hanetads.object.ConfirmAdObject;
import com.syvitro.playx2pro.hanetads.object.ResultAdObject;
import com.syvitro.playx2pro.hanetads.object.TokenObject;
import com.syvitro.playx2pro.object.GiftObject;
import com.syvitro.utils.DBLog;
import com.syvitro.utils.DownloadUtils;

public class SyrevioAdsNetUtils implements ISyrevioAdsConstants{

    private static final String TAG = SyrevioAdsNetUtils.class.getSimpleName();

    public static TokenObject getTokenObject(String deviceCode) {
        try {
            String url = URL_ADS_API_SYREVIO + METHOD_GENTOKEN
                    + PARAMS_DEVICE_ID + deviceCode;
            String data = DownloadUtils.downloadString(url);

            DBLog.d(TAG, "=======>getTokenObject url="+url+"  ==>data="+data);

            return SyrevioAdsJsonParsingUtils.parseTokenObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ResultAdObject confirmAds(String token, ConfirmAdObject confirmAdObject) {
        try {
            // For example, token T, delivery 7, ad 3, song S and client time 12 give the base URL
            // plus usedad?token=T&deliveryid=7&adid=3&songcode=S&timeclient=12. Values are
            // appended without encoding, and a null token appears as the text null.
            String url = URL_ADS_API_SYREVIO + METHOD_USED_AD
                    + PARAMS_TOKEN + token + SPLITER_AND
                    + PARAMS_DELIVERY_ID + confirmAdObject.getDeliveryId() + SPLITER_AND
                    + PARAMS_ADS_ID + confirmAdObject.getAdId() + SPLITER_AND
                    + SyrevioAdsManager.PARAMS_SONG_ID + confirmAdObject.getSongId() + SPLITER_AND
                    + PARAMS_TIME_CLIENT + confirmAdObject.getTimeClient();

            String data = DownloadUtils.downloadString(url);
            return SyrevioAdsJsonParsingUtils.parseResultAdObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static GiftObject getGift(String token,
                                     String device_id,
                                     String song_code,
                                     String city,
                                     long time_song) {

        // String.format fills the five positional slots of URL_GIFT_API_SYREVIO in parameter
        // order, and the song time is passed as its decimal string.
        String url = String.format(URL_GIFT_API_SYREVIO,
                token,
                device_id,
                song_code,
                city,
                String.valueOf(time_song) );

        String data = DownloadUtils.downloadString(url);
        DBLog.e(TAG, "getGift: url = " + url + ", data = " + data);

        return SyrevioAdsJsonParsingUtils.parseGiftObject(data);
    }

}
