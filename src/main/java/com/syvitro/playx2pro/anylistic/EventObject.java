/*
 * One constructor takes a genre id and the other a bonus id with a type. Any field the chosen
 * constructor skips stays null until a setter fills it. The event id, genre id and bonus id are
 * fixed after construction, while name, value, type, YouTube data and the online flag can change.
 */
package com.syvitro.playx2pro.anylistic;

/**
 * One analytics event: its id and the optional fields that go online or into the local store.
 */
public class EventObject {
    private int eventId;
    private String name;
    private String value;
    private String type;
    private String genreId;
    private String bonusId;
    private String youtubeData;
    /**
     * False unless setSendOnline is called.
     */
    private boolean sendOnline;

    public EventObject(int eventId, String genreId) {
        this.eventId = eventId;
        this.genreId = genreId;
    }

    public EventObject(int eventId, String bonusId, String type) {
        this.eventId = eventId;
        this.bonusId = bonusId;
        this.type = type;
    }

    public int getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGenreId() {
        return genreId;
    }

    public String getBonusId() {
        return bonusId;
    }

    public String getYoutubeData() {
        return youtubeData;
    }

    public void setYoutubeData(String youtubeData) {
        this.youtubeData = youtubeData;
    }

    public boolean isSendOnline() {
        return sendOnline;
    }

    public void setSendOnline(boolean sendOnline) {
        this.sendOnline = sendOnline;
    }
}
