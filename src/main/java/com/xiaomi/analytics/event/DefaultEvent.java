/*
 * Event with no data of its own; its constructor only runs Event's.
 */
package com.xiaomi.analytics.event;

public class DefaultEvent extends Event {

    public DefaultEvent() {
    }

}
