/*
 * Resolves a filter name to a GPUImage filter instance.
 */
package com.prirovik.videorecorder.bitmaprecorder.template;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public interface FilterLookup {
	GPUImageFilter findFilter(String name);
}
