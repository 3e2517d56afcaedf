/*
 * Plain record of one ad-tracking entry: the ktvid and songid strings, the ad's link, title, video
 * and creative_id, a numeric type and a timestamp. Each getter and setter reads or writes its
 * field directly, with no checks or copying.
 */
package com.syvitro.playx2pro.object.tracking;

public class LogTrackingAds {
    private String ktvid;
    private String songid;
    private String adsLink;
    private String adsTitle;
    /**
     * No unit is fixed here; it reads 0 until setTimestamp is called.
     */
    private long timestamp;
    /**
     * Like the timestamp, it defaults to 0 when never set, while the string fields default to
     * null.
     */
    private int typeAds;
    private String creative_id;

    private String videoAds;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getKtvid() {
        return ktvid;
    }

    public void setKtvid(String ktvid) {
        this.ktvid = ktvid;
    }

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    public int getTypeAds() {
        return typeAds;
    }

    public void setTypeAds(int typeAds) {
        this.typeAds = typeAds;
    }

    public String getAdsLink() {
        return adsLink;
    }

    public void setAdsLink(String adsLink) {
        this.adsLink = adsLink;
    }

    public String getAdsTitle() {
        return adsTitle;
    }

    public void setAdsTitle(String adsTitle) {
        this.adsTitle = adsTitle;
    }


    public String getCreative_id() {
        return creative_id;
    }

    public void setCreative_id(String creative_id) {
        this.creative_id = creative_id;
    }

    public String getVideoAds() {
        return videoAds;
    }

    public void setVideoAds(String videoAds) {
        this.videoAds = videoAds;
    }
}
