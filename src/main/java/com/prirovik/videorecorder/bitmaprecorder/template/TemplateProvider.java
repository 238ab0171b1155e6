package com.prirovik.videorecorder.bitmaprecorder.template;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;

public interface TemplateProvider {
	/* get a scene item from template */
	SceneItem getItem(int idx);

	/**
	 * Like getItem, but with the named filter applied to the item.
	 */
	SceneItem getItemWithFilter(int idx, String filterName);

	/* get interpolator */
	InterpolatorLookup getInterpolators();
}
