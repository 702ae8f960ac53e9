package com.dormevio.zhiyue.android.view.navigation.grid.item;

/**
 * The gap in pixels between two cells of a clip grid, across and down.
 */
public class ItemSpacing {
    private final int spacing;

    public ItemSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getSpacing() {
        return spacing;
    }
}
