package com.dormevio.zhiyue.android.view.navigation.grid.item;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.menu.MenuItemStyles;

/**
 * The layouts of a clip grid's cells: one for plain clips, one for section clips (column types
 * 48 and 7, see MenuItemStyles).
 */
public class ItemLayouts {
    private final int itemLayout;
    private final int sectionLayout;

    public ItemLayouts(int itemLayout, int sectionLayout) {
        this.itemLayout = itemLayout;
        this.sectionLayout = sectionLayout;
    }

    public int layoutOf(ClipMeta clip) {
        return MenuItemStyles.styleOf(clip.getColumnType()) == MenuItemStyles.STYLE_SECTION
                ? sectionLayout : itemLayout;
    }
}
