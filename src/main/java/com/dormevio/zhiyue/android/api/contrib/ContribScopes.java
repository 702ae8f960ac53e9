package com.dormevio.zhiyue.android.api.contrib;

/**
 * The scopes a list of contributions (posts sent in by users) can be asked for. The one ContribScope
 * enum lives here; ContribListApi and ContribRequest reach it as their own member type.
 */
public interface ContribScopes {

    /** Which contributions a list holds. */
    enum ContribScope {
        ALL, ACTIVE, ALL_MESSAGE, BLACK_LIST, ESSENCE, MYLIKE, MYPARTAKE, MYPOST
    }
}
