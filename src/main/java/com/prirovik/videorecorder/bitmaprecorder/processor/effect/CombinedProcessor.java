/*
 * Builds every item and collects the nodes into one BaseFilter in insertion order. Any node whose
 * duration is not positive gets this processor's duration. This is a second, build-time fill-in
 * after the parser's, so items whose build leaves the duration unset still match the group.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.BaseFilter;
import com.prirovik.videorecorder.bitmaprecorder.processor.Processor;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

import java.util.ArrayList;
import java.util.List;

public class CombinedProcessor extends Processor {
    List<Processor> items = new ArrayList<>();

    public void addItem(Processor processor) {
        items.add(processor);
    }

    @Override
    public BitmapNode build(TemplateProvider provider) {
        BaseFilter result = new BaseFilter();
        for (Processor p : items) {
            BitmapNode node = p.build(provider);
            if (node.getDuration() <= 0) {
                node.setDuration(getDuration());
            }
            result.add(node);
        }
        return result;
    }
}
