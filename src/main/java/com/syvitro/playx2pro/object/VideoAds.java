/*
 * Gson model holding a single "adTag" string, null when the key is absent.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

public class VideoAds {
    @SerializedName("adTag")
    private String adTag;

    public String getAdTag() {
        return adTag;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }
}
