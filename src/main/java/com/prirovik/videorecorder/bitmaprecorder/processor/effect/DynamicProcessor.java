/*
 * Turns one template bitmap into a WipeNode with this processor's duration, its from/to range and
 * a WipeDirection chosen from the direction string. It then applies the inherited configureNode.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.WipeNode;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

public class DynamicProcessor extends BitmapProcessor {
    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setFrom(float from) {
        this.from = from;
    }

    public void setTo(float to) {
        this.to = to;
    }

    /**
     * Set from the required JSON direction field and only compared in build.
     */
    String direction;
    float from;
    float to;

    @Override
    public BitmapNode build(TemplateProvider provider) {
        WipeNode node = new WipeNode(getBitmap(provider));
        node.setDuration(this.getDuration());
        node.setRange(from, to);
        // The strings must match exactly, case included: left, top, RightTop, leftTop,
        // CenterToLeft, CenterToTop, CenterToLeftTop and CenterToRightTop. Any other value throws
        // a RuntimeException after the node is created but before configureNode runs.
        if (direction.equals("left")) {
            node.setDirection(WipeNode.WipeDirection.Left);
        } else if (direction.equals("top")) {
            node.setDirection(WipeNode.WipeDirection.Top);
        } else if (direction.equals("RightTop")) {
            node.setDirection(WipeNode.WipeDirection.RightTop);
        } else if (direction.equals("leftTop")) {
            node.setDirection(WipeNode.WipeDirection.LeftTop);
        } else if (direction.equals("CenterToLeft")) {
            node.setDirection(WipeNode.WipeDirection.CenterToLeft);
        } else if (direction.equals("CenterToTop")) {
            node.setDirection(WipeNode.WipeDirection.CenterToTop);
        } else if (direction.equals("CenterToLeftTop")) {
            node.setDirection(WipeNode.WipeDirection.CenterToLeftTop);
        } else if (direction.equals("CenterToRightTop")) {
            node.setDirection(WipeNode.WipeDirection.CenterToRightTop);
        } else {
            throw new RuntimeException("direction error.");
        }
        configureNode(node, provider);
        return node;
    }
}
