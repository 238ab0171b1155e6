/*
 * Single funnel that hands each custom event to the shared Answers instance for reporting.
 */
package com.prirovik.musicvideo.analytics.base;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class AnswersLogger {
    public static void log(final CustomEvent event) {
        Answers.getInstance().logCustom(event);
    }
}
