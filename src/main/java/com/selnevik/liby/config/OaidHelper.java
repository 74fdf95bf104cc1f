/*
 * Obtains an OAID through the miitmdid SDK, which it reaches by reflection, caches the OAID in
 * preferences under "oaid", and reports it through OaidCallback. Call init first. It stores the
 * application context, runs JLibrary.InitEntry, and returns the cached value at once if one
 * exists. Otherwise it calls MdidSdkHelper.InitSdk with a dynamic proxy for whichever listener
 * interface can be loaded. The SDK's OnSupport call reaches IdentifierHandler, which queries the
 * supplier, shuts it down, and then stores or clears the cached value before passing it on.
 */
package com.selnevik.liby.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.common.utils.SpHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class OaidHelper {

    /**
     * Set by init and read later by clearOaid and the handler, so init must run before either of
     * them.
     */
    private Context context;
    /**
     * May be null; each call site checks it before invoking.
     */
    private OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void init(final Context context) {
        // Keeps the application context rather than the caller's, because the field is used later
        // from the handler.
        this.context = context.getApplicationContext();
        try {
            JLibrary.InitEntry(this.context);
        } catch (Throwable e) {
            LogUtils.e("mlttag", "miitmdid init fail: " + e.toString());
            clearOaid();
            return;
        }

        // This is a value saved by an earlier supported OnSupport. A non-empty one skips the SDK
        // entirely and is reported with support logged as true.
        String oaid = (String) SpHelper.get(this.context, "oaid", "");
        if (!TextUtils.isEmpty(oaid)) {
            logResult(true, oaid);
            if (callback != null) {
                callback.onIdsValid(oaid);
            }
            return;
        }

        try {
            // Logs anything that escapes SDK initialisation, so init never throws from this step.
            logInitTime(context);
        } catch (Throwable e) {
            LogUtils.d("mlttag", "miitmdid getDeviceIds error: " + e);
        }

    }

    private void logInitTime(Context context) {
        long constructMillis = System.currentTimeMillis();
        // This is the InitSdk result code, or -1 if the listener class is missing or the
        // reflective call fails. The elapsed milliseconds are logged beside it.
        int code = initSdk(context);
        LogUtils.d("mlttag", "miitmdid return value: " + code + ", constTm: " + (System.currentTimeMillis() - constructMillis));
    }

    private int initSdk(Context context) {
        Class<?> identifierListener = findListenerClass();
        if (identifierListener == null) {
            LogUtils.d("mlttag", "miitmdit identifierListener class not found");
            return -1;
        } else {
            try {
                // The listener is implemented through a dynamic proxy so that either SDK variant can be used.
                InvocationHandler handler = new IdentifierHandler();
                // The proxy is defined in the listener's own class loader so the SDK receives an
                // instance of its interface; every call on it goes to IdentifierHandler.
                Object listenerProxy = Proxy.newProxyInstance(identifierListener.getClassLoader(), new Class[]{identifierListener}, handler);
                Class<?> mdidSdkHelper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
                // If InitSdk is not declared, findMethod gives null and invokeMethod returns null.
                // Unboxing that null throws, and the catch returns -1.
                Method initSdk = findMethod(mdidSdkHelper, "InitSdk", Context.class, Boolean.TYPE, identifierListener);
                return (Integer) invokeMethod(initSdk, null, context, true, listenerProxy);
            } catch (Throwable e) {
                LogUtils.d("mlttag", "miitmdit InitSdk error: " + e.getMessage());
                return -1;
            }
        }
    }

    // Returns the first identifier listener interface that can be loaded.
    private Class<?> findListenerClass() {
        // Candidates are tried in order, so the com.bun.supplier interface wins when both are
        // present.
        String[] classNames = new String[]{"com.bun.supplier.IIdentifierListener", "com.bun.miitmdid.core.IIdentifierListener"};

        for (String className : classNames) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // try the next candidate
            }
        }

        return null;
    }

    private Method findMethod(Class<?> clazz, String name, Class<?>... args) {
        Method method = null;

        try {
            // getDeclaredMethod sees only methods declared on the class itself, not inherited
            // ones; an inherited method yields null here.
            method = clazz.getDeclaredMethod(name, args);
        } catch (NoSuchMethodException e) {
            // method stays null
        }

        return method;
    }

    /**
     * Returns null when m is null or the call throws IllegalAccessException or
     * InvocationTargetException. Other exceptions, such as IllegalArgumentException, propagate to
     * the caller.
     */
    @SuppressLint({"NewApi"})
    private Object invokeMethod(Method m, Object receiver, Object... args) {
        try {
            if (m == null) {
                return null;
            } else {
                return m.invoke(receiver, args);
            }
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            return null;
        }
    }

    private void logResult(boolean idSupplierSupport, String oaid) {
        LogUtils.d("mlttag", "OnSupport(" + "support: " + idSupplierSupport + ", OAID: " + oaid + ")");
    }

    private void clearOaid() {
        SpHelper.remove(this.context, "oaid");
    }

    public interface OaidCallback {
        void onIdsValid(String oaid);
    }

    private class IdentifierHandler implements InvocationHandler {
        private IdentifierHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                // Any Throwable from handle is logged and the proxy call returns null, so the SDK
                // never receives an exception from this listener.
                return handle(proxy, method, args);
            } catch (Throwable e) {
                LogUtils.d("mlttag", "miitmdit invoke error: " + e.getMessage());
            }
            return null;
        }

        private Object handle(Object proxy, Method method, Object[] args) {
            if (!"OnSupport".equalsIgnoreCase(method.getName())
                    && (args == null || args.length != 2 || args[1] == null)) {
                return null;
            } else {
                // The second argument is the id supplier, queried reflectively.
                Object supplier = args[1];
                Class<?> clazz = supplier.getClass();
                Method isSupported = findMethod(clazz, "isSupported");
                Method getOaid = findMethod(clazz, "getOAID");
                Method shutDown = findMethod(clazz, "shutDown");
                // Stays false when isSupported cannot be found, which leads to the cached value
                // being cleared below.
                boolean idSupplierSupport = false;
                if (isSupported != null) {
                    idSupplierSupport = (Boolean) invokeMethod(isSupported, supplier);
                }
                String oaid = null;
                if (getOaid != null) {
                    oaid = (String) invokeMethod(getOaid, supplier);
                }
                logResult(idSupplierSupport, oaid);
                // Safe to call even if the lookup failed, since invokeMethod returns null for a
                // missing method.
                invokeMethod(shutDown, supplier);
                // The OAID is stored only when supported. Otherwise the cache is removed, so the
                // next init goes to the SDK again.
                if (idSupplierSupport) {
                    SpHelper.put(context, "oaid", oaid);
                } else {
                    clearOaid();
                }
                // The callback receives the OAID whether or not it is supported, so it may be
                // null.
                if (callback != null) {
                    callback.onIdsValid(oaid);
                }

                return null;
            }
        }
    }
}
