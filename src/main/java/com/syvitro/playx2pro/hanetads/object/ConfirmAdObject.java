/*
 * Holds the song, delivery and ad identifiers plus a client time value for an ad confirmation, and
 * turns them into a JSON payload through toJsonObject.
 */
package com.syvitro.playx2pro.hanetads.object;

import org.json.JSONObject;

public class ConfirmAdObject {

    private String songId;
    private String deliveryId;
    private String adId;
    private long timeClient;

    public ConfirmAdObject(String songId, String deliveryId, String adId, long timeClient) {
        this.songId = songId;
        this.deliveryId = deliveryId;
        this.adId = adId;
        this.timeClient = timeClient;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public long getTimeClient() {
        return timeClient;
    }

    public void setTimeClient(long timeClient) {
        this.timeClient = timeClient;
    }

    /**
     * Builds the payload under keys that differ from the field names: adId goes to "adid", songId
     * to "songcode" and timeClient to "timeclient". Android's JSONObject.put with a null value
     * removes the mapping, so a null field simply leaves its key out. Returns null if building the
     * object throws.
     */
    public JSONObject toJsonObject() {
        try {
            JSONObject mData = new JSONObject();
            mData.put("deliveryId", deliveryId);
            mData.put("adid", adId);
            mData.put("songcode", songId);
            mData.put("timeclient", timeClient);
            return mData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
