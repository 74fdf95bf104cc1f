package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the device identifier library's entry point. It answers at once, on the caller's
 * thread, and returns 0 (the library's "done" code).
 */
public final class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        IdSupplier supplier = new IdSupplier(context);
        listener.OnSupport(supplier.isSupported(), supplier);
        return 0;
    }
}
