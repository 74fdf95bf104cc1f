/*
 * Turns the analytics debug logging on or off when matching broadcast intents arrive. One shared
 * instance holds the context from ContextUtil.getAppContext, and register adds an anonymous
 * receiver for four actions to that context. Only the two debug actions change Logger.enabled.
 * Callers get the instance through getInstance and then call register.
 */
package com.xiaomi.analytics.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.xiaomi.analytics.common.app.ContextUtil;
import com.xiaomi.analytics.util.Logger;

public final class DebugReceiver {
    private static volatile DebugReceiver instance;
    private volatile boolean registered = false;
    private Context context;
    private DebugReceiver(Context context) {
        this.context = ContextUtil.getAppContext(context);
    }
    
    /**
     * Being synchronized keeps the null check and the creation as one step; the context is used
     * only on the first call, and later calls ignore it.
     */
    public static synchronized DebugReceiver getInstance(Context context) {
        if(instance == null) {
            instance = new DebugReceiver(context);
        }
        return instance;
    }
    
    public final void register() {
        if(registered) {
            return;
        }
        // The flag is set and never cleared, so any later call returns at the check above and does
        // not register the receiver again.
        registered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiaomi.analytics.intent.DEBUG_ON");
        filter.addAction("com.xiaomi.analytics.intent.DEBUG_OFF");
        filter.addAction("com.xiaomi.analytics.intent.STAGING_ON");
        filter.addAction("com.xiaomi.analytics.intent.STAGING_OFF");
        context.registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A null intent has no action to read, so it is ignored.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // This uses Log.d directly, so every received action is logged even while enabled
            // is false.
            Log.d(Logger.tag("Debugger"), "action = " + action);
            // enabled is a static field on Logger, so this switch affects all logging at
            // once.
            if ("com.xiaomi.analytics.intent.DEBUG_ON".equals(action)) {
                Logger.enabled = true;
            } else if ("com.xiaomi.analytics.intent.DEBUG_OFF".equals(action)) {
                Logger.enabled = false;
            } else if ("com.xiaomi.analytics.intent.STAGING_ON".equals(action)) {
                // Staging switches are received but not acted on.
            } else if ("com.xiaomi.analytics.intent.STAGING_OFF".equals(action)) {
                
            }
        }
    };
}
