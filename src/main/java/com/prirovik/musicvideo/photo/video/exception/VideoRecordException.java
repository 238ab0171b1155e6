/*
 * Unchecked VideoException subtype for recording; it adds nothing to its parent.
 */
package com.prirovik.musicvideo.photo.video.exception;

public class VideoRecordException extends VideoException {

}
