package com.xiaomi.analytics.event;

import android.text.TextUtils;

/**
 * Converts an Event into an EventBuilder. AdEvent instances get the ad type and every other event
 * gets the default type.
 */
public class EventSender extends Tracker {

    /**
     * Package-private, so only classes in this package create senders.
     */
    EventSender(String appKey) {
        super(appKey);
    }

    /**
     * Copies the event's data into a builder of the matching type (ad or common) and sends it.
     * A null event is ignored.
     *
     * @param event the event to send
     */
    public void send(Event event) {
        if (event != null) {
            // Only the category and action are copied into the builder. Anything else stored on
            // the event is not sent.
            if (event instanceof AdEvent) {
                send(EventBuilder.create(EventBuilder.EventType.TYPE_AD)
                        .setCategory(event.getCategory())
                        .setAction(event.getAction()));
            } else {
                send(EventBuilder.create()
                        .setCategory(event.getCategory())
                        .setAction(event.getAction()));
            }
        }
    }

    /**
     * Sends the event under the given track key.
     * Nothing is sent if the event is null or the track key is null or empty.
     *
     * @param trackKey the key the event is sent under
     * @param event the event to send
     */
    public void send(String trackKey, Event event) {
        // This check runs before any builder is created, so nothing is built for a rejected call.
        if (event == null || TextUtils.isEmpty(trackKey)) {
            return;
        }
        if (event instanceof AdEvent) {
            send(trackKey, EventBuilder.create(EventBuilder.EventType.TYPE_AD)
                    .setCategory(event.getCategory())
                    .setAction(event.getAction()));
        } else {
            send(trackKey, EventBuilder.create()
                    .setCategory(event.getCategory())
                    .setAction(event.getAction()));
        }
    }

    /**
     * Sends the event under the given track key, passing the callback to the builder.
     * Nothing is sent if the event is null or the track key is null or empty.
     */
    public void send(String trackKey, Event event, EventBuilder.Callback callback){
        if (event == null || TextUtils.isEmpty(trackKey)) {
            return;
        }
        if (event instanceof AdEvent) {
            send(trackKey, EventBuilder.create(EventBuilder.EventType.TYPE_AD, callback)
                    .setCategory(event.getCategory())
                    .setAction(event.getAction()));
        } else {
            // The callback is passed when the builder is created, so it applies only to this send.
            send(trackKey, EventBuilder.create(callback)
                    .setCategory(event.getCategory())
                    .setAction(event.getAction()));
        }
    }
}
