/*
 * Activity callbacks as a plain interface, using Activity's own signatures, so a host activity can
 * pass each call through unchanged. setProxy gives the implementation the host activity it runs
 * inside. Besides the lifecycle steps, it covers results, saved state, new intents, touch, key and
 * window events, back and finish.
 */
package com.xiaomi.ad.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * The activity calls a host forwards to an activity of a plug-in.
 */
public interface ActivityLifecycle {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setProxy(Activity proxyActivity);

    void onSaveInstanceState(Bundle outState);

    void onNewIntent(Intent intent);

    void onRestoreInstanceState(Bundle savedInstanceState);

    boolean onTouchEvent(MotionEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    void onWindowAttributesChanged(WindowManager.LayoutParams params);

    void onWindowFocusChanged(boolean hasFocus);

    void onBackPressed();

    void finish();
}
