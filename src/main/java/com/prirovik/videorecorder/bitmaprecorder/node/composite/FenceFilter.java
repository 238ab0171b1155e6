/*
 * Builds a BaseFilter of two layers: the given node first and a SlideNode of src on top. It
 * forwards range and direction to that SlideNode, so the node beneath shows through as the strips
 * slide away.
 */
package com.prirovik.videorecorder.bitmaprecorder.node.composite;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.SlideNode;

/**
 * The node underneath, and src on top cut into count strips that slide away.
 */
public class FenceFilter extends BaseFilter {
    private final SlideNode fence;

    public FenceFilter(BitmapNode node, SceneItem src, int count) {
        fence = new SlideNode(src, count);
        add(node);
        add(fence);
    }

    public void setRange(float from, float to) {
        fence.setRange(from, to);
    }

    public void setDirection(SlideNode.SlideDirection direction) {
        fence.setDirection(direction);
    }
}
