/*
 * Forwards a tap on the tag strip to the fragment by its index. The tag name is ignored, so the
 * indexes must follow the fragment's own tag order.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;

/**
 * A tag of the strip was tapped.
 */
class ZhipinTagSelectCallback implements HorizontalScrollNormalListTagView.OnTagSelectedListener {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinTagSelectCallback(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(int tagIndex, String tagName) {
        fragment.selectTag(tagIndex);
    }
}
