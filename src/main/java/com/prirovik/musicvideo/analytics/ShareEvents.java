/*
 * Logs a bare "ShareVideoFuncClick" Answers event, without attributes, each time logShareVideo is
 * called.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class ShareEvents {
    public static void logShareVideo() {
        AnswersLogger.log(new CustomEvent("ShareVideoFuncClick"));
    }
}
