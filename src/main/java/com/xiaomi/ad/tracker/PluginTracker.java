/*
 * Provides one shared tracker that forwards messages and exceptions, by reflection, to a tracker
 * implementation class. Each tracking call resolves that class, obtains its instance through a
 * static getInstance, and then invokes the matching method. In SDK mode the class comes from a
 * plugin loaded on every call; otherwise it comes from the app's own class path. Any failure along
 * the way, including a missing plugin, is caught and logged rather than thrown to the caller.
 */
package com.xiaomi.ad.tracker;

import android.content.Context;
import android.util.Log;

import com.xiaomi.analytics.util.Logger;
import com.miui.zeus.pm.manager.IPlugin;
import com.miui.zeus.pm.manager.PluginFactory;
import com.xiaomi.ad.common.ITracker;
import com.xiaomi.ad.common.MimoSdkConfig;

import java.lang.reflect.Method;

public class PluginTracker implements ITracker {
    private static final String TAG = "Tracker";
    private static final String trackerClassName = "com.miui.mimo.plugin.utils.TrackerImpl";
    /**
     * Created eagerly at class initialization; the private constructor makes this the only
     * instance.
     */
    private static final PluginTracker instance = new PluginTracker();

    private PluginTracker(){

    }

    public static PluginTracker getInstance(){
        return instance;
    }

    // In SDK mode the tracker class comes from the plugin's class loader; null if the plugin is not loaded.
    private Class<?> loadTrackerClass(Context context) {
        try {
            Class<?> clz = null;
            if(MimoSdkConfig.IS_SDK) {
                IPlugin plugin = PluginFactory.getPluginManager().loadPluginBlocked(MimoSdkConfig.getPlugUpdateInfo());
                if(plugin != null) {
                    clz = plugin.getClassLoader().loadClass(trackerClassName);
                }
            }else {
                clz = Class.forName(trackerClassName);
            }
            return clz;
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void trackMessage(Context context, String tag, String message) {
        try {
            Class<?> clz = loadTrackerClass(context);
            // If loadTrackerClass returned null, this dereference throws NullPointerException,
            // which the catch below logs like any other failure.
            Method m1 = clz.getMethod("getInstance");
            // invoke with a null receiver succeeds only for a static method; an instance method
            // here would throw NullPointerException into the catch.
            Object obj = m1.invoke(null);
            Method m2 = clz.getMethod("trackMessage", Context.class, String.class, String.class);
            m2.invoke(obj, context, tag, message);
        } catch (Throwable ex) {
            Logger.error(TAG, String.format("trackMessage exception, tag:%s, message:%s", tag, message ), ex);
        }
    }

    @Override
    public void trackException(Context context, String tag, String message, Throwable throwable) {
        try {
            Class<?> clz = loadTrackerClass(context);
            Method m1 = clz.getMethod("getInstance");
            Object obj = m1.invoke(null);

            Method m2 = clz.getMethod("trackException", Context.class, String.class, String.class, Throwable.class);
            m2.invoke(obj, context, tag, message, throwable);
        } catch (Throwable ex) {
            // The tracked throwable's stack trace goes into the message text, while ex, the
            // reflection failure, is logged as the cause.
            Logger.error(TAG, String.format("trackException exception, tag: %s, message: %s, exception: %s", tag, message, Log.getStackTraceString(throwable) ), ex);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T{
        throw (T)t;
    }
}
