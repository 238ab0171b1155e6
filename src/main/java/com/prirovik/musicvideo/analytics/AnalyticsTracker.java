/*
 * Logs taps on the app's main functions as Answers custom events. Each static method builds a new
 * "MainFuncClick" event, sets its "Type" attribute to the chosen feature and hands it to
 * AnswersLogger. All four share one event name, so the reports show a single event split by type.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class AnalyticsTracker {
    public static void pickUpMusic() {
        final CustomEvent event = new CustomEvent("MainFuncClick");
        event.putCustomAttribute("Type", "PickUpMusic");
        AnswersLogger.log(event);
    }

    public static void shootFirst() {
        final CustomEvent event = new CustomEvent("MainFuncClick");
        event.putCustomAttribute("Type", "ShootFirst");
        AnswersLogger.log(event);
    }

    public static void videos() {
        final CustomEvent event = new CustomEvent("MainFuncClick");
        event.putCustomAttribute("Type", "Videos");
        AnswersLogger.log(event);
    }

    public static void pickPhoto() {
        final CustomEvent event = new CustomEvent("MainFuncClick");
        event.putCustomAttribute("Type", "PickPhoto");
        AnswersLogger.log(event);
    }
}
