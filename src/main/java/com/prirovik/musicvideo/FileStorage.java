/*
 * Builds the paths the recorder and exporter write to. getExternalFilesDir resolves the app's
 * external files folder and throws StorageException when it is null, and makeDir creates a folder
 * on demand. Recordings and saved videos share the same timestamp-plus-.mp4 naming from
 * createTimestamp. saveThumbnail works from a finished video's path and swaps its extension for
 * .jpg.
 */
package com.prirovik.musicvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.prirovik.musicvideo.exceptions.StorageException;
import com.prirovik.zenutilis.log.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's folders on external storage: the record folder holds the raw recordings, which the
 * editor empties when it closes; the saved-videos folder (Movies) holds the finished videos.
 */
public class FileStorage {

    private static final int THUMBNAIL_SIZE = 320;

    public static String createTimestamp() {
        // Milliseconds keep two names made within the same second apart, and Locale.US keeps the
        // digits ASCII whatever the device language is.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public static String getRecordVideoPath(String timestamp) throws StorageException {
        // Passing null makes getRecordDir fall back to the application context, so this can be
        // called without a Context.
        return new File(getRecordDir(null), timestamp + ".mp4").getAbsolutePath();
    }

    public static String getSavedVideoPath(String timestamp) throws StorageException {
        // This is the Movies folder inside the app's own external files folder, created on first
        // use, not the public Movies folder.
        return new File(makeDir(getExternalFilesDir(null, Environment.DIRECTORY_MOVIES)), timestamp + ".mp4")
                .getAbsolutePath();
    }

    /**
     * A null context means the application's.
     */
    public static File getRecordDir(Context context) throws StorageException {
        return makeDir(new File(getExternalFilesDir(context, null), "record"));
    }

    /**
     * Keeps a small JPEG of the photo beside the video, under the video's name (a.mp4 gives a.jpg).
     */
    public static void saveThumbnail(String photoPath, String videoPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the width and height into options, so the full image is
        // never loaded to pick the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        // The larger side is divided by 320 and the result is kept at least 1. For example, a
        // 4000x3000 photo gives 12, while a 200x150 photo gives 0, which is raised to 1. If the
        // bounds can't be read, outWidth is negative and this also gives 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        // A null bitmap means the photo couldn't be decoded; in that case no thumbnail is written.
        if (bitmap == null) {
            return;
        }
        // Everything after the last dot is replaced, so ".../x.mp4" becomes ".../x.jpg". This
        // relies on the video path having an extension, which the .mp4 paths built here always
        // have.
        String thumbnailPath = videoPath.substring(0, videoPath.lastIndexOf('.')) + ".jpg";
        try (FileOutputStream out = new FileOutputStream(thumbnailPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // A write failure is logged and not thrown, so a missing thumbnail never stops the
            // caller.
            ErrorLogger.log(e);
        }
    }

    private static File getExternalFilesDir(Context context, String type) throws StorageException {
        if (context == null) {
            // The static context is set in MusicVideoApplication.onCreate, so the null fallback
            // works once the application has started.
            context = MusicVideoApplication.getContext();
        }
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            throw new StorageException("External storage is not available");
        }
        return dir;
    }

    private static File makeDir(File dir) throws StorageException {
        // An existing folder passes straight through; otherwise mkdirs also creates any missing
        // parent folders.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new StorageException("Cannot create " + dir);
        }
        return dir;
    }
}
