/*
 * Gson model of a video reply made of a "streamingData" block and a "videoDetails" block. The
 * field streamData is bound to "streamingData" by its annotation. Either block stays null when its
 * key is absent.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

public class YoutubeWeb {
    @SerializedName("streamingData")
    StreamingData streamData;
    @SerializedName("videoDetails")
    VideoDetails videoDetails;

    public StreamingData getStreamData() {
        return streamData;
    }

    public void setStreamData(StreamingData streamData) {
        this.streamData = streamData;
    }

    public VideoDetails getVideoDetails() {
        return videoDetails;
    }

    public void setVideoDetails(VideoDetails videoDetails) {
        this.videoDetails = videoDetails;
    }
}
