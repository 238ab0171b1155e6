/*
 * Builds a HoldNode for the chosen item with the processor's duration, then applies the
 * interpolator; the node's look does not change over that time.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.HoldNode;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

/**
 * The item, still, for the processor's duration.
 */
public class StableCanvasProcessor extends BitmapProcessor {
    @Override
    public BitmapNode build(TemplateProvider provider) {
        HoldNode node = new HoldNode(getBitmap(provider));
        node.setDuration(getDuration());
        configureNode(node, provider);
        return node;
    }
}
