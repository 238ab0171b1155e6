/*
 * Wraps one template bitmap in a FadeNode that carries this processor's duration and its from/to
 * range. It then hands the node and the provider to the inherited configureNode.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.canvas.FadeNode;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

public class CircleProcessor extends BitmapProcessor {
    public void setFrom(float from) {
        this.from = from;
    }

    public void setTo(float to) {
        this.to = to;
    }

    /**
     * Both range ends are copied into the node unchanged by build.
     */
    float from;
    float to;

    @Override
    public BitmapNode build(TemplateProvider provider) {
        FadeNode node = new FadeNode(getBitmap(provider));
        node.setDuration(getDuration());
        node.setRange(from, to);
        configureNode(node, provider);
        return node;
    }
}
