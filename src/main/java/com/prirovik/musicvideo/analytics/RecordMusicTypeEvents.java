/*
 * Records the kind of audio chosen for a recording. Each of the three methods builds a new
 * "RecordWithMusicTypeFunc" event, sets "Type" to "Music", "Dubs" or "Local", and passes it to
 * AnswersLogger, so the reports show one event split three ways.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class RecordMusicTypeEvents {
    public static void logMusic() {
        final CustomEvent event = new CustomEvent("RecordWithMusicTypeFunc");
        event.putCustomAttribute("Type", "Music");
        AnswersLogger.log(event);
    }

    public static void logDubs() {
        final CustomEvent event = new CustomEvent("RecordWithMusicTypeFunc");
        event.putCustomAttribute("Type", "Dubs");
        AnswersLogger.log(event);
    }

    public static void logLocal() {
        final CustomEvent event = new CustomEvent("RecordWithMusicTypeFunc");
        event.putCustomAttribute("Type", "Local");
        AnswersLogger.log(event);
    }
}
