/*
 * It is a checked exception, so every FileStorage path helper forces its caller to handle missing
 * storage.
 */
package com.prirovik.musicvideo.exceptions;

/**
 * The app's external storage or one of its folders can't be had.
 */
public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }
}
