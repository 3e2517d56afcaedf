package com.syvitro.playx2pro.anylistic;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The queues that SyrevioAnylisticService takes its events and groups from.
 */
public class SyrevioAnylisticManager {
    private static SyrevioAnylisticManager sInstance;
    /**
     * Unbounded lock-free queues, so producers and the service may use them from any thread.
     */
    private final ConcurrentLinkedQueue<EventObject> mEvents = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<EventGroup> mGroups = new ConcurrentLinkedQueue<>();

    public static synchronized SyrevioAnylisticManager getInstance() {
        if (sInstance == null) {
            sInstance = new SyrevioAnylisticManager();
        }
        return sInstance;
    }

    public void addEventObject(EventObject eventObject) {
        mEvents.add(eventObject);
    }

    public void addEventGroup(EventGroup group) {
        mGroups.add(group);
    }

    /**
     * The oldest queued event, which stays queued until removeEventObject; null when none.
     */
    public EventObject popEventObject() {
        // The same event comes back on every call until it is removed.
        return mEvents.peek();
    }

    public void removeEventObject(EventObject eventObject) {
        // Removes by identity; removing twice does nothing.
        mEvents.remove(eventObject);
    }

    /**
     * Takes the oldest queued group off the queue; null when none.
     */
    public EventGroup popEventGroup() {
        // Unlike an event, a group is gone once taken, whether or not it is sent.
        return mGroups.poll();
    }
}
