/*
 * Disk cache for ad videos, keyed by a digest of the video address. cacheVideo looks for the file
 * and downloads it on BackgroundRunner's thread when it is absent, then reports the file or an
 * error through VideoCacheCallback. The callback runs on that background thread, not the main
 * thread.
 */
package com.selnevik.liby.video.manager;

import com.selnevik.common.utils.HttpUtils;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.video.BackgroundRunner;
import com.selnevik.liby.video.model.VideoAdBean;
import com.xiaomi.analytics.util.DigestUtils;

import java.io.File;
import java.nio.file.Files;

/**
 * Keeps the ads' video files in the app's cache folder, one file per video address; a file that
 * is already there is used again.
 */
public final class VideoCacheManager {
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads the ad's video off the main thread, unless cached, and tells the callback there.
     */
    public void cacheVideo(final VideoAdBean bean, final VideoCacheCallback callback) {
        BackgroundRunner.execute(() -> {
            // Needs BackgroundRunner.init to have run first, because the context comes from there.
            File dir = new File(BackgroundRunner.getContext().getCacheDir(), "mlt_videos");
            // The same address always maps to the same name, so a later request for it skips the
            // download.
            File file = new File(dir, DigestUtils.md5(bean.getVideoUrl()) + ".mp4");
            try {
                if (!file.isFile()) {
                    // The body goes to a .part file that is renamed only when complete, so an
                    // interrupted write never passes the isFile check.
                    File part = new File(dir, file.getName() + ".part");
                    dir.mkdirs();
                    // The whole video is held in memory before it is written.
                    Files.write(part.toPath(), HttpUtils.get(bean.getVideoUrl()));
                    if (!part.renameTo(file)) {
                        throw new java.io.IOException("can not keep " + file);
                    }
                }
            } catch (Exception e) {
                LogUtils.e("mlttag", "video cache failed: " + e);
                // Every failure uses code -1, and an exception without a message gives the text
                // "null".
                callback.onError(-1, String.valueOf(e.getMessage()));
                return;
            }
            // Only the click address is passed on in the bean; the file goes separately.
            callback.onCached(file, new VideoAdBean.CachedVideoBean(bean.getClickUrl()));
        });
    }

    public abstract static class VideoCacheCallback {
        protected abstract void onCached(File cacheFile, VideoAdBean.CachedVideoBean bean);

        protected abstract void onError(int code, String message);
    }
}
