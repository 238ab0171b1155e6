/*
 * Splits the frame into count equal strips along the direction's axis. For each strip it clips to
 * the strip's slot, then shifts the canvas along the direction by the hidden share of a strip. It
 * then clips again to the same rectangle in the shifted space, so only the item's own strip is
 * drawn, moved towards the direction.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.basic;

import android.graphics.Canvas;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

/**
 * The item cut into count strips across its direction, each sliding out of its own slot towards
 * that direction, so that only the shown share (from/to) of every strip stays in view.
 */
public class SlideNode extends BitmapNode {

    public enum SlideDirection {
        ToLeft(-1, 0), ToTop(0, -1), ToRight(1, 0), ToBottom(0, 1);

        final int x;
        final int y;

        SlideDirection(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    private final SceneItem item;
    private final int count;
    private SlideDirection direction = SlideDirection.ToLeft;
    private float from = 1f;
    private float to = 1f;

    public SlideNode(SceneItem item, int count) {
        this.item = item;
        this.count = count;
    }

    public void setDirection(SlideDirection direction) {
        this.direction = direction;
    }

    public void setRange(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public void draw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float stripWidth = direction.x != 0 ? width / count : width;
        float stripHeight = direction.y != 0 ? height / count : height;
        // The share of each strip pushed out of its slot: a range of 1 to 0 goes from fully shown
        // to fully hidden.
        float hidden = 1f - animate(from, to);
        for (int i = 0; i < count; i++) {
            float left = direction.x != 0 ? i * stripWidth : 0;
            float top = direction.y != 0 ? i * stripHeight : 0;
            canvas.save();
            // First clip: the strip's slot on the frame.
            canvas.clipRect(left, top, left + stripWidth, top + stripHeight);
            canvas.translate(direction.x * hidden * stripWidth, direction.y * hidden * stripHeight);
            // Second clip, in shifted coordinates: the item's own strip, so neighbouring strips
            // never show in this slot. With ToLeft, 4 strips on a 1080-wide frame and hidden 0.5,
            // the shift is -135, so slot 270..540 shows item x 405..540 at frame x 270..405.
            canvas.clipRect(left, top, left + stripWidth, top + stripHeight);
            drawItem(canvas, item, null);
            canvas.restore();
        }
    }
}
