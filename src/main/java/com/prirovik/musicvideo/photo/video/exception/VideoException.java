/*
 * Unchecked base exception for video errors; it adds no fields or constructors.
 */
package com.prirovik.musicvideo.photo.video.exception;

public class VideoException extends RuntimeException {

}
