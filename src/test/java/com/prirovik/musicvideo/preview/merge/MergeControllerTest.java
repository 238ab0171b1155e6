/*
 * Drives MergeController against real media files from the /media test resources. One test checks
 * that an MP3 is trimmed to the one-second clip. The other checks that a null audio still yields a
 * new file holding only the recording's track, and that a missing audio file reports failure and
 * leaves the video path unchanged. Results arrive through PreviewCallback, so the helper polls
 * while running the main looper.
 */
package com.prirovik.musicvideo.preview.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.prirovik.music.beans.Audio;
import com.prirovik.music.beans.LocalAudio;
import com.prirovik.musicvideo.api.beans.MyVideo;
import com.prirovik.musicvideo.preview.callback.PreviewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MergeControllerTest {

    private static String media(String name) throws Exception {
        // Turns a classpath resource into a file path; a resource that is not present makes
        // getResource return null, so toURI throws.
        return new File(MergeControllerTest.class.getResource("/media/" + name).toURI()).getPath();
    }

    /** Merges the one-second recording with the audio and returns the outcome. */
    private static Boolean merge(Audio audio, MyVideo video) throws Exception {
        // A one-element array lets the anonymous callback write the outcome, since lambdas and
        // inner classes capture only effectively final locals; null means no answer yet.
        Boolean[] outcome = new Boolean[1];
        new MergeController(new PreviewCallback() {
            public void startProgress() {
            }

            public void onExportFinished(boolean success, MyVideo merged) {
                outcome[0] = success;
            }
        }).merge(audio, video);
        // Polls at most 200 times 20 ms, about four seconds, idling the main looper so posted
        // callbacks can run; if none arrives the helper returns null and the assertEquals fails.
        for (int i = 0; i < 200 && outcome[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }

    private static double seconds(Track track) {
        long length = 0;
        for (long duration : track.getSampleDurations()) {
            length += duration;
        }
        // Sums the sample durations in timescale units and divides by the timescale, so 44100
        // units at a timescale of 44100 give 1.0 second.
        return (double) length / track.getTrackMetaData().getTimescale();
    }

    @Test
    public void mp3AudioIsCutToTheRecording() throws Exception {
        MyVideo video = new MyVideo();
        video.setVideoFilePath(media("clip.mp4"));
        assertEquals(true, merge(new LocalAudio(media("tune.mp3"), "Tune", 0, "", ""), video));
        List<Track> tracks = MovieCreator.build(video.getVideoFilePath()).getTracks();
        // The recording's video track comes first, so the added audio is expected as the second
        // track, with the "soun" handler.
        assertEquals("soun", tracks.get(1).getHandler());
        // A tenth of a second either way around the one-second clip is accepted.
        assertTrue(seconds(tracks.get(1)) < 1.1);
        assertTrue(seconds(tracks.get(1)) > 0.9);
    }

    @Test
    public void withoutAudioTheRecordingIsSavedAloneAndAMissingFileFails() throws Exception {
        MyVideo video = new MyVideo();
        video.setVideoFilePath(media("clip.mp4"));
        assertEquals(true, merge(null, video));
        // Even without audio the merge writes a new file and points the video at it.
        assertTrue(!video.getVideoFilePath().equals(media("clip.mp4")));
        assertEquals(1, MovieCreator.build(video.getVideoFilePath()).getTracks().size());

        MyVideo failed = new MyVideo();
        failed.setVideoFilePath(media("clip.mp4"));
        assertEquals(false, merge(new LocalAudio("/missing/song.m4a", "Song", 0, "", ""), failed));
        // On failure the video keeps its original path.
        assertEquals(media("clip.mp4"), failed.getVideoFilePath());
    }
}
