/*
 * Every node keeps a duration, a frame rate and an optional interpolator. prepareFrame turns a
 * time into progress, which draw and animate then read, so prepareFrame must run before each draw.
 * Subclasses override getDuration or prepareFrame to pass time on to their children.
 */
package com.prirovik.videorecorder.bitmaprecorder.node;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Interpolator;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;

/**
 * The base of all that is drawn. Times are in milliseconds; a node fills the whole canvas it draws
 * on.
 */
public abstract class BitmapNode {
    private int duration;
    private int frameRate;
    private Interpolator interpolator;
    /**
     * The share of the node's duration reached by the prepared frame, shaped by the interpolator.
     */
    protected float progress;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Set by the pipeline the node is added to.
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getFrameCount() {
        // Truncates: 5000 ms at 30 fps gives 150 frames, and 1010 ms gives 30.
        return getDuration() * frameRate / 1000;
    }

    /**
     * Prepares the frame at time ms into a node that lasts duration ms; a time past the end holds
     * the last state. Returns whether the node draws anything at that time.
     */
    public boolean prepareFrame(int time, int duration) {
        // Clamped to 0..1, so 750 ms into 3000 ms gives 0.25. A zero or negative duration jumps
        // straight to the end state.
        float share = duration > 0 ? Math.max(0f, Math.min(1f, (float) time / duration)) : 1f;
        progress = interpolator == null ? share : interpolator.getInterpolation(share);
        return true;
    }

    /**
     * Draws the prepared frame.
     */
    public abstract void draw(Canvas canvas);

    protected float animate(float from, float to) {
        // Linear between from and to by progress: from 0 to 200 at progress 0.25 gives 50.
        return from + (to - from) * progress;
    }

    protected static void drawItem(Canvas canvas, SceneItem item, Paint paint) {
        if (item != null) {
            drawBitmap(canvas, item.getBitmap(), paint);
        }
    }

    /**
     * Draws the bitmap scaled to the whole canvas.
     */
    protected static void drawBitmap(Canvas canvas, Bitmap bitmap, Paint paint) {
        if (bitmap != null) {
            // A null source rect stretches the whole bitmap over the canvas, without keeping its
            // aspect ratio.
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
        }
    }
}
