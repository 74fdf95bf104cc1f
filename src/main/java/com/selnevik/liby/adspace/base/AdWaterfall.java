/*
 * Walks a sid's configured beans in order, creating one source at a time and skipping beans for
 * which the space has no source. loadAd resets the walk and starts the first source. Each later
 * failure calls stepToNext, and the caller must start the source it returns. When no bean is left,
 * the registered listener hears one final error and the walk stays closed until the next loadAd.
 * destroy also closes the walk and releases the current source.
 */
package com.selnevik.liby.adspace.base;

import android.app.Activity;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.config.AdConfigManager;
import com.selnevik.liby.config.AdConfigManager.AdSpaceType;
import com.selnevik.liby.config.model.AdsData.AdBean;

import java.util.Collections;
import java.util.List;

/**
 * The ad sources of one sid, tried in the config's order until one loads.
 *
 * @param <L> the caller's listener type
 */
public abstract class AdWaterfall<L> implements AdController {
    private final int sid;
    protected final Activity activity;
    private final L callback;
    private List<AdBean> beans = Collections.emptyList();
    /**
     * -1 means before the first bean; stepToNext pre-increments, so its first call looks at bean
     * 0.
     */
    private int index = -1;
    private AdDelegate current;
    private AdEventListener listener;
    /**
     * Set both by destroy and when the beans run out; in either case stepToNext then returns null
     * without telling anyone.
     */
    private boolean destroyed;

    public AdWaterfall(int sid, Activity activity, L callback) {
        this.sid = sid;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public int getSid() {
        return sid;
    }

    protected L getCallback() {
        return callback;
    }

    /**
     * The listener registered last is told when the waterfall runs out.
     */
    protected void registerListener(AdEventListener listener) {
        this.listener = listener;
    }

    protected abstract AdSpaceType getAdSpaceType();

    /**
     * The source for a bean, or null when this space has none for its adv.
     */
    protected abstract AdDelegate createDelegate(AdBean bean);

    /**
     * Takes the sid's beans from the config and starts the first usable source.
     */
    public void loadAd() {
        synchronized (this) {
            beans = AdConfigManager.getInstance().getAdBeans(sid);
            index = -1;
            current = null;
            destroyed = false;
        }
        // An empty list is only logged; the listener is not told.
        if (beans.isEmpty()) {
            LogUtils.e("mlttag", getAdSpaceType() + " sid " + sid + " has no ads in the config");
            return;
        }
        // This message reaches the listener only when not a single bean yields a source.
        AdDelegate delegate = stepToNext("no usable ad source");
        if (delegate != null) {
            // Started outside the lock, so the lock is not held while the source works.
            delegate.loadAd();
        }
    }

    @Override
    public AdDelegate stepToNext(String errMsg) {
        AdEventListener last;
        int adv;
        synchronized (this) {
            if (destroyed) {
                return null;
            }
            // The source left is dropped, not destroyed: a failed source shows nothing, a timed-out
            // one drops its late result, and destroying a splash source would take the caller's
            // container off screen.
            current = null;
            while (++index < beans.size()) {
                current = createDelegate(beans.get(index));
                if (current != null) {
                    return current;
                }
            }
            // Run out: the caller hears it once, and later errors of old sources change nothing.
            destroyed = true;
            last = listener;
            // The adv reported is the last bean's, not necessarily the one that failed. With a
            // bean of adv 100030 followed by one that createDelegate rejects, a failure of the
            // first reports the second bean's adv.
            adv = beans.isEmpty() ? 0 : beans.get(beans.size() - 1).getAdv();
        }
        if (last != null) {
            // Called outside the lock and after destroyed is set, so a listener that calls back
            // into the waterfall finds it closed.
            last.onOriginalError(adv, errMsg);
        }
        return null;
    }

    public synchronized void destroy() {
        destroyed = true;
        // Only the source now running is released; a destroy before any loadAd finds none.
        if (current != null) {
            current.destroy();
            current = null;
        }
    }
}
