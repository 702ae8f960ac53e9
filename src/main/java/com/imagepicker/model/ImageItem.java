package com.imagepicker.model;

/**
 * One picture or video of the device: its file path, when it was added and, for a video, its
 * length (ms; 0 for a picture).
 */
public class ImageItem {
    private final String path;
    private final long addTime;
    private final long duration;

    public ImageItem(String path, long addTime, long duration) {
        this.path = path;
        this.addTime = addTime;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getAddTime() {
        return addTime;
    }

    public long getDuration() {
        return duration;
    }
}
