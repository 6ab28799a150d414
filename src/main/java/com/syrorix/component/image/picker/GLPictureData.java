package com.syrorix.component.image.picker;

/**
 * One picture or video of the picker: its path, size in bytes, time (seconds, as MediaStore's
 * date_added) and, for a video, its length in milliseconds.
 */
public class GLPictureData {
    String path;
    long size;
    long time;
    int duration;
    boolean video;

    public String getPath() {
        return path;
    }
}
