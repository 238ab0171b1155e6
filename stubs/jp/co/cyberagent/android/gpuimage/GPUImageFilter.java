package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for the GPU image filter base class. No GPU renderer runs here, so applying the filter
 * returns the bitmap unchanged.
 */
public class GPUImageFilter {
    public Bitmap apply(Bitmap bitmap) {
        return bitmap;
    }
}
