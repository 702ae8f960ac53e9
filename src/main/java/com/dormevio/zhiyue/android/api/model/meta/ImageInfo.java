/*
 * Describes one image by id, path, img and type strings plus an int width and height.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    /**
     * img, type and path are public fields with no accessors, while imageId, width and height are
     * reached through getters and setters.
     */
    public String img;
    public String type;
    public String path;
    String imageId;
    int width;
    int height;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ImageInfo() {
    }

    /**
     * Sets only imageId and path; img and type stay null, and width and height stay 0.
     */
    public ImageInfo(String imageId, String path) {
        this.imageId = imageId;
        this.path = path;
    }
}
