package com.dormevio.zhiyue.android.view.navigation.clip.layout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipSpinnerAdapter;
import com.dormevio.zhiyue.android.view.navigation.menu.MenuItemStyles;

/**
 * The layout of a clip's cell: section clips (MenuItemStyles) get the section row, the others the
 * cell of the adapter's layout style. The show type does not change the layout.
 */
public final class ClipLayoutResolver {

    private ClipLayoutResolver() {
    }

    public static int getLayoutId(int columnType, int showType, int layoutStyle) {
        if (MenuItemStyles.styleOf(columnType) == MenuItemStyles.STYLE_SECTION) {
            return R.layout.nav_vertical_grid_item_sp;
        }
        return layoutStyle == ClipSpinnerAdapter.LAYOUT_VERTICAL
                ? R.layout.nav_vertical_grid_item
                : R.layout.nav_district_menu_pager_grid_item_round;
    }
}
