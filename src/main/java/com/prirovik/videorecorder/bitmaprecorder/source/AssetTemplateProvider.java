/*
 * setSource must be called before the first load, because decoding reads the target size from it.
 * loadItem returns a cached item by path, or decodes the file through ImageFileSource. It then
 * scales the result to cover the target size, crops the centre, and caches it only when decoding
 * succeeds. Filtered items are made fresh from the cached item on every call.
 */
package com.prirovik.videorecorder.bitmaprecorder.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;

import java.util.HashMap;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Loads the photos at file paths as items of exactly the source's width x height (scaled and
 * centre-cropped). Items are kept by path, since a slideshow shows each photo more than once.
 */
public class AssetTemplateProvider {
    private final int maxPixels;
    private final Map<String, SceneItem> items = new HashMap<>();
    private ImageListener source;

    /**
     * No image is decoded with more than maxPixels pixels.
     */
    public AssetTemplateProvider(Context context, int maxPixels) {
        this.maxPixels = maxPixels;
    }

    public void setSource(ImageListener source) {
        this.source = source;
    }

    /**
     * Protected factory, so a subclass can supply another decoder.
     */
    protected ImageFileSource createSource(String path) {
        return new ImageFileSource(path);
    }

    /**
     * Returns null when the file can't be decoded.
     */
    public SceneItem loadItem(String path) {
        SceneItem item = items.get(path);
        if (item == null) {
            item = decode(path);
            // Failures are not cached, so a later call tries the file again.
            if (item != null) {
                items.put(path, item);
            }
        }
        return item;
    }

    public SceneItem loadFilteredItem(String path, GPUImageFilter filter) {
        SceneItem item = loadItem(path);
        // The filtered bitmap becomes a new item and is not cached.
        return item == null ? null : new SceneItem(filter.apply(item.getBitmap()));
    }

    private SceneItem decode(String path) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap decoded = createSource(path).decode(width, height, maxPixels);
        if (decoded == null) {
            return null;
        }
        // Cover scale: a 2000x1500 decode into 1080x1920 uses max(0.54, 1.28) = 1.28, which gives
        // 2560x1920. It is then moved 740 px left so that the centre shows.
        float scale = Math.max((float) width / decoded.getWidth(), (float) height / decoded.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - decoded.getWidth() * scale) / 2, (height - decoded.getHeight() * scale) / 2);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(decoded, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The decoded bitmap is needed only for this copy, so it is freed at once.
        decoded.recycle();
        return new SceneItem(bitmap);
    }
}
