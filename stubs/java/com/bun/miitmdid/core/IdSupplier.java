package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Stand-in for the device identifier library's id supplier. A device's OAID comes from its
 * vendor's identifier service; here the device's ANDROID_ID stands for it, and a device without
 * one does not support OAID.
 */
public final class IdSupplier {
    private String oaid;

    IdSupplier(Context context) {
        oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isSupported() {
        return !TextUtils.isEmpty(oaid);
    }

    public String getOAID() {
        return isSupported() ? oaid : null;
    }

    public void shutDown() {
        oaid = null;
    }
}
