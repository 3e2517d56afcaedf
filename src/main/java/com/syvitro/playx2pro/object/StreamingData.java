/*
 * Gson model of a streaming data block. It holds the "formats" and "adaptiveFormats" lists plus
 * "onesieStreamingUrl". Each list stays null when its key is absent. The URL has no accessor, so
 * only code in the same package can read it.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamingData {
    @SerializedName("onesieStreamingUrl")
    String onesieStreamingUrl;
    @SerializedName("adaptiveFormats")
    List<AdaptiveFormats> lstAdaptiveFormats;
    @SerializedName("formats")
    List<Formats> lstFormats;

    public List<Formats> getLstFormats() {
        return lstFormats;
    }

    public void setLstFormats(List<Formats> lstFormats) {
        this.lstFormats = lstFormats;
    }

    public List<AdaptiveFormats> getLstAdaptiveFormats() {
        return lstAdaptiveFormats;
    }

    public void setLstAdaptiveFormats(List<AdaptiveFormats> lstAdaptiveFormats) {
        this.lstAdaptiveFormats = lstAdaptiveFormats;
    }
}
