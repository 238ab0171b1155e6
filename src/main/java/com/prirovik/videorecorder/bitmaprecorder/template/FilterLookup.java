package com.prirovik.videorecorder.bitmaprecorder.template;

import jp.co.cyberagent.android.gpuimage.d_2;

public interface FilterLookup {
	/**
	 * A null result is treated by the shown caller as no such filter.
	 */
	d_2 findFilter(String name);
}
