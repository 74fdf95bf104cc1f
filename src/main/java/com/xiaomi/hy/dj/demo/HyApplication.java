/*
 * Application that initializes the HyDJ SDK when the application object is created, logs whether
 * initialization completed or failed, and forwards termination to the SDK's singleton.
 */
package com.xiaomi.hy.dj.demo;

import android.app.Application;
import android.util.Log;

import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class HyApplication extends Application {

    private static final String TAG = "OfflineSDKDemo";

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化demo
        HyDJ.init(this, "YOUR_APP_ID", "YOUR_APP_KEY", new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.i(TAG, " init completed.");
            }

            @Override
            public void onInitFail(String error) {
                Log.i(TAG, " init fail. " + error);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Termination is passed to the instance returned by getInstance, after the framework's own
        // onTerminate has run.
        HyDJ.getInstance().onTerminate(this);
    }
}
