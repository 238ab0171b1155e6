/*
 * Builds each item in insertion order and appends its node to a SequenceNode. Unlike the combining
 * and scene groups, it neither reads its own duration nor fills in child durations, so each
 * child's timing comes from its own build.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.composite.SequenceNode;
import com.prirovik.videorecorder.bitmaprecorder.processor.Processor;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

import java.util.ArrayList;
import java.util.List;

public class LinearProcessor extends Processor {
    List<Processor> items = new ArrayList<>();

    public void addItem(Processor processor) {
        items.add(processor);
    }

    @Override
    public BitmapNode build(TemplateProvider provider) {
        SequenceNode result = new SequenceNode();
        for (Processor p : items) {
            result.add(p.build(provider));
        }
        return result;
    }
}
