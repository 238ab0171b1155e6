/*
 * Holds the settings a subclass reads while building a node. These are which of the provider's
 * items to draw, an optional filter name that selects the filtered variant of that item, and an
 * optional interpolator name looked up through the provider.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import android.text.TextUtils;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;
import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.processor.Processor;
import com.prirovik.videorecorder.bitmaprecorder.template.InterpolatorLookup;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

/**
 * A processor that draws one of the provider's items, optionally filtered, with an optional
 * interpolator.
 */
public abstract class BitmapProcessor extends Processor {
    private int bitmapIndex;
    private String filter;
    private String interpolator;

    public void setBitmapIndex(int bitmapIndex) {
        this.bitmapIndex = bitmapIndex;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setInterpolator(String interpolator) {
        this.interpolator = interpolator;
    }

    protected SceneItem getBitmap(TemplateProvider provider) {
        // A null or empty filter name means the plain item.
        if (TextUtils.isEmpty(filter)) {
            return provider.getItem(bitmapIndex);
        }
        return provider.getItemWithFilter(bitmapIndex, filter);
    }

    /**
     * Gives the node the named interpolator, where a name and a lookup are set.
     */
    protected void configureNode(BitmapNode node, TemplateProvider provider) {
        InterpolatorLookup lookup = provider.getInterpolators();
        // Without a name or a lookup, the node keeps whatever interpolator it had; BitmapNode
        // treats having none as linear progress.
        if (!TextUtils.isEmpty(interpolator) && lookup != null) {
            node.setInterpolator(lookup.getInterpolator(interpolator));
        }
    }
}
