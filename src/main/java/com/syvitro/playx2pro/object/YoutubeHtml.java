/*
 * Plain holder for details of one video: duration, name, id, HLS and DASH links, and three stream
 * lists. It carries no Gson annotations, so any JSON mapping would rely on field names alone.
 * Callers fill it through the setters, and every field stays at its default, 0 or null, until set.
 * The lists are stored by reference, as passed in.
 */
package com.syvitro.playx2pro.object;

import com.syvitro.playx2pro.widget.youtube.html.stream.AudioStream;
import com.syvitro.playx2pro.widget.youtube.html.stream.VideoStream;

import java.util.List;

public class YoutubeHtml {
    /**
     * A long holding whatever value the caller passes to setDuration; nothing here converts or
     * checks it.
     */
    long duration;
    String name;
    String id;
    /**
     * Both link fields are stored as given, with no format check.
     */
    String hlsLink;
    String dashLink;
    List<VideoStream> lstStream;
    /**
     * Holds the same VideoStream type as lstStream. Only the setter used decides which list a
     * stream goes into.
     */
    List<VideoStream> lstOnlyStream;
    /**
     * Audio streams have their own type and list, apart from the two video lists.
     */
    List<AudioStream> lstAudioStream;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<VideoStream> getLstStream() {
        return lstStream;
    }

    public void setLstStream(List<VideoStream> lstStream) {
        this.lstStream = lstStream;
    }

    public List<VideoStream> getLstOnlyStream() {
        return lstOnlyStream;
    }

    public void setLstOnlyStream(List<VideoStream> lstOnlyStream) {
        this.lstOnlyStream = lstOnlyStream;
    }

    public String getHlsLink() {
        return hlsLink;
    }

    public void setHlsLink(String hlsLink) {
        this.hlsLink = hlsLink;
    }

    public String getDashLink() {
        return dashLink;
    }

    public void setDashLink(String dashLink) {
        this.dashLink = dashLink;
    }

    public List<AudioStream> getLstAudioStream() {
        return lstAudioStream;
    }

    public void setLstAudioStream(List<AudioStream> lstAudioStream) {
        this.lstAudioStream = lstAudioStream;
    }
}
