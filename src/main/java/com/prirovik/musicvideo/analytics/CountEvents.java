/*
 * Exposes a static logCount method that takes an int count and sends nothing.
 */
package com.prirovik.musicvideo.analytics;

public class CountEvents {
    public static void logCount(final int count) {
    }
}
