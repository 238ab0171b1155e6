/*
 * Resolves an interpolator name to an Android animation Interpolator.
 */
package com.prirovik.videorecorder.bitmaprecorder.template;

import android.view.animation.Interpolator;

public interface InterpolatorLookup {
	Interpolator getInterpolator(String name);
}
