package com.dormevio.zhiyue.android.view.activity.optiondialog;

/**
 * Size of a picture cell in pixels. A single size makes a square cell.
 */
public class SizeProvider {
    private final int width;
    private final int height;

    public SizeProvider(int size) {
        this(size, size);
    }

    public SizeProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
