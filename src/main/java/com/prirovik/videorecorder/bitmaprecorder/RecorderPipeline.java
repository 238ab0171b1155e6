/*
 * Turns a frame index into a time in milliseconds and finds the node playing at that time by
 * subtracting each earlier node's duration. The result bitmap is cleared to black and only that
 * node draws on it. setRecorder supplies the bitmap, canvas and frame rate that addNode and
 * drawFrame depend on. The total frame count is the sum of each node's own count.
 */
package com.prirovik.videorecorder.bitmaprecorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its nodes one after another into the recorder's result bitmap; frame i is the time
 * i * 1000 / fps.
 */
public class RecorderPipeline {
    private final List<BitmapNode> nodes = new ArrayList<>();
    private Bitmap result;
    private Canvas canvas;
    private int frameRate;

    /**
     * Takes the recorder's result bitmap and frame rate; call it before adding nodes.
     */
    public void setRecorder(BitmapRecorder recorder) {
        result = recorder.getResultBitmap();
        // The canvas wraps the recorder's own bitmap, so whatever nodes draw here is what
        // BitmapRecorder reads back.
        canvas = new Canvas(result);
        frameRate = recorder.getFrameRate();
    }

    public void addNode(BitmapNode node) {
        // Each node gets the frame rate at the moment it is added, so nodes added before
        // setRecorder get 0.
        node.setFrameRate(frameRate);
        nodes.add(node);
    }

    public void addNodes(List<BitmapNode> nodes) {
        for (BitmapNode node : nodes) {
            addNode(node);
        }
    }

    public int getFrameCount() {
        int count = 0;
        for (BitmapNode node : nodes) {
            count += node.getFrameCount();
        }
        return count;
    }

    public Bitmap getResultBitmap() {
        return result;
    }

    /**
     * Draws frame index into the result bitmap over black; past the end the last node holds.
     */
    public void drawFrame(int index) {
        // Integer milliseconds: at 25 fps, index 30 gives 1200, and index 1 gives 40.
        int time = index * 1000 / frameRate;
        result.eraseColor(Color.BLACK);
        for (int i = 0; i < nodes.size(); i++) {
            BitmapNode node = nodes.get(i);
            // With durations 1000 and 2000, time 1200 skips the first node and draws the second at
            // 200. A time past the total still goes to the last node, which is then asked for a
            // time beyond its duration.
            if (time < node.getDuration() || i == nodes.size() - 1) {
                // The node is drawn only when prepareFrame returns true; otherwise the frame stays
                // black.
                if (node.prepareFrame(time, node.getDuration())) {
                    node.draw(canvas);
                }
                return;
            }
            time -= node.getDuration();
        }
    }
}
