/*
 * Both methods log under the single event name "Rating": logShown sends the bare event, and
 * logFiveStar adds Type "5-Star", so the two counts can be compared.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class RatingEvents {
    public static void logShown() {
        AnswersLogger.log(new CustomEvent("Rating"));
    }

    public static void logFiveStar() {
        final CustomEvent event = new CustomEvent("Rating");
        event.putCustomAttribute("Type", "5-Star");
        AnswersLogger.log(event);
    }
}
