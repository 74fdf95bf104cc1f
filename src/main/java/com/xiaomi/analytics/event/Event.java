/*
 * Mutable analytics event whose put returns the event itself, so calls can be chained.
 */
package com.xiaomi.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event: a name and a map of parameters. The category and action are kept among the
 * parameters under "_category_" and "_action_"; without an action the name stands for it.
 */
public class Event {
    private final Map<String, Object> params = new HashMap<String, Object>();
    private String eventName;

    public Event put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCategory() {
        // Throws ClassCastException if a non-String was put under this key.
        return (String) params.get("_category_");
    }

    public String getAction() {
        String action = (String) params.get("_action_");
        // Example: with no "_action_" param and the name "click" this returns "click"; if both are
        // missing it returns null.
        return action != null ? action : eventName;
    }
}
