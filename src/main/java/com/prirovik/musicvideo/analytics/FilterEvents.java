/*
 * Logs a bare "FilterFunc" Answers event, with no attributes, each time logFilter is called.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class FilterEvents {
    public static void logFilter() {
        AnswersLogger.log(new CustomEvent("FilterFunc"));
    }
}
