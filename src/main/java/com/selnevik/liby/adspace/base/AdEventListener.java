/*
 * Receives the single final error once every source of a waterfall has failed.
 */
package com.selnevik.liby.adspace.base;

/**
 * Told by the waterfall when its last source has failed.
 */
public interface AdEventListener {
    void onOriginalError(int adv, String errorMsg);
}
