/*
 * Gson model with a "link" and a "version" string. The Java field names differ from the JSON keys,
 * so the @SerializedName values, not the field names, decide what gets parsed.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

public class UpdateBetaApp {
    @SerializedName("link")
    String linkBoxPlayx;

    @SerializedName("version")
    String versionBoxPlayx;

    public String getLinkBoxPlayx() {
        return linkBoxPlayx;
    }

    public void setLinkBoxPlayx(String linkBoxPlayx) {
        this.linkBoxPlayx = linkBoxPlayx;
    }

    public String getVersionBoxPlayx() {
        return versionBoxPlayx;
    }

    public void setVersionBoxPlayx(String versionBoxPlayx) {
        this.versionBoxPlayx = versionBoxPlayx;
    }
}
