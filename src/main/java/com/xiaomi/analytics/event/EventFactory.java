/*
 * Static factories that each construct and return a new event or sender from the given arguments
 * and keep no state between calls. The one-argument newEventAction builds its event with no
 * parameter value.
 */
package com.xiaomi.analytics.event;

public class EventFactory {

    public static DefaultEvent newDefaultEvent() {
        return new DefaultEvent();
    }

    public static EventAction newEventAction(String eventName) {
        return new EventAction(eventName);
    }

    public static EventAction newEventAction(String eventName, String eventParamValue) {
        return new EventAction(eventName, eventParamValue);
    }

    public static AdEvent newEventMark(String eventName) {
        return new AdEvent(eventName);
    }

    public static AdEvent newEventMark(String eventName, String eventParamValue) {
        return new AdEvent(eventName, eventParamValue);
    }

    public static EventSender newEventSender(String appKey) {
        return new EventSender(appKey);
    }

}
