/*
 * Keeps a from/to pair for each property, set beforehand through the setters. Each draw reads the
 * progress prepared by BitmapNode and builds a matrix from the interpolated values. It then draws
 * the item through that matrix with an interpolated alpha. The defaults leave the item full size,
 * unrotated, opaque and in place, with both pivots at the frame centre.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.basic;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

/**
 * The item filling the frame, animated from start to end of the node: alpha, scale and rotation
 * about a point given in frame fractions, then a move in frame sizes plus one in pixels.
 */
public class MatrixNode extends BitmapNode {
    private final SceneItem item;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private float fromAlpha = 1f, toAlpha = 1f;
    private float fromOffsetX, fromOffsetY, toOffsetX, toOffsetY;
    private float fromTranslateX, fromTranslateY, toTranslateX, toTranslateY;
    /**
     * Pivot points are fractions of the frame, with 0.5 as the centre; draw multiplies them by the
     * canvas size.
     */
    private float fromScale = 1f, toScale = 1f, scaleX = 0.5f, scaleY = 0.5f;
    private float fromDegrees, toDegrees, rotateX = 0.5f, rotateY = 0.5f;

    public MatrixNode(SceneItem item) {
        this.item = item;
    }

    public void setAlpha(float from, float to) {
        fromAlpha = from;
        toAlpha = to;
    }

    /**
     * Moves the item by pixels.
     */
    public void setOffset(float fromX, float fromY, float toX, float toY) {
        fromOffsetX = fromX;
        fromOffsetY = fromY;
        toOffsetX = toX;
        toOffsetY = toY;
    }

    /**
     * Moves the item by frame widths and heights: (1, 0) to (0, 0) slides it in from the right.
     */
    public void setTranslate(float fromX, float fromY, float toX, float toY) {
        fromTranslateX = fromX;
        fromTranslateY = fromY;
        toTranslateX = toX;
        toTranslateY = toY;
    }

    public void animateScale(float from, float to) {
        animateScale(from, to, 0.5f, 0.5f);
    }

    public void animateScale(float from, float to, float centerX, float centerY) {
        fromScale = from;
        toScale = to;
        scaleX = centerX;
        scaleY = centerY;
    }

    public void animateRotate(float fromDegrees, float toDegrees) {
        animateRotate(fromDegrees, toDegrees, 0.5f, 0.5f);
    }

    public void animateRotate(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        rotateX = centerX;
        rotateY = centerY;
    }

    @Override
    public void draw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float scale = animate(fromScale, toScale);
        // Scale, then rotation, then move, each concatenated after the one before. The rotation
        // pivot and the move are therefore in frame pixels after scaling.
        matrix.setScale(scale, scale, scaleX * width, scaleY * height);
        matrix.postRotate(animate(fromDegrees, toDegrees), rotateX * width, rotateY * height);
        // Translate is in frame sizes and offset is in pixels. Translate (1, 0) to (0, 0) on a
        // 1080-wide frame is 1080 px at the start and 540 px at progress 0.5, plus the
        // interpolated offset.
        matrix.postTranslate(animate(fromTranslateX, toTranslateX) * width + animate(fromOffsetX, toOffsetX),
                animate(fromTranslateY, toTranslateY) * height + animate(fromOffsetY, toOffsetY));
        // An alpha of 0.5 becomes Math.round(127.5) = 128.
        paint.setAlpha(Math.round(255 * animate(fromAlpha, toAlpha)));
        // save and restore keep the matrix from carrying over to nodes drawn later on the same
        // canvas.
        canvas.save();
        canvas.concat(matrix);
        drawItem(canvas, item, paint);
        canvas.restore();
    }
}
