/*
 * Initialises one of two advertising SDKs, chosen by an integer ad type, with each SDK guarded by
 * its own once-only flag. init passes the application context and config string to
 * AdlibInitializer for 100030 or MimoInitializer for 100060, and ignores other types. isReady
 * reports the shared ready flag for 100010 and true for every other type.
 */
package com.selnevik.liby.config;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.adlib.AdlibManager;

public final class SdkInitializer {

    private static volatile boolean ready = false;

    public static void init(Context context, int adType, String adCfg) {
        Context appContext = context.getApplicationContext();
        switch (adType) {
            case 100030:
                AdlibInitializer.initAdlib(appContext, adCfg);
                break;
            case 100060:
                MimoInitializer.initMimo(appContext, adCfg);
                break;
            default:
                break;
        }
    }

    public static boolean isReady(int adType) {
        switch (adType) {
            case 100010:
                return ready;
        }
        return true;
    }

    private static final class AdlibInitializer {
        private static volatile boolean initialized = false;

        private static void initAdlib(Context context, String adCfg) {
            // A null or empty config is skipped without setting the flag, so a later call that has
            // a config can still initialise. The flag is set only after AdlibManager.init returns,
            // so if that throws, a later call tries again.
            if (!initialized && !TextUtils.isEmpty(adCfg)) {
                AdlibManager.getInstance().init(adCfg, null, context);
                initialized = true;
            }
        }

    }

    private static final class MimoInitializer {
        private static volatile boolean initialized = false;

        // adCfg holds the three MimoSdk.init arguments separated by '_'.
        private static void initMimo(Context context, String adCfg) {
            if (!initialized && adCfg != null) {
                // Set before parsing, so a malformed config is never retried; a null one is skipped
                // and allows a retry on a later call.
                initialized = true;
                // For example, "a_b_c" splits into three parts, passed in order as the three
                // MimoSdk.init strings. "a_b" gives two parts, so MimoSdk.init is skipped.
                String[] cfg = adCfg.split("_");
                if (cfg.length == 3) {
                    // The listener only logs; success or failure is not recorded anywhere.
                    MimoSdk.init(context, cfg[0], cfg[1], cfg[2], new IMimoSdkListener() {
                        @Override
                        public void onSdkInitSuccess() {
                            LogUtils.d("mlttag", "MIMO onSdkInitSuccess");
                        }

                        @Override
                        public void onSdkInitFailed() {
                            LogUtils.d("mlttag", "MIMO onSdkInitFailed");
                        }
                    });
                }
            }
        }
    }
}
