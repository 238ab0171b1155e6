/*
 * Logs formatted warnings and errors under one shared tag.
 */
package com.prirovik.zenutilis;

import android.util.Log;

public class ZenLog {

    private static final String TAG = "ZenLog";

    public static void warn(String format, Object... args) {
        // String.format runs before logging, so a format that doesn't match its arguments throws
        // here.
        Log.w(TAG, String.format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
