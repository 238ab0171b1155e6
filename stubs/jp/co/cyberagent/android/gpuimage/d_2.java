package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in for a GPU image filter (names shrunk in the build the app's files come from). No GPU
 * renderer runs here, so applying the filter returns the bitmap unchanged.
 */
public class d_2 {
    public Bitmap apply(Bitmap bitmap) {
        return bitmap;
    }
}
