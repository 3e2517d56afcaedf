/*
 * Wraps the list Gson reads from the JSON key video; the list is null when that key is absent.
 */
package com.syvitro.playx2pro.object.youtubess;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VDataYoutube {
    @SerializedName("video")
    List<VDataVideo> video;

    public List<VDataVideo> getVideo() {
        return video;
    }

    public void setVideo(List<VDataVideo> video) {
        this.video = video;
    }
}
