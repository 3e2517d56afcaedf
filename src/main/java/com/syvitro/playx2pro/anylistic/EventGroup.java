package com.syvitro.playx2pro.anylistic;

/**
 * A group of analytics data sent together, such as GROUP_HEARTBEAT with its data.
 */
public class EventGroup {
    private final String group;
    private final String data;

    /**
     * Sent as group and data by SyrevioNetUtils.trackingGroup.
     */
    public EventGroup(String group, String data) {
        this.group = group;
        this.data = data;
    }

    public String getGroup() {
        return group;
    }

    public String getData() {
        return data;
    }
}
