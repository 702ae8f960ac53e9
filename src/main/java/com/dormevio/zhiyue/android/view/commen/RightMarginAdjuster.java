/*
 * Sets the right margin of the clip name text in an article row. With a picture it is a fixed 95
 * dp. Without a picture it is taken from where dateText begins, within the screen width.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.widget.RelativeLayout;

import com.imagepicker.utils.ScreenUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.navigation.FeedArticleHolder;

/**
 * 调整右边距
 */
class RightMarginAdjuster implements Runnable {
    private final MixFeedItemViewFactory factory;
    private final FeedArticleHolder holder;
    private final boolean noPic;

    RightMarginAdjuster(MixFeedItemViewFactory factory, FeedArticleHolder holder, boolean noPic) {
        this.factory = factory;
        this.holder = holder;
        this.noPic = noPic;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams clipNameTextLayoutParams = (RelativeLayout.LayoutParams) holder.clipNameText
                .getLayoutParams();
        // Returns without changes when the view has no layout params yet. The cast depends on a
        // RelativeLayout parent.
        if (clipNameTextLayoutParams == null) {
            return;
        }
        // getLeft is 0 until dateText has been laid out, and that would make marginRight the full
        // screen width.
        int dateTextLeft = holder.dateText.getLeft();
        int screenWidth = ScreenUtils.getScreenWidth(factory.activity);
        // space is 95 dp plus 16 dp, that is 111 dp, converted to pixels.
        int space = DisplayUtils.dp2px(factory.activity, 95.0F) + DisplayUtils.dp2px(factory.activity, 16.0F);
        if (noPic) {
            int marginRight = screenWidth - dateTextLeft;
            // For example, on a 1080 px wide screen at 3x density, space is 333. With dateText at
            // 600, marginRight is 480, which is more than 333, so the margin is 480 - 48 = 432. At
            // 800, marginRight is 280, so the margin falls back to 285, which is 95 dp.
            if (marginRight > space) {
                clipNameTextLayoutParams.rightMargin = marginRight - DisplayUtils.dp2px(factory.activity, 16.0F);
            } else {
                clipNameTextLayoutParams.rightMargin = DisplayUtils.dp2px(factory.activity, 95.0F);
            }
        } else {
            clipNameTextLayoutParams.rightMargin = DisplayUtils.dp2px(factory.activity, 95.0F);
        }
        holder.clipNameText.setLayoutParams(clipNameTextLayoutParams);
    }
}
