package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.widget.WrapLayout;

/**
 * A tag of the "more" panel was tapped; the panel shows the same tags as the strip, in order.
 */
class ZhipinMarkClickListener implements WrapLayout.MarkClickListener {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinMarkClickListener(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMarkClick(int index) {
        fragment.selectTag(index);
    }
}
