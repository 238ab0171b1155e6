/*
 * Draws its item over the whole canvas, unchanged, on every frame; progress and the interpolator
 * have no effect on it.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.basic;

import android.graphics.Canvas;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

/**
 * The item, still.
 */
public class HoldNode extends BitmapNode {
    private final SceneItem item;

    public HoldNode(SceneItem item) {
        this.item = item;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null item draws nothing and leaves what lies underneath.
        drawItem(canvas, item, null);
    }
}
