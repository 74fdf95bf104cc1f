/*
 * Runs background work tied to an object without keeping that object alive. The target is looked
 * up again before the work starts and again before the result is delivered, and subclasses get it
 * as an argument instead of holding it themselves.
 */
package com.selnevik.common.utils;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * An AsyncTask that holds its target weakly: once the target is gone, the work and its result are
 * skipped.
 */
public abstract class WeakAsyncTaskUtils<Params, Progress, Result, Target> extends AsyncTask<Params, Progress, Result> {
    private final WeakReference<Target> target;

    public WeakAsyncTaskUtils(Target target) {
        this.target = new WeakReference<Target>(target);
    }

    @SafeVarargs
    @Override
    protected final Result doInBackground(Params... params) {
        Target t = target.get();
        // Returning null when the target has been collected means the subclass's work never
        // starts.
        return t == null ? null : doInBackground(t, params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        Target t = target.get();
        // The result is dropped when the target is gone by now, including the null from a skipped
        // run.
        if (t != null) {
            onPostExecute(t, result);
        }
    }

    protected abstract Result doInBackground(Target target, Params... params);

    protected abstract void onPostExecute(Target target, Result result);
}
