/*
 * One ad source: started by loadAd, released by destroy, and tagged with its space.
 */
package com.selnevik.liby.adspace.base;

import com.selnevik.liby.config.AdConfigManager.AdSpaceType;

/**
 * One ad source of a waterfall.
 */
public interface AdDelegate {
    void loadAd();

    void destroy();

    AdSpaceType getAdSpace();
}
