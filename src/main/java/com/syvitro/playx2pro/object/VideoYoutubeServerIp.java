package com.syvitro.playx2pro.object;

/**
 * One video link from the stream server: its resolution label ("720p"), its URL and its codec.
 */
public class VideoYoutubeServerIp {
    private String bitRate;
    private String url;
    private String codec;

    /**
     * Arguments run label, URL, codec; all three are kept as given.
     */
    public VideoYoutubeServerIp(String bitRate, String url, String codec) {
        this.bitRate = bitRate;
        this.url = url;
        this.codec = codec;
    }

    public String getBitRate() {
        return bitRate;
    }

    public String getUrl() {
        return url;
    }

    public String getCodec() {
        return codec;
    }
}
