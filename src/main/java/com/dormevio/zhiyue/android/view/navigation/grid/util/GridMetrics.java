package com.dormevio.zhiyue.android.view.navigation.grid.util;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * The sizes of a clip grid's cells: COLUMNS cells across the screen, less an outer offset, with
 * SPACING_DP between them.
 */
public final class GridMetrics {
    public static final int COLUMNS = 3;
    public static final int SPACING_DP = 8;

    private GridMetrics() {
    }

    /**
     * The gap between two cells, in pixels.
     */
    public static int itemSpacing(Context context) {
        return DisplayUtils.dp2px(context, SPACING_DP);
    }

    /**
     * The width of one cell: the screen width less the offset and the gaps, shared by the columns.
     */
    public static int itemWidth(Context context, int offsetPx) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int free = screenWidth - offsetPx - itemSpacing(context) * (COLUMNS - 1);
        return Math.max(0, free / COLUMNS);
    }
}
