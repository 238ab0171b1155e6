/*
 * Holds one bitmap, set once at construction, so that providers, processors and nodes can pass a
 * picture around as a single unit.
 */
package com.prirovik.videorecorder.bitmaprecorder;

import android.graphics.Bitmap;

/**
 * One decoded picture of the slideshow that nodes draw.
 */
public class SceneItem {
    private final Bitmap bitmap;

    public SceneItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
