/*
 * Gathers photos from two public folders on a background thread from AsyncExecutor, then hands the
 * result to onLoadFinished on the main thread through the main-looper handler. DCIM and Pictures
 * are collected into one list before sorting, so the newest-first order spans both folders, and
 * subfolders are searched too. Each file becomes a Photo holding its absolute path.
 */
package com.prirovik.musicvideo.photo.pickphoto.loader;

import android.content.Context;
import android.os.Environment;

import com.prirovik.musicvideo.data.loader.DataLoader;
import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.utils.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Loads the jpg and png files of the public DCIM and Pictures folders, newest first, in one load.
 */
public class PhotoLoader extends DataLoader<Photo> {

    public PhotoLoader(Context context) {
    }

    @Override
    protected void doLoad() {
        disable();
        AsyncExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<File>();
                collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
                collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File first, File second) {
                        // second is compared with first, which puts the larger lastModified first
                        // (newest on top); Long.compare avoids the overflow that subtracting two
                        // times could cause.
                        return Long.compare(second.lastModified(), first.lastModified());
                    }
                });
                final List<Photo> photos = new ArrayList<Photo>();
                for (File file : files) {
                    photos.add(new Photo(file.getAbsolutePath()));
                }
                // onLoadFinished is posted to the main thread, so the list it delivers is only
                // touched there.
                AsyncExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadFinished(photos);
                    }
                });
            }
        });
    }

    private static void collect(File folder, List<File> files) {
        File[] children = folder.listFiles();
        // A folder that doesn't exist or can't be read returns null and adds nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png)")) {
                files.add(child);
            }
        }
    }
}
