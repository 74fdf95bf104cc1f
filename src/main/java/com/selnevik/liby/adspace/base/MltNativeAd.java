/*
 * A loaded ad, reduced to the view the caller places.
 */
package com.selnevik.liby.adspace.base;

import android.view.View;

/**
 * A loaded ad, as the caller gets it.
 */
public interface MltNativeAd {
    View getAdView();
}
