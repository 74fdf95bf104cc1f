/*
 * Adds chainable setters that store category and action under fixed keys through the inherited
 * put.
 */
package com.xiaomi.analytics.event;

public class EventParams extends Event {

    public EventParams setCategory(String category) {
        put("_category_", category);
        return this;
    }

    public EventParams setAction(String action) {
        put("_action_", action);
        return this;
    }
}
