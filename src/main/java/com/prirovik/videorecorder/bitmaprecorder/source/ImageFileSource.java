/*
 * Reads only the file's bounds first, picks a power-of-two sample size from them, then decodes the
 * file once at that size.
 */
package com.prirovik.videorecorder.bitmaprecorder.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file no larger than needed.
 */
public class ImageFileSource {
    private final String path;

    public ImageFileSource(String path) {
        this.path = path;
    }

    /**
     * Halves the decoded size while it stays at least width x height, then while it holds more
     * than maxPixels. Returns null when the file can't be decoded.
     */
    public Bitmap decode(int width, int height, int maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000x3000 file into 1080x1920, halving would give a height of 1500, below 1920, so
        // the sample stays 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        // The long product avoids int overflow. With maxPixels of 4,000,000, the file's 12,000,000
        // pixels need sample 2, which gives 3,000,000.
        while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
