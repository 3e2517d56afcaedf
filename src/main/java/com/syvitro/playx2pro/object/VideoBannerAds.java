/*
 * Gson model of an "err" string and a "link" string. Either one stays null when its key is
 * missing.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

public class VideoBannerAds {
    @SerializedName("err")
    String err;
    @SerializedName("link")
    String link;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
