/*
 * Counts down from a delay in milliseconds to zero with a linear ValueAnimator, passing each value
 * to a TickCallback and calling onFinish when the animation ends. Construction registers
 * application-wide activity callbacks: the animator pauses when an activity pauses, resumes when
 * one resumes, and everything is released when one is destroyed. Call setCallback, then start.
 * release unregisters the callbacks and drops the animator, after which start does nothing.
 */
package com.selnevik.liby.adspace.countdown;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

/**
 * 倒计时
 */
public final class CountdownTimer {
    private TickCallback callback;
    private ValueAnimator animator;
    private Activity activity;
    private LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    public CountdownTimer(Activity activity, int delay) {
        if (activity != null && activity.getApplication() != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        this.activity = activity;
        initAnimator(delay);
    }

    /**
     * Update listeners are removed before cancel, so no onTick follows release. The end listener
     * stays, and cancelling a started animator still delivers onAnimationEnd, so onFinish can fire
     * here.
     */
    public final synchronized void release() {
        if (activity != null && activity.getApplication() != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            activity = null;
        }
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    public final CountdownTimer setCallback(TickCallback callback) {
        this.callback = callback;
        return this;
    }

    public final void start() {
        // A countdown already under way is not restarted, and after release the animator is null
        // so this does nothing.
        if (animator != null && !animator.isStarted() && !animator.isRunning()) {
            animator.start();
        }
    }

    private void initAnimator(int delay) {
        // Value and duration both equal delay, so with linear timing the value tracks the
        // remaining milliseconds: with delay 5000, a frame 2000 ms in gives a tick of about 3000.
        animator = ValueAnimator.ofInt(delay, 0);
        animator.setDuration(delay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                final int tick = (int) animation.getAnimatedValue();
                if (callback != null) {
                    callback.onTick(tick);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public interface TickCallback {

        void onTick(long tick);

        void onFinish();
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // These callbacks fire for every activity of the application, not only the one given
            // to the constructor. pause and resume need API 19, so on older devices the countdown
            // keeps running.
            if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.resume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The second unregister goes through the destroyed activity's application, which still
            // removes the callbacks when release found no stored activity.
            release();
            if (activity != null && activity.getApplication() != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    }

}
