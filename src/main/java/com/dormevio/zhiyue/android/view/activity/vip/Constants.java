package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * The broadcast by which a VIP page asks the home screen to show one of its pages: the action, and
 * under the "gotoIndex" extra the page to show.
 */
final class Constants {

    static final String HOME_INTENT_FILTER = "com.dormevio.zhiyue.android.action.HOME_GOTO";

    /** The score mall page of the home screen. */
    static final int HOME_GOTO_INDEX_VIP_SCORE_MALL = 1;

    private Constants() {
    }
}
