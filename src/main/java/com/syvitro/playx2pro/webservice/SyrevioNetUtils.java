/*
 * Builds a JSON body for an event or a group and posts it to a path on the log server. It returns
 * true only for a successful reply; JSON errors, network failures and error statuses all return
 * false, with no retry. The base URL is read from the settings on each post, so a changed server
 * applies to the next call.
 */
package com.syvitro.playx2pro.webservice;

import com.syvitro.playx2pro.SyrevioApplication;
import com.syvitro.playx2pro.anylistic.EventGroup;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.utils.DBLog;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends analytics to the log server (SettingManager.getLogServer) as JSON; each call blocks, so it
 * runs off the main thread, and returns whether the server took it.
 */
public class SyrevioNetUtils {
    public static final String TAG = SyrevioNetUtils.class.getSimpleName();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One shared client, so every post reuses its connection pool.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    public static boolean trackingData(int eventId, String bonusId, String value, String youtubeData) {
        try {
            JSONObject body = new JSONObject();
            body.put("event_id", eventId);
            // Putting a null value removes the key, so null fields are left out of the body.
            body.put("bonus_id", bonusId);
            body.put("value", value);
            body.put("youtube_data", youtubeData);
            return post("/tracking", body);
        } catch (JSONException e) {
            DBLog.e(TAG, "trackingData: " + e.getMessage());
            return false;
        }
    }

    public static boolean trackingGroup(EventGroup group, String ktvId, String lip) {
        try {
            JSONObject body = new JSONObject();
            body.put("group", group.getGroup());
            body.put("data", group.getData());
            body.put("ktv_id", ktvId);
            body.put("lip", lip);
            return post("/tracking/group", body);
        } catch (JSONException e) {
            DBLog.e(TAG, "trackingGroup: " + e.getMessage());
            return false;
        }
    }

    private static boolean post(String path, JSONObject body) {
        // The stored base has no trailing slash, so appending the path gives exactly one slash
        // between them.
        String url = SettingManager.getLogServer(SyrevioApplication.getInstance()) + path;
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        // execute blocks the calling thread, and try-with-resources closes the response so its
        // connection is released.
        try (Response response = sClient.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            DBLog.e(TAG, url + ": " + e.getMessage());
            return false;
        }
    }
}
