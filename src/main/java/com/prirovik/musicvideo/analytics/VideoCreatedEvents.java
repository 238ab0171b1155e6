/*
 * Counts finished videos for each creation path as "VideoCreatedCount" events.
 */
package com.prirovik.musicvideo.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.prirovik.musicvideo.analytics.base.AnswersLogger;

public class VideoCreatedEvents {
    /**
     * Matching ignores case, so "from_merge" gives "MergeMusic", and any other source logs
     * nothing. Source must not be null, because equalsIgnoreCase is called on it.
     */
    public static void logVideoCreated(final String source) {
        String type = null;
        if (source.equalsIgnoreCase("FROM_MUSIC_VIDEO")) {
            type = "MusicVideo";
        }
        else if (source.equalsIgnoreCase("FROM_PHOTO_VIDEO")) {
            type = "PhotoVideo";
        }
        else if (source.equalsIgnoreCase("FROM_MERGE")) {
            type = "MergeMusic";
        }
        if (type != null) {
            AnswersLogger.log(new CustomEvent("VideoCreatedCount").putCustomAttribute("Type", type));
        }
    }
}
