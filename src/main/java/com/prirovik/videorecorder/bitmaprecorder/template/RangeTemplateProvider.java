/*
 * Exposes the slice [start, end) of a FileTemplateProvider as a zero-based TemplateProvider,
 * shifting each index by start before delegating.
 */
package com.prirovik.videorecorder.bitmaprecorder.template;

import com.prirovik.videorecorder.bitmaprecorder.SceneItem;

public class RangeTemplateProvider implements TemplateProvider {

	FileTemplateProvider source;

	int start;
	int end;

	public RangeTemplateProvider(FileTemplateProvider source, int start , int end) {
		this.source = source;
		this.start = start;
		this.end = end;
	}

	@Override
	public SceneItem getItem(int idx) {
		// For example, with start 5 and end 8, idx 2 maps to 7, while idx 3 maps to 8 and throws.
		int actualIndex = start + idx;
		if (actualIndex >= end) {
			throw new IndexOutOfBoundsException("TemplateProviderFactoryWrapper: " + actualIndex + " in " + start
					+ " to " + end);
		}

		return source.getItem(actualIndex);
	}

	@Override
	public SceneItem getItemWithFilter(int idx, String template) {
		int actualIndex = start + idx;
		if (actualIndex >= end) {
			throw new IndexOutOfBoundsException("TemplateProviderFactoryWrapper: " + actualIndex + " in " + start
					+ " to " + end);
		}
		return source.getItemWithFilter(actualIndex, template);
	}

	@Override
	public InterpolatorLookup getInterpolators() {
		// Interpolators do not depend on the range, so the source's lookup is returned as it is.
		return source.getInterpolators();
	}

}
