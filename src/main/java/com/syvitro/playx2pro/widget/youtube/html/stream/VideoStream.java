package com.syvitro.playx2pro.widget.youtube.html.stream;

/**
 * A video stream read from a video page: resolution label ("720p"), format, codec and its link
 * (content).
 */
public class VideoStream {
    private String resolution;
    private String format;
    private String codec;
    private String content;

    /**
     * Arguments run resolution, format, codec, content; all are kept as given, the resolution as a
     * label such as "720p".
     */
    public VideoStream(String resolution, String format, String codec, String content) {
        this.resolution = resolution;
        this.format = format;
        this.codec = codec;
        this.content = content;
    }

    public String getResolution() {
        return resolution;
    }

    public String getFormat() {
        return format;
    }

    public String getCodec() {
        return codec;
    }

    public String getContent() {
        return content;
    }
}
