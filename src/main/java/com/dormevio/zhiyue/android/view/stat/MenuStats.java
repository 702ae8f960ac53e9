package com.dormevio.zhiyue.android.view.stat;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Taps on the column menus, as the analytics log them.
 */
public class MenuStats {

    /**
     * One tap on a column of a menu: which menu and which column.
     */
    public static class MenuEvent {
        final MenuType type;
        final ClipMeta clip;

        public MenuEvent(MenuType type, ClipMeta clip) {
            this.type = type;
            this.clip = clip;
        }

        @Override
        public String toString() {
            return "menu " + type.name().toLowerCase() + " clip "
                    + (clip == null ? "" : clip.getId() + " " + clip.getName());
        }
    }

    /**
     * The menus: the column menu of the group square and of the street.
     */
    public enum MenuType {
        GROUP_MENU, STREET_MENU
    }
}
