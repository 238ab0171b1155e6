/*
 * Draws its children as BaseFilter does, then draws src over them with everything inside a centred
 * circle cut away. The filter's own progress sets both the radius of that circle and src's alpha.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.composite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

/**
 * The node underneath, and src on top with a circular hole at the centre that grows to the
 * corners while src's alpha goes from/to.
 */
public class TimedFilter extends BaseFilter {
    private final SceneItem src;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path hole = new Path();
    private float fromAlpha = 1f;
    private float toAlpha = 1f;

    public TimedFilter(BitmapNode node, SceneItem src) {
        this.src = src;
        add(node);
    }

    public void setAlpha(float from, float to) {
        fromAlpha = from;
        toAlpha = to;
    }

    @Override
    public boolean prepareFrame(int time, int duration) {
        super.prepareFrame(time, duration);
        // Always true, so src is drawn even on frames where the node underneath shows nothing.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        hole.reset();
        // The radius is progress times half the diagonal. At 0, src covers the frame; at 1, the
        // circle reaches the corners and src is gone.
        hole.addCircle(width / 2, height / 2, progress * (float) Math.hypot(width, height) / 2, Path.Direction.CW);
        paint.setAlpha(Math.round(255 * animate(fromAlpha, toAlpha)));
        canvas.save();
        // clipOutPath keeps only the area outside the circle.
        canvas.clipOutPath(hole);
        drawItem(canvas, src, paint);
        canvas.restore();
    }
}
