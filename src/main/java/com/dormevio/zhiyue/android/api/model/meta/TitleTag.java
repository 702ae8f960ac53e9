/*
 * Describes a title tag: an int at, an image id with float width and height, a name and two color
 * strings.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class TitleTag implements Serializable {

    int at;
    String imageId;
    /**
     * These floats default to 0f. A caller taking width / height gets 2.0 for 40 by 20, but gets
     * Infinity or NaN rather than an exception when height is unset.
     */
    float imageWidth;
    float imageHeight;
    String name;
    /**
     * Kept as raw strings; nothing here parses or validates the color format.
     */
    String color;
    String bgcolor;

    public int getAt() {
        return at;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
}
