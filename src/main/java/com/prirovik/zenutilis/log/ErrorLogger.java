/*
 * Logs a throwable, with its stack trace, at error level.
 */
package com.prirovik.zenutilis.log;

import android.util.Log;

public class ErrorLogger {

    public static void log(Throwable throwable) {
        // String.valueOf turns a missing message into the text null.
        Log.e("ErrorLogger", String.valueOf(throwable.getMessage()), throwable);
    }
}
