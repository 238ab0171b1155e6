/*
 * Logs music previews as a "PreviewMusicFunc" Answers event, turning the caller's source code into
 * a readable "Type" label.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class PreviewMusicEvents {
    /**
     * The constant is compared first, so a null source never matches. An unknown or null source
     * still sends the event, but without a Type. Comparison is case-sensitive; for example
     * "FROM_MY_VIDEO" gives "MyVideos".
     */
    public static void log(final String source) {
        final CustomEvent event = new CustomEvent("PreviewMusicFunc");
        if ("FROM_LOCAL_VIDEO".equals(source)) {
            event.putCustomAttribute("Type", "MyLibrary");
        }
        else if ("FROM_MY_VIDEO".equals(source)) {
            event.putCustomAttribute("Type", "MyVideos");
        }
        else if ("FROM_PHOTO_VIDEO".equals(source)) {
            event.putCustomAttribute("Type", "PhotoVideo");
        }
        else if ("FROM_MUSIC_VIDEO".equals(source)) {
            event.putCustomAttribute("Type", "ShootVideo");
        }
        else if ("FROM_MERGE".equals(source)) {
            event.putCustomAttribute("Type", "Merge");
        }
        AnswersLogger.log(event);
    }
}
