package com.xiaomi.analytics.event;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics engine's client: it keeps and logs each event it is given and calls
 * no server.
 */
public class Tracker {
    private static final String TAG = "AnalyticsTracker";
    private final String appKey;
    private final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    public Tracker(String appKey) {
        this.appKey = appKey;
    }

    public void send(EventBuilder builder) {
        send(null, builder);
    }

    public void send(String trackKey, EventBuilder builder) {
        String line = "app=" + appKey + " type=" + builder.getType() + " key=" + trackKey
                + " category=" + builder.getCategory() + " action=" + builder.getAction();
        sent.add(line);
        Log.i(TAG, line);
        if (builder.getCallback() != null) {
            builder.getCallback().onSent(line);
        }
    }

    /** The events sent so far, one line each. */
    public List<String> getSentEvents() {
        return new ArrayList<String>(sent);
    }
}
