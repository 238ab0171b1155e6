/*
 * Logs a "TransitionClickType" event whose "Type" attribute is the transition name passed by the
 * caller, used exactly as given.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class TransitionEvents {
    public static void logTransitionClick(final String name) {
        final CustomEvent event = new CustomEvent("TransitionClickType");
        event.putCustomAttribute("Type", name);
        AnswersLogger.log(event);
    }
}
