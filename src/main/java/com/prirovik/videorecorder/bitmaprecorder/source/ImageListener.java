/*
 * Implementations supply the target size for decoded items, and AssetTemplateProvider reads both
 * values.
 */
package com.prirovik.videorecorder.bitmaprecorder.source;

/**
 * Gives the size that loaded items are scaled and cropped to.
 */
public interface ImageListener {
    int getWidth();

    int getHeight();
}
