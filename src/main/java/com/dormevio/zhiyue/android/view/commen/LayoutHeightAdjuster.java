/*
 * Sets the height of the text area in an article row from how many lines the title and content
 * together use. It chooses between a fixed short height and an 85 dp layout that matches the
 * image. Line counts are read when run is called, and TextView.getLineCount returns 0 before
 * layout, so the TextViews need a layout first. It also writes the 85 size into pendingHeight and
 * pendingWidth on the shared factory.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.FeedArticleHolder;

/**
 * 根据标题与内容的行数调整文字区域的高度
 */
class LayoutHeightAdjuster implements Runnable {
    private final MixFeedItemViewFactory factory;
    private final FeedArticleHolder holder;
    private final VoArticleDetail detail;
    private final boolean noPic;
    private final boolean hasMaskLayout;
    private final View convertView;

    LayoutHeightAdjuster(MixFeedItemViewFactory factory, FeedArticleHolder holder, VoArticleDetail detail,
                         boolean noPic, boolean hasMaskLayout, View convertView) {
        this.factory = factory;
        this.holder = holder;
        this.detail = detail;
        this.noPic = noPic;
        this.hasMaskLayout = hasMaskLayout;
        this.convertView = convertView;
    }

    @Override
    public void run() {
        int rowCount = holder.titleText.getLineCount() + holder.contentText.getLineCount();
        int lineMarign = 0;
        if (StringUtils.isNotBlank(detail.getCpcTag())) {
            // A CPC tag adds margin: 18 dp for more than three rows, otherwise 8 dp. For example,
            // 4 rows gives 18, 3 rows gives 8, and no tag gives 0.
            lineMarign = rowCount > 3 ? 18 : 8;
        }
        // The fixed height needs fewer than three rows, a picture, and no mask layout. For
        // example, 2 rows with a CPC tag gives 64 + 8 = 72 dp.
        if (rowCount < 3 && !noPic && !hasMaskLayout) {// 标题与内容不足三行时使用固定高度
            ViewGroup.LayoutParams layoutParams = holder.textContentLayout.getLayoutParams();
            layoutParams.height = DisplayUtils.dp2px(convertView.getContext(), (68 - 4) + lineMarign);
        } else {// 图片固定为85，文字区域高度随之计算
            // In every other case the image is forced to 85 by 85 dp and the text area matches it.
            // For example, 4 rows with a tag gives 85 + 18 = 103 dp.
            android.widget.FrameLayout.LayoutParams rightLayout = new android.widget.FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightLayout.width = DisplayUtils.dp2px(convertView.getContext(), 85.0F);
            rightLayout.height = DisplayUtils.dp2px(convertView.getContext(), 85.0F);
            // These are stored in dp, not pixels, on the shared factory, so the adjuster that runs
            // last sets the values.
            factory.pendingHeight = 85;
            factory.pendingWidth = 85;
            holder.image1.setLayoutParams(rightLayout);
            holder.textContentLayout.getLayoutParams().height = DisplayUtils.dp2px(convertView.getContext(),
                    lineMarign + 85);
        }
    }
}
