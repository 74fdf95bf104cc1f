/*
 * The two things a source's reporting side may ask of its waterfall: move on to the next source,
 * and the sid it serves.
 */
package com.selnevik.liby.adspace.base;

/**
 * What a delegate's reporting side sees of its waterfall.
 */
public interface AdController {
    /**
     * Drops the current source and returns the next usable one, or null when none is left.
     */
    AdDelegate stepToNext(String errMsg);

    int getSid();
}
