/*
 * Copies data onto local storage and prepares output locations for recordings. createOutputPath
 * asks FileStorage for a timestamped recording path and creates its folder when absent. copyAsset
 * and copyFile both stream bytes through a 1 KB buffer, the first from the app's assets and the
 * second between two file paths. copyAsset reports failure by throwing and copyFile by returning
 * false.
 */
package com.prirovik.musicvideo.photo.video.files;

import android.content.res.AssetManager;

import com.prirovik.musicvideo.FileStorage;
import com.prirovik.musicvideo.exceptions.StorageException;
import com.prirovik.zenutilis.log.ErrorLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Builds the path from a fresh timestamp. If FileStorage throws, the error is logged and the
     * still-unset path is returned with no folder created; otherwise the parent folder is
     * requested when absent.
     */
    public static String createOutputPath() {
        String path = "";
        try {
            path = FileStorage.getRecordVideoPath(FileStorage.createTimestamp());
        } catch (StorageException e) {
            ErrorLogger.log(e);
            return path;
        }
        File outputFile = new File(path);
        File outputDir = outputFile.getParentFile();
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        return path;
    }

    /**
     * Streams the asset into destFile in 1 KB chunks. On an IOException destFile is deleted and the
     * exception passed on, so no caller goes on with a missing or partly written file.
     */
    public static void copyAsset(String sourcePath, File destFile, AssetManager am) throws IOException {

        InputStream is = null;
        OutputStream os = null;
        try {
            is = am.open(sourcePath);
            os = new FileOutputStream(destFile);
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            destFile.delete();
            throw e;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * Prints rather than throws anything close raises, so it can run in a finally block without
     * replacing an exception already in flight.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the whole source was read and written without an IOException, and the
     * source must be an existing regular file. An existing destination is deleted first; otherwise
     * missing parent folders are created, and failing that returns false before any stream opens.
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        boolean copyOk = false;
        File srcFile = new File(srcPath);
        if (!srcFile.exists() || !srcFile.isFile()) {
            return false;
        }

        File dstFile = new File(dstPath);
        if (dstFile.exists()) {
            dstFile.delete();
        } else if (!dstFile.getParentFile().exists() && !dstFile.getParentFile().mkdirs()) {
            return false;
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {   //read input stream
                out.write(buffer, 0, n);   //write to dstFile from buffer
            }
            // Reached only after the loop hits end of stream, so an exception mid-copy leaves
            // copyOk false.
            copyOk = true;
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        } finally {
            // Output is closed before input, and an IOException from closing is printed without
            // changing the result already decided.
            try {
                if (out != null) {
                    out.close();   //close output stream
                }
                if (in != null) {
                    in.close();   //close input stream
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return copyOk;
    }
}
