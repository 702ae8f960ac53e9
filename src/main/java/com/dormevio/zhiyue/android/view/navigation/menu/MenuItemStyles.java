package com.dormevio.zhiyue.android.view.navigation.menu;

/**
 * Row styles of the main menu, by column type: section titles (types 48 and 7, not clickable) and
 * plain entries.
 */
public final class MenuItemStyles {
    public static final int STYLE_ITEM = 0;
    public static final int STYLE_SECTION = 1;

    private MenuItemStyles() {
    }

    public static int styleOf(int columnType) {
        return columnType == 48 || columnType == 7 ? STYLE_SECTION : STYLE_ITEM;
    }
}
