/*
 * Fills the whole canvas with one fixed colour on every frame, covering what lies underneath when
 * the colour is opaque; progress has no effect.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.canvas;

import android.graphics.Canvas;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

/**
 * The frame filled with one colour.
 */
public class ColorNode extends BitmapNode {
    private final int color;

    public ColorNode(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(color);
    }
}
