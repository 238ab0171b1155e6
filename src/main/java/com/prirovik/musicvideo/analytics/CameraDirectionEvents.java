/*
 * Records the camera direction chosen for recording: both methods log a
 * "RecordCameraDirectionFunc" event through AnswersLogger, differing only in the "Type" attribute,
 * "Front" or "Back".
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class CameraDirectionEvents {
    public static void logFront() {
        final CustomEvent event = new CustomEvent("RecordCameraDirectionFunc");
        event.putCustomAttribute("Type", "Front");
        AnswersLogger.log(event);
    }

    public static void logBack() {
        final CustomEvent event = new CustomEvent("RecordCameraDirectionFunc");
        event.putCustomAttribute("Type", "Back");
        AnswersLogger.log(event);
    }
}
