package com.dormevio.zhiyue.android.view.badge;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.AvatarPileUpView;

/**
 * The row of visitors' avatars, shown while there is something new.
 */
public class AvatarViewWrapper implements BadgeTask.Target {

    final AvatarPileUpView view;

    public AvatarViewWrapper(AvatarPileUpView view) {
        this.view = view;
    }

    @Override
    public void show(int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
