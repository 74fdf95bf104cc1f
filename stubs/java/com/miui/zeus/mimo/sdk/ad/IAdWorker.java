package com.miui.zeus.mimo.sdk.ad;

/**
 * Stand-in for the ad SDK's ad worker.
 */
public interface IAdWorker {
    void load(String slotId);

    void show();

    void loadAndShow(String slotId);

    void recycle();
}
