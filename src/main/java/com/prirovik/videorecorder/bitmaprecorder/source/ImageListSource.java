/*
 * Reports the fixed width and height given at construction, which AssetTemplateProvider uses as
 * the size to scale and crop each photo to.
 */
package com.prirovik.videorecorder.bitmaprecorder.source;

import java.util.List;

/**
 * The size a slideshow's photos are loaded at; the photos themselves are loaded by path.
 */
public class ImageListSource implements ImageListener {
    private final int width;
    private final int height;

    public ImageListSource(List<String> paths, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
