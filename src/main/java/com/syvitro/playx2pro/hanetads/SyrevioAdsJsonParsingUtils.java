/*
 * Turns server JSON text into the ad objects and the gift object. The token, result and confirm
 * parsers use org.json and read required keys with getInt, getString and getLong. A missing or
 * mistyped key therefore makes them return null rather than a partial object. The gift parser maps
 * the text onto GiftObject with Gson.
 */
package com.syvitro.playx2pro.hanetads;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.syvitro.playx2pro.hanetads.object.ConfirmAdObject;
import com.syvitro.playx2pro.hanetads.object.ResultAdObject;
import com.syvitro.playx2pro.hanetads.object.TokenObject;
import com.syvitro.playx2pro.object.GiftObject;
import com.syvitro.utils.DBLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyrevioAdsJsonParsingUtils implements ISyrevioAdsConstants {
    public static final String TAG = SyrevioAdsJsonParsingUtils.class.getSimpleName();
    
    public static TokenObject parseTokenObject(String jsonObject) {
        try {
            JSONObject obj = new JSONObject(jsonObject);
            // "error" and "message" must both be present. The numeric code is passed to the object
            // as a string, e.g. 0 becomes "0".
            int code = obj.getInt("error");
            String msg = obj.getString("message");
            TokenObject result = new TokenObject(String.valueOf(code));
            result.setMsg(msg);
            // Only the first element of the "data" array is kept as the token; an absent key or an
            // empty array leaves the token unset.
            if (obj.opt("data") != null) {
                JSONArray array = obj.getJSONArray("data");
                if (array.length() > 0) {
                    result.setToken(array.getString(0));
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResultAdObject parseResultAdObject(String jsonObject) {
        try {
            JSONObject obj = new JSONObject(jsonObject);
            int code = obj.getInt("error");
            String msg = obj.getString("message");
            ResultAdObject result = new ResultAdObject(String.valueOf(code));
            result.setMsg(msg);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each array element must carry deliveryId, adid, songcode and timeclient. One bad element
     * makes the whole result null, while "[]" yields an empty list.
     */
    public static ArrayList<ConfirmAdObject> parseListConfirmAdObjects(String jsonArray) {
        ArrayList<ConfirmAdObject> listObjects = null;
        try {
            JSONArray array = new JSONArray(jsonArray);
            JSONObject obj;
            listObjects = new ArrayList<ConfirmAdObject>();
            int length = array.length();
            if (length > 0) {
                String delivery_id;
                String ad_id;
                String song_code;
                long time_client;
                for (int i = 0; i < length; i++) {
                    obj = array.getJSONObject(i);
                    delivery_id = obj.getString("deliveryId");
                    ad_id = obj.getString("adid");
                    song_code = obj.getString("songcode");
                    time_client = obj.getLong("timeclient");
                    // The constructor takes song code first, then delivery id, ad id and client
                    // time, which is not the order the keys are read in.
                    listObjects.add(new ConfirmAdObject(song_code, delivery_id, ad_id, time_client));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            listObjects = null;
        }
        return listObjects;
    }
    public static GiftObject parseGiftObject(String jsonObject){
        GiftObject giftObject;
        try {
            // Null or empty text returns null before Gson is used; any parse error is logged and
            // also returns null.
            if (TextUtils.isEmpty(jsonObject))
                return null;
            giftObject = new GsonBuilder().create().fromJson(jsonObject, GiftObject.class);
            DBLog.d(TAG, "ParseGiftObjectSucces ===>>" + giftObject.toString());
            return giftObject;
        }catch( Exception e){
            DBLog.d(TAG, "ParseGiftObjectError ===>>" + e.toString());
            e.printStackTrace();
            return null;
        }

    }
}
