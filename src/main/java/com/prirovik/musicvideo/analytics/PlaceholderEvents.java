/*
 * Two static methods, logFirst and logSecond, whose bodies do nothing when called.
 */
package com.prirovik.musicvideo.analytics;

public class PlaceholderEvents {
    public static void logFirst() {
    }

    public static void logSecond() {
    }
}
