/*
 * Each draw rebuilds a circle path centred on the frame and clips the item to it. The radius is
 * the interpolated range times half the diagonal, so a range of 1 reaches the corners.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

/**
 * The item inside a centred circle whose radius goes from/to, as a share of the half-diagonal.
 */
public class FadeNode extends BitmapNode {
    private final SceneItem item;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path circle = new Path();
    private float from = 1f;
    private float to = 1f;

    public FadeNode(SceneItem item) {
        this.item = item;
    }

    public void setRange(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public void draw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        // Reset so that circles from earlier frames don't build up in the path.
        circle.reset();
        // On a 1080x1920 frame the half-diagonal is about 1101 px, so a range of 0 to 1 at
        // progress 0.5 gives a radius near 551.
        circle.addCircle(width / 2, height / 2, animate(from, to) * (float) Math.hypot(width, height) / 2,
                Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        drawItem(canvas, item, paint);
        canvas.restore();
    }
}
