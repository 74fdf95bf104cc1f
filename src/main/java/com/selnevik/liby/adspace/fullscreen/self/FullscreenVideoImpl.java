/*
 * Caller-facing handle for one cached fullscreen video. When VideoFeatureFlag is enabled, the
 * constructor registers a binder callback under a per-instance key with a listener manager
 * obtained from AdSpaceManager, so events from the player screen reach the caller's listener; that
 * registration is kept off the main thread. When the flag is off, the listener is handed to the
 * RewardVideoManager singleton instead. showFullscreenVideo starts MltFullScreenVideoActivity with
 * the cached file path, the video info and the optional orientation, but only once a cache file
 * has been set and the host activity is still usable.
 */
package com.selnevik.liby.adspace.fullscreen.self;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adspace.AdSpaceManager;
import com.selnevik.liby.adspace.base.MltErrorCode;
import com.selnevik.liby.adspace.fullscreen.MltFullscreenOption;
import com.selnevik.liby.adspace.fullscreen.MltFullscreenVideo;
import com.selnevik.liby.adspace.fullscreen.MltFullscreenVideoListener;
import com.selnevik.liby.video.BackgroundRunner;
import com.selnevik.liby.video.feature.VideoFeatureFlag;
import com.selnevik.liby.video.model.VideoAdBean.CachedVideoBean;
import com.selnevik.liby.video.manager.RewardVideoManager;
import com.selnevik.liby.video.activity.MltFullScreenVideoActivity;

import java.io.File;

final class FullscreenVideoImpl implements MltFullscreenVideo {
    private final FullscreenVideoAd ad;
    private final CachedVideoBean videoInfo;
    private final MltFullscreenVideoListener listener;
    /**
     * Created once per instance by BackgroundRunner, this key identifies this handle's
     * registration with the listener manager.
     */
    private final String listenerKey;
    ///////////////////////////////////////////////////////////////////
    // 缓存
    private volatile File cacheFile;
    /**
     * setCacheFile checks this flag so that only its first call takes effect; the field is
     * volatile because the file is set on the load path and read when showing.
     */
    private volatile boolean cached;

    private volatile IMltFullScreenListenerManager listenerManager;
    /**
     * Non-null only after a registration attempt has started; init resets it to null if
     * registration throws.
     */
    private volatile VideoListenerImpl videoListener;

    public FullscreenVideoImpl(
        FullscreenVideoAd ad,
        CachedVideoBean videoInfo,
        MltFullscreenVideoListener listener
    ) {
        this.ad = ad;
        this.videoInfo = videoInfo;
        this.listener = listener;
        listenerKey = BackgroundRunner.createListenerKey();

        if (VideoFeatureFlag.isEnabled()) {
            // Registration must not run on the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                init();
            } else {
                // When constructed on the main thread, registration moves to a new thread, so the
                // constructor returns before the listener is registered.
                new Thread(this::initAsync).start();
            }
        } else {
            // With the flag off no binder registration happens, and events depend on the listener
            // held by RewardVideoManager.
            RewardVideoManager.getInstance().setListener(listener);
        }
    }

    private void initAsync() {
        init();
    }

    @Override
    public void showFullscreenVideo() {
        final Activity activity = ad.getActivity();
        if (!isActivityValid(activity)) return;
        // Both an invalid activity and a missing file return silently, and the listener is not
        // told.
        if (cacheFile == null) {
            return;
        }
        Intent intent = new Intent(activity, MltFullScreenVideoActivity.class);
        // NEW_TASK allows the start from the given context, and CLEAR_TOP reuses an existing
        // player activity in the task instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MltFullscreenOption option = ad.getFullscreenOption();
        if (option != null) {
            // With no option, the activity receives no orientation extra and has to fall back on
            // its own default.
            intent.putExtra("orientation", option.getOrientation());
        }
        intent.putExtra("video_cache_url", cacheFile.getAbsolutePath());
        intent.putExtra("video_bean", videoInfo);
        // A launch failure reaches the caller's listener as the fixed error.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            if (listener != null) {
                // Reported only when a listener exists; the exception itself is discarded.
                listener.onError(-1, MltErrorCode.getErrorMessage(-1));
            }
        }
    }

    /**
     * The activity counts as usable only when it is non-null, not destroyed, not finishing and
     * still attached to an Application.
     */
    private boolean isActivityValid(Activity context) {
        return context != null
            && !context.isDestroyed()
            && !context.isFinishing()
            && context.getApplication() != null;
    }

    /**
     * The first call wins: for example, a second call with a different file is ignored because
     * cached is already true.
     */
    final void setCacheFile(File cacheFile) {
        if (this.cached) {
            return;
        }
        this.cacheFile = cacheFile;
        this.cached = true;
    }

    private void init() {
        // Checked again because init is also reachable directly from the constructor; on the main
        // thread it logs and registers nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("Mlt_FSV", "init can not run on main thread!!!");
            return;
        }
        try {
            // The null check on videoListener prevents a second registration; if the activity is
            // already gone, nothing is registered.
            if (isActivityValid(ad.getActivity()) && videoListener == null) {
                videoListener = new VideoListenerImpl(listener);
                getListenerManager(BackgroundRunner.getContext())
                    .registerListener(listenerKey, videoListener);
                LogUtils.d("Mlt_FSV", "do register FullScreenVideoListener");
            }
        } catch (Exception e) {
            LogUtils.d("Mlt_FSV", "register FullScreenVideoListener execute throw Exception : " + e);
            // Clearing the field leaves the handle in the unregistered state after a failed binder
            // call.
            videoListener = null;
        }
    }

    /**
     * Synchronized, so concurrent callers create the proxy only once; the binder is looked up with
     * id 2 and wrapped as the manager interface through the generated Stub.asInterface.
     */
    private synchronized IMltFullScreenListenerManager getListenerManager(Context context) {
        if (listenerManager == null) {
            IBinder binder = AdSpaceManager.getInstance(context)
                .getBinder(2);
            listenerManager = IMltFullScreenListenerManager.Stub.asInterface(binder);
        }
        return listenerManager;
    }

    /**
     * Binder stub that receives player events from the listener manager and forwards each one to
     * the caller's listener, skipping it when the listener is null.
     */
    private static class VideoListenerImpl extends IMltFullScreenVideoAdListener.Stub {
        private MltFullscreenVideoListener listener;

        VideoListenerImpl(MltFullscreenVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdShow() {
            LogUtils.d("Mlt_FSV", "VideoListenerImpl....onAdShow");
            if (listener != null) listener.onAdShow();
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.d("Mlt_FSV", "VideoListenerImpl....onAdVideoBarClick");
            if (listener != null) listener.onAdVideoBarClick();
        }

        @Override
        public void onAdClose() {
            LogUtils.d("Mlt_FSV", "VideoListenerImpl....onAdClose");
            if (listener != null) listener.onAdClose();
        }

        @Override
        public void onVideoComplete() {
            LogUtils.d("Mlt_FSV", "VideoListenerImpl....onVideoComplete");
            if (listener != null) listener.onVideoComplete();
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.d("Mlt_FSV", "VideoListenerImpl....onSkippedVideo");
            if (listener != null) listener.onSkippedVideo();
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.d("Mlt_FSV", "VideoListenerImpl....onError");
            if (listener != null) {
                listener.onError(code, message);
                // Only the error message is logged, and only when a listener received it.
                LogUtils.d("mlttag", "self red error : " + message);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            // Drops the listener reference once the stub is finalized.
            listener = null;
        }
    }

}
