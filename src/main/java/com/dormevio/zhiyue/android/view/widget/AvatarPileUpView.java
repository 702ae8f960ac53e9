package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of small avatars that pile up: the same as CommentAgreeAvatarLayout, under the name that
 * the badge code uses.
 */
public class AvatarPileUpView extends CommentAgreeAvatarLayout {

    public AvatarPileUpView(Context context) {
        super(context);
    }

    public AvatarPileUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
