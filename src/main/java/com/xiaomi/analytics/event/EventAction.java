/*
 * Builds an Event named at construction, with an optional single parameter stored under a fixed
 * key.
 */
package com.xiaomi.analytics.event;

import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.analytics.util.Logger;

public class EventAction extends Event {

    private String eventName;

    public EventAction(String eventName) {
        this(eventName, null);
    }

    public EventAction(String eventName, String eventParamValue) {
        // A null or empty name only logs a warning; the event is still built with that name.
        if (TextUtils.isEmpty(eventName)) {
            Log.w(
                    Logger.tag("EventAction"),
                    "eventName is null when constructing EventAction!");
        }
        this.eventName = eventName;
        setEventName(this.eventName);
        // Both null and empty values skip the put, leaving the event without the default
        // parameter.
        if (eventParamValue == null || TextUtils.isEmpty(eventParamValue)) {
            return;
        }
        put("_event_default_param_", eventParamValue);
    }

}
