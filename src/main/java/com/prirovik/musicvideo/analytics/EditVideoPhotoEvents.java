/*
 * Logs how many items an edit involved as an "EditVideoPhotoCount" event, with the count bucketed
 * into a "Type" label.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class EditVideoPhotoEvents {
    public static void log(final int count) {
        final CustomEvent event = new CustomEvent("EditVideoPhotoCount");
        // Each bucket includes its upper bound, so 10 gives "1-10" and 11 gives "10-20" even
        // though the labels share a bound. Zero and negative counts give "0"; 31 and above give
        // "More than 30".
        if (count <= 0) {
            event.putCustomAttribute("Type", "0");
        }
        else if (count <= 10) {
            event.putCustomAttribute("Type", "1-10");
        }
        else if (count <= 20) {
            event.putCustomAttribute("Type", "10-20");
        }
        else if (count <= 30) {
            event.putCustomAttribute("Type", "20-30");
        }
        else {
            event.putCustomAttribute("Type", "More than 30");
        }
        AnswersLogger.log(event);
    }
}
