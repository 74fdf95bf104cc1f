/*
 * An immutable width and height, turned into layout params by toLayoutParams.
 */
package com.selnevik.liby.adspace.base;

import android.view.ViewGroup;

/**
 * A requested ad size in pixels.
 */
public class SelneVikSize {
    private final int width;
    private final int height;

    public SelneVikSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Layout params of this size; without a size, the full width and the content's height.
     */
    public static ViewGroup.LayoutParams toLayoutParams(SelneVikSize size) {
        if (size == null) {
            return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The values go through unchanged: 640 by 100 gives params of 640 by 100, and -1 or -2
        // would act as MATCH_PARENT or WRAP_CONTENT.
        return new ViewGroup.LayoutParams(size.getWidth(), size.getHeight());
    }
}
