/*
 * The immutable display option of a fullscreen video, holding only the orientation code.
 */
package com.selnevik.liby.adspace.fullscreen;

/**
 * How a fullscreen video is shown.
 */
public class MltFullscreenOption {
    private final int orientation;

    /**
     * @param orientation 1 portrait, 2 landscape, anything else as the device is held
     */
    public MltFullscreenOption(int orientation) {
        // Stored as given, with no range check.
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
