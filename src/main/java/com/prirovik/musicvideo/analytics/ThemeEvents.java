/*
 * Logs theme use under two event names, "Theme" and "ThemeClick". Each carries the caller's theme
 * name as its "Type" attribute, passed through with no mapping or checking.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class ThemeEvents {
    public static void logTheme(final String name) {
        final CustomEvent event = new CustomEvent("Theme");
        event.putCustomAttribute("Type", name);
        AnswersLogger.log(event);
    }

    public static void logThemeClick(final String name) {
        final CustomEvent event = new CustomEvent("ThemeClick");
        event.putCustomAttribute("Type", name);
        AnswersLogger.log(event);
    }
}
