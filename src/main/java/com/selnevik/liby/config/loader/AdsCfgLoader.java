/*
 * Fetches ad data in the background from the configured URL prefix plus a path, and reports the
 * outcome to a callback when it completes. A cancelled task and a null result both go to
 * onLoadFailed with a message.
 */
package com.selnevik.liby.config.loader;

import com.selnevik.common.utils.WeakAsyncTaskUtils;
import com.selnevik.liby.config.AdConfigManager;
import com.selnevik.liby.config.model.AdsData;

public class AdsCfgLoader extends WeakAsyncTaskUtils<String, String, AdsData, AdsCfgLoader.AdsCfgCallback> {

    public AdsCfgLoader(AdsCfgCallback callback) {
        super(callback);
    }

    @Override
    protected AdsData doInBackground(AdsCfgCallback callback, String... args) {
        String prefix = AdConfigManager.getInstance().getUrlPrefix();
        // args[0] is passed through unchanged and args[1] is appended to the prefix, so at least
        // two arguments are required or indexing throws.
        return AdsFetcher.fetch(args[0], prefix + args[1]);
    }

    @Override
    protected void onPostExecute(AdsCfgCallback callback, AdsData adsData) {
        if (isCancelled()) {
            callback.onLoadFailed("load failde : cancel");
            return;
        }
        if (adsData != null) {
            callback.onLoaded(adsData);
        } else {
            callback.onLoadFailed("load failde : no ads data");
        }
    }

    public interface AdsCfgCallback {
        void onLoaded(AdsData adsData);

        void onLoadFailed(String message);
    }
}
