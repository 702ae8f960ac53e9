package com.dormevio.zhiyue.android.view.navigation.clip.config;

/**
 * The size in pixels of one cell of a clip grid (icon plus its title).
 */
public class ItemSize {
    private final int width;
    private final int height;

    public ItemSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
