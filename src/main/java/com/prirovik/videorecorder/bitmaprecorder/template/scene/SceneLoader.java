package com.prirovik.videorecorder.bitmaprecorder.template.scene;

import android.graphics.Bitmap;

/**
 * Decodes the images of a scene.
 */
public interface SceneLoader {
    /**
     * Returns null when the image can't be had.
     */
    Bitmap decodeSceneImage(Scene scene, int index);
}
