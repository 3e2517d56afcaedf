package com.syvitro.playx2pro.widget.youtube.html.stream;

/**
 * An audio stream read from a video page: its average bitrate, its URL and its link (content).
 */
public class AudioStream {
    private int averageBitrate;
    private String url;
    private String content;

    /**
     * All three are stored as given; nothing is checked or parsed here.
     */
    public AudioStream(int averageBitrate, String url, String content) {
        this.averageBitrate = averageBitrate;
        this.url = url;
        this.content = content;
    }

    public int getAverageBitrate() {
        return averageBitrate;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
