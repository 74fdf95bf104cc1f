/*
 * Relays activity lifecycle, input and window callbacks to a wrapped Activity object by reflection
 * instead of direct calls. Each method resolves the activity's runtime class name through the
 * supplied class loader. It then looks up the public method of the same name and parameter types
 * and invokes it on the stored activity, passing the arguments through and returning the boolean
 * result where one exists. Nothing is cached, so every call repeats the lookup. Any failure is
 * rethrown unchanged through sneakyThrow, so callers can receive checked reflection exceptions
 * that are never declared.
 */
package com.xiaomi.ad.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Forwards lifecycle calls to an activity whose class is resolved through the given class loader.
 */
public class RemoteActivityWrapper implements ActivityLifecycle {

    private static final String TAG = "RemoteActivityWrapper";
    /**
     * Receiver of every reflective invoke; its runtime class name is what gets resolved through
     * the class loader on each call.
     */
    private Activity activity;
    /**
     * Loader used to resolve the activity's class by name. If it yields a different Class than the
     * activity's own, methods declared on that class reject the activity as receiver with
     * IllegalArgumentException.
     */
    private ClassLoader classLoader;

    public RemoteActivityWrapper(Activity activity, ClassLoader classLoader) {
        // Both arguments are required up front because every forwarding method dereferences them
        // with no further checks.
        if(activity == null || classLoader == null){
            throw new IllegalArgumentException("Find argument is null");
        }
        this.activity = activity;
        this.classLoader = classLoader;
    }

    @Override
    public void onStop() {
        try {
            // getMethod sees only public methods, including inherited ones. A callback the
            // activity's class leaves protected is therefore not found, and NoSuchMethodException
            // is rethrown.
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onStop");
            // An exception thrown by the target arrives wrapped in InvocationTargetException, and
            // the catch rethrows that wrapper rather than its cause.
            m.invoke(this.activity);
        }catch (Throwable t){
            // sneakyThrow never returns. The throw keyword only tells the compiler this path ends,
            // which is also what lets the boolean methods below compile without a return after the
            // catch.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onStart() {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onStart");
            m.invoke(this.activity);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onRestart() {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onRestart");
            m.invoke(this.activity);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            // Primitive parameters must be named as int.class to match the target signature;
            // invoke unboxes the boxed Integer arguments to fit them.
            Method m = c.getMethod("onActivityResult", int.class, int.class, Intent.class);
            m.invoke(this.activity, requestCode, resultCode, data);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onResume() {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onResume");
            m.invoke(this.activity);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onPause() {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onPause");
            m.invoke(this.activity);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onDestroy() {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onDestroy");
            m.invoke(this.activity);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onCreate", Bundle.class);
            // A null bundle is passed through to the target unchanged.
            m.invoke(this.activity, savedInstanceState);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void setProxy(Activity proxyActivity) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            // setProxy is not a method of the framework Activity, so the activity's class itself
            // must declare a public setProxy(Activity), or this lookup fails with
            // NoSuchMethodException.
            Method m = c.getMethod("setProxy",Activity.class);
            m.invoke(this.activity, proxyActivity);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onSaveInstanceState",Bundle.class);
            m.invoke(this.activity, outState);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onNewIntent",Intent.class);
            m.invoke(this.activity, intent);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onRestoreInstanceState",Bundle.class);
            m.invoke(this.activity, savedInstanceState);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onTouchEvent",MotionEvent.class);
            // invoke boxes the primitive boolean result into a Boolean, so the cast followed by
            // auto-unboxing recovers the original value.
            return (Boolean) m.invoke(this.activity, event);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onKeyUp",int.class,KeyEvent.class);
            // Same boxing path as onTouchEvent: keyCode is boxed on the way in and the boolean
            // result is unboxed on the way out.
            return (Boolean) m.invoke(this.activity, keyCode, event);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onWindowAttributesChanged",WindowManager.LayoutParams.class);
            m.invoke(this.activity, params);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            // boolean.class, not Boolean.class, is needed to match the primitive parameter of the
            // target method.
            Method m = c.getMethod("onWindowFocusChanged",boolean.class);
            m.invoke(this.activity, hasFocus);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            Method m = c.getMethod("onBackPressed");
            m.invoke(this.activity);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    @Override
    public void finish() {
        try {
            Class<?> c = classLoader.loadClass(activity.getClass().getName());
            // finish is forwarded like the callbacks, so it runs on the wrapped activity rather
            // than on whatever object calls this wrapper.
            Method m = c.getMethod("finish");
            m.invoke(this.activity);
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T{
        // Type erasure makes the cast to T a no-op, and at call sites T is inferred as an
        // unchecked type, so checked exceptions escape without a throws clause.
        throw (T)t;
    }
}
