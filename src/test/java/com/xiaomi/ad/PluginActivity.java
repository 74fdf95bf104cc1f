/*
 * Records which lifecycle calls reach it, so a wrapper test can check forwarding; onResume throws
 * so the test can see how a plug-in failure reaches the caller.
 */
package com.xiaomi.ad;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** A plug-in activity: its lifecycle methods are public, as RemoteActivityWrapper needs. */
public class PluginActivity extends Activity {
    final List<String> calls = new ArrayList<>();

    @Override
    public void onStart() {
        calls.add("start");
    }

    @Override
    public void onResume() {
        throw new IllegalStateException("resume failed");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        calls.add("focus " + hasFocus);
    }
}
