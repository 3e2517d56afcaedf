/*
 * Maps a Gson response with lists under the keys link, audio, video and nvideo, and single strings
 * under naudio and vdata. The getters return the stored list references themselves, so changes
 * made through them change this object, and any key missing from the JSON leaves its field null.
 */
package com.syvitro.playx2pro.object.youtubess;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Youtube {
    @SerializedName("link")
    List<String> linkYt;

    @SerializedName("audio")
    List<String> audioYTS;

    @SerializedName("video")
    List<String> videoYT;

    @SerializedName("nvideo")
    List<String> nVideo;

    /**
     * Unlike nvideo, naudio holds a single string rather than a list.
     */
    @SerializedName("naudio")
    String nAudio;

    /**
     * Kept as a raw string; nothing in this class parses it into VDataYoutube or any other type.
     */
    @SerializedName("vdata")
    String vdata;

    public String getVdata() {
        return vdata;
    }

    public void setVdata(String vdata) {
        this.vdata = vdata;
    }

    public List<String> getAudioYTS() {
        return audioYTS;
    }

    public void setAudioYTS(List<String> audioYTS) {
        this.audioYTS = audioYTS;
    }

    public List<String> getLinkYt() {
        return linkYt;
    }

    public void setLinkYt(List<String> linkYt) {
        this.linkYt = linkYt;
    }

    public List<String> getVideoYT() {
        return videoYT;
    }

    public void setVideoYT(List<String> videoYT) {
        this.videoYT = videoYT;
    }

    public String getnAudio() {
        return nAudio;
    }

    public void setnAudio(String nAudio) {
        this.nAudio = nAudio;
    }

    public List<String> getnVideo() {
        return nVideo;
    }

    public void setnVideo(List<String> nVideo) {
        this.nVideo = nVideo;
    }
}
