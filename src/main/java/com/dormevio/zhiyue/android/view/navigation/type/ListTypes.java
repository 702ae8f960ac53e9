package com.dormevio.zhiyue.android.view.navigation.type;

/**
 * Where in a list a tapped article sits. A non-negative value is the article's position in its
 * feed, which the article screen uses to page through the list; {@link #NONE} means the article
 * was not opened from a list and opens on its own.
 */
public final class ListTypes {
    public static final int NONE = -1;

    private ListTypes() {
    }

    public static boolean isInList(int listType) {
        return listType != NONE;
    }
}
