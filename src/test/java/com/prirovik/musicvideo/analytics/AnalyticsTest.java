/*
 * Checks the text the analytics helpers log under the Answers tag, for both the one-shot event
 * helpers and the start/finish timed event.
 */
package com.prirovik.musicvideo.analytics;

import static org.junit.Assert.assertEquals;

import com.prirovik.musicvideo.analytics.base.TimedEvent;
import com.prirovik.musicvideo.analytics.timing.DefaultTimedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Messages logged under the Answers tag, in the order they were written.
     */
    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void helpersLogTheirEventWithItsType() {
        ThemeEvents.logTheme("Summer");
        EditVideoPhotoEvents.log(11);
        VideoCreatedEvents.logVideoCreated("from_photo_video");
        VideoCreatedEvents.logVideoCreated("FROM_CAMERA");
        DeleteVideoEvents.log(null);
        AnalyticsTracker.pickPhoto();
        // Five calls give four entries: 11 photos fall in the 10-20 bucket, the FROM_CAMERA source
        // adds nothing, and a null argument gives an event with no attributes.
        assertEquals("[Theme {Type=Summer}, EditVideoPhotoCount {Type=10-20}, VideoCreatedCount {Type=PhotoVideo},"
                + " DeleteVideoFuncClick {}, MainFuncClick {Type=PickPhoto}]", logged().toString());
    }

    @Test
    public void timedEventReportsOncePerStart() {
        TimedEvent event = new DefaultTimedEvent("Export");
        event.reportSuccess();
        event.start();
        event.finish(true, 0);
        event.reportSuccess();
        event.start();
        event.finish(false, 3);
        // Only the two finish calls log. reportSuccess with no open start adds nothing, and a
        // failed finish carries its code, 3, as Type=Error3.
        assertEquals("[Export {State=Success, Duration=5s}, Export {State=Error, Type=Error3}]", logged().toString());
    }
}
