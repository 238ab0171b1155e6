/*
 * Small stream and file helpers that drain a stream into memory or into another stream, and
 * recursively clear a folder.
 */
package com.prirovik.zenutilis;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    /**
     * Reads the stream to its end; the caller closes it.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in chunks of at most 8192 bytes, so memory use stays flat however long the stream
        // is.
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
    }

    /**
     * Deletes everything inside dir, and dir itself when deleteDir is true. A missing folder is
     * left alone.
     */
    public static void deleteFiles(String dir, boolean deleteDir) {
        File folder = new File(dir);
        // listFiles gives null when the path is missing or is not a folder, and that is how a
        // missing folder is skipped.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subfolders are emptied before they are removed, because File.delete fails on
                    // a folder that still has entries; failed deletes are not reported.
                    deleteFiles(file.getPath(), true);
                } else {
                    file.delete();
                }
            }
        }
        if (deleteDir) {
            folder.delete();
        }
    }
}
