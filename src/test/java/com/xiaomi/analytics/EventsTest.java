/*
 * Checks how EventSender records what it sends. Each event becomes one line giving the app, the
 * event type, the track key, the category and the action, and getSentEvents returns those lines in
 * send order. A send that has an empty or null key, or a null event, records nothing.
 */
package com.xiaomi.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.analytics.event.EventFactory;
import com.xiaomi.analytics.event.EventParams;
import com.xiaomi.analytics.event.EventSender;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void eventsGoOutAsTheirTypeUnderTheirKey() {
        EventSender sender = EventFactory.newEventSender("app1");
        // The mark carries an action and a slot. Only the action appears in the expected line, and
        // the mark's type comes out as TYPE_AD.
        sender.send("k1", EventFactory.newEventMark("ad_show", "slot9"));
        sender.send("k2", EventFactory.newEventAction("open"));
        // A send without a key records key=null, and category and action come from the params.
        sender.send(new EventParams().setCategory("c").setAction("a"));
        assertEquals(Arrays.asList(
                "app=app1 type=TYPE_AD key=k1 category=null action=ad_show",
                "app=app1 type=TYPE_DEFAULT key=k2 category=null action=open",
                "app=app1 type=TYPE_DEFAULT key=null category=c action=a"),
                sender.getSentEvents());
    }

    @Test
    public void emptyTrackKeyOrNullEventSendsNothing() {
        EventSender sender = EventFactory.newEventSender("app1");
        sender.send("", EventFactory.newDefaultEvent());
        // This overload also takes a callback. A null key here is dropped just like the empty key
        // above.
        sender.send(null, EventFactory.newEventMark("x"), event -> { });
        sender.send("k", (com.xiaomi.analytics.event.Event) null);
        sender.send((com.xiaomi.analytics.event.Event) null);
        assertTrue(sender.getSentEvents().isEmpty());
    }
}
