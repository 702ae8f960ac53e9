package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of avatars that overlap each other, as of the users who viewed me. Each avatar after the first is pulled left so that it covers a third of the one before.
 */
public class AvatarPileUpView extends LinearLayout {

    public AvatarPileUpView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AvatarPileUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (indexOfChild(child) > 0) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.leftMargin = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    getResources().getDisplayMetrics());
            child.setLayoutParams(lp);
        }
    }
}
