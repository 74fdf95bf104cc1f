package com.xiaomi.analytics.event;

/**
 * Stand-in for the analytics engine's event builder: an event's type, category and action.
 */
public class EventBuilder {
    public enum EventType {
        TYPE_DEFAULT, TYPE_AD
    }

    /** Told once the tracker has taken the event. */
    public interface Callback {
        void onSent(String event);
    }

    private final EventType type;
    private final Callback callback;
    private String category;
    private String action;

    private EventBuilder(EventType type, Callback callback) {
        this.type = type;
        this.callback = callback;
    }

    public static EventBuilder create() {
        return new EventBuilder(EventType.TYPE_DEFAULT, null);
    }

    public static EventBuilder create(EventType type) {
        return new EventBuilder(type, null);
    }

    public static EventBuilder create(Callback callback) {
        return new EventBuilder(EventType.TYPE_DEFAULT, callback);
    }

    public static EventBuilder create(EventType type, Callback callback) {
        return new EventBuilder(type, callback);
    }

    public EventBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public EventBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    EventType getType() {
        return type;
    }

    Callback getCallback() {
        return callback;
    }

    String getCategory() {
        return category;
    }

    String getAction() {
        return action;
    }
}
