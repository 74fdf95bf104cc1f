/*
 * Event type with no fields of its own; both constructors pass straight through to EventAction.
 */
package com.xiaomi.analytics.event;

/**
 * An event that EventSender sends as the ad type.
 */
public class AdEvent extends EventAction {

    public AdEvent(String eventName) {
        super(eventName);
    }

    public AdEvent(String eventName, String eventParamValue) {
        super(eventName, eventParamValue);
    }
}
