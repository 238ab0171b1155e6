/*
 * Animates one template bitmap through a MatrixNode. build creates the node with this processor's
 * duration, lets each TransformStep apply itself in the order the steps were added, and then calls
 * the inherited configureNode. The step classes are immutable holders, and each one forwards its
 * values to a single MatrixNode method.
 */
package com.prirovik.videorecorder.bitmaprecorder.processor.effect;

import com.prirovik.videorecorder.bitmaprecorder.node.BitmapNode;
import com.prirovik.videorecorder.bitmaprecorder.node.basic.MatrixNode;
import com.prirovik.videorecorder.bitmaprecorder.template.TemplateProvider;

import java.util.ArrayList;
import java.util.List;

public class PropertyProcessor extends BitmapProcessor {
    /**
     * Filled by addStep in JSON order. With an empty list, the node gets only its duration and the
     * shared configuration.
     */
    private List<TransformStep> steps = new ArrayList<>();

    public void addStep(TransformStep step) {
        steps.add(step);
    }

    @Override
    public BitmapNode build(TemplateProvider provider) {
        MatrixNode node = new MatrixNode(getBitmap(provider));
        node.setDuration(getDuration());
        for (TransformStep step : steps) {
            step.apply(node);
        }
        configureNode(node, provider);
        return node;
    }

    /**
     * apply is package-private, so concrete steps can only be written inside this package.
     */
    public static abstract class TransformStep {
        abstract void apply(MatrixNode node);
    }

    public static class ScaleStep extends TransformStep {
        public final float centerX;
        public final float centerY;
        public final float from;
        public final float to;
        public final boolean center;

        public ScaleStep(boolean center, float centerX, float centerY, float from, float to) {
            this.center = center;
            this.centerX = centerX;
            this.centerY = centerY;
            this.from = from;
            this.to = to;
        }

        @Override
        void apply(MatrixNode node) {
            // center selects the overload that takes a pivot. When it is false, centerX and
            // centerY are ignored even if they were given.
            if (center) {
                node.animateScale(from, to, centerX, centerY);
            } else {
                node.animateScale(from, to);
            }
        }
    }

    /**
     * Holds both end points and passes all four values to setTranslate in one call.
     */
    public static class TranslateStep extends TransformStep {
        public final float fromX;
        public final float fromY;
        public final float toX;
        public final float toY;

        public TranslateStep(float fromX, float fromY, float toX, float toY) {
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }

        @Override
        void apply(MatrixNode node) {
            node.setTranslate(fromX, fromY, toX, toY);
        }
    }

    public static class RotateStep extends TransformStep {
        public final float centerX;
        public final float centerY;
        public final float from;
        public final float to;
        public final boolean center;

        public RotateStep(boolean center, float centerX, float centerY, float from, float to) {
            this.center = center;
            this.centerX = centerX;
            this.centerY = centerY;
            this.from = from;
            this.to = to;
        }

        @Override
        void apply(MatrixNode node) {
            // Same pivot rule as ScaleStep: the centre coordinates reach animateRotate only when
            // center is true.
            if (center) {
                node.animateRotate(from, to, centerX, centerY);
            } else {
                node.animateRotate(from, to);
            }
        }
    }

    /**
     * The start and end alpha are passed to setAlpha unchanged.
     */
    public static class AlphaStep extends TransformStep {
        public final float from;
        public final float to;

        public AlphaStep(float from, float to) {
            this.from = from;
            this.to = to;
        }

        @Override
        void apply(MatrixNode node) {
            node.setAlpha(from, to);
        }
    }
}
