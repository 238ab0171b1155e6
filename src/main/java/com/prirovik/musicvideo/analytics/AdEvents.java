/*
 * Sends one Answers custom event, without attributes, each time logVideoMakerAdClick is called.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class AdEvents {
    public static void logVideoMakerAdClick() {
        AnswersLogger.log(new CustomEvent("VideoMakerAdFuncClick"));
    }
}
