/*
 * Exports a recording. merge reports startProgress, runs save on an AsyncExecutor thread, then
 * posts onExportFinished to the main thread. save picks a timestamped file in the saved-videos
 * folder and either copies the recording there or muxes it with the audio. The audio path goes
 * through openAudio (an mp4 container or raw mp3) and crop (cut to the video's length). Only a
 * successful save rewrites the MyVideo's path; any exception deletes the partial output.
 */
package com.prirovik.musicvideo.preview.merge;

import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.prirovik.music.beans.Audio;
import com.prirovik.musicvideo.FileStorage;
import com.prirovik.musicvideo.api.beans.MyVideo;
import com.prirovik.musicvideo.photo.video.files.FileUtils;
import com.prirovik.musicvideo.preview.callback.PreviewCallback;
import com.prirovik.musicvideo.utils.AsyncExecutor;
import com.prirovik.zenutilis.FileHelper;
import com.prirovik.zenutilis.log.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

/**
 * Writes the finished video into the saved-videos folder: the recording with the audio's track
 * cut to the recording's length, or the recording alone when there is no audio.
 */
public class MergeController {

    private PreviewCallback callback;

    public MergeController(PreviewCallback callback) {
        this.callback = callback;
    }

    /**
     * On success the video's path becomes the saved file's.
     */
    public void merge(final Audio audio, final MyVideo video) {
        callback.startProgress();
        AsyncExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                // save runs here on the background thread, and only the boolean result and the
                // same MyVideo are handed back to the main thread.
                final boolean success = save(audio, video);
                AsyncExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onExportFinished(success, video);
                    }
                });
            }
        });
    }

    private static boolean save(Audio audio, MyVideo video) {
        File output = null;
        try {
            output = new File(FileStorage.getSavedVideoPath(FileStorage.createTimestamp()));
            // With no audio, the recording is copied byte for byte; a copy that reports false
            // returns false without reaching the path update.
            if (audio == null) {
                if (!FileUtils.copyFile(video.getVideoFilePath(), output.getAbsolutePath())) {
                    return false;
                }
            } else {
                mux(video.getVideoFilePath(), audio.getDownloadPath(), output);
            }
            // The path is updated only after the file is fully written, so a failed export leaves
            // the recording path in place.
            video.setVideoFilePath(output.getAbsolutePath());
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            if (output != null) {
                // This removes whatever part of the file was written, for example the empty file
                // mux leaves when openAudio throws after the output stream was opened.
                output.delete();
            }
            return false;
        }
    }

    private static void mux(String videoPath, String audioPath, File output) throws IOException {
        // The first track of the recording is taken as the video; the recorder writes a single
        // H.264 track.
        Track videoTrack = MovieCreator.build(videoPath).getTracks().get(0);
        // This starts as null so the finally block only closes an audio track that was actually
        // opened.
        Track audioTrack = null;
        try (FileOutputStream out = new FileOutputStream(output)) {
            audioTrack = openAudio(audioPath);
            Movie movie = new Movie();
            // Both tracks are CroppedTracks: that drops the sources' edit lists, which isoparser
            // 1.1.22 rewrites wrongly.
            movie.addTrack(new CroppedTrack(videoTrack, 0, videoTrack.getSamples().size()));
            // The audio is cut so that it starts with the video and ends within one sample of the
            // video's end.
            movie.addTrack(crop(audioTrack, videoTrack));
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        } finally {
            videoTrack.close();
            if (audioTrack != null) {
                audioTrack.close();
            }
        }
    }

    /**
     * AAC comes from an .m4a/.mp4 file; an .mp3 is read into memory past any ID3v2 tag, since
     * MP3TrackImpl wants a frame sync at byte 0.
     */
    private static Track openAudio(String path) throws IOException {
        // Anything that doesn't end in .mp3 (such as .m4a) is opened as an MP4 container, and its
        // first track is used.
        if (!path.toLowerCase(Locale.US).endsWith(".mp3")) {
            return MovieCreator.build(path).getTracks().get(0);
        }
        byte[] bytes;
        try (InputStream in = new FileInputStream(path)) {
            // The whole file is read into memory, so the ID3 tag can be skipped by slicing the
            // array.
            bytes = FileHelper.readBytes(in);
        }
        int start = 0;
        // length > 10 guarantees that bytes 0 to 9 of the header exist before they are read.
        if (bytes.length > 10 && bytes[0] == 'I' && bytes[1] == 'D' && bytes[2] == '3') {
            // The tag size is a 28-bit syncsafe integer after the 10-byte header; a footer adds 10.
            start = 10 + ((bytes[6] & 0x7f) << 21 | (bytes[7] & 0x7f) << 14 | (bytes[8] & 0x7f) << 7 | (bytes[9] & 0x7f));
            // Bit 0x10 of the flags byte marks a footer, which is 10 more bytes to skip.
            if ((bytes[5] & 0x10) != 0) {
                start += 10;
            }
        }
        // Arrays.copyOfRange drops the tag, so MP3TrackImpl sees the first frame at byte 0.
        Track track = new MP3TrackImpl(new MemoryDataSourceImpl(Arrays.copyOfRange(bytes, start, bytes.length)));
        // Without the rewind the builder writes an empty esds box.
        AudioSampleEntry entry = (AudioSampleEntry) track.getSampleDescriptionBox().getSampleEntry();
        entry.getBoxes(ESDescriptorBox.class).get(0).getData().rewind();
        return track;
    }

    /**
     * Keeps the audio samples that start before the video ends.
     */
    private static Track crop(Track audio, Track video) {
        // Each track counts time in its own timescale, so the two lengths can only be compared
        // after converting them.
        long videoTimescale = video.getTrackMetaData().getTimescale();
        long audioTimescale = audio.getTrackMetaData().getTimescale();
        long videoLength = 0;
        // The video's length in its own timescale units is the sum of its sample durations.
        for (long duration : video.getSampleDurations()) {
            videoLength += duration;
        }
        long[] durations = audio.getSampleDurations();
        long elapsed = 0;
        int count = 0;
        // Cross-multiplying compares elapsed / audioTimescale with videoLength / videoTimescale
        // without integer division. For example, with a 3 s video (90000 at 30000) and 44100 Hz
        // audio in 1152-unit frames, the loop runs until elapsed >= 132300 and keeps 115 frames
        // (132480 units). Audio shorter than the video is kept whole.
        while (count < durations.length && elapsed * videoTimescale < videoLength * audioTimescale) {
            elapsed += durations[count++];
        }
        return new CroppedTrack(audio, 0, count);
    }
}
