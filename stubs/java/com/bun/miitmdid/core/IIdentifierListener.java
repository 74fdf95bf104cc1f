package com.bun.miitmdid.core;

/**
 * Stand-in for the device identifier library's listener.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
