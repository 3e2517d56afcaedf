package com.syvitro.playx2pro.object;

/**
 * One audio link from the stream server.
 */
public class AudioYoutubeServerIp {
    private String url;

    /**
     * Kept as given and unchecked; null is stored as is.
     */
    public AudioYoutubeServerIp(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
