package com.dormevio.zhiyue.android.view.activity.main.sub;

/**
 * What the screen holding a SecondHandFeedAdapter hands in for user actions on its rows.
 */
public interface SecondHandUserActionListener {
}
