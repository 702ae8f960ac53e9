package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;

/**
 * The second-level row of the collection tab (posts, shops, nearby): the tapped one becomes the
 * selected one and the pick listener, when set, shows its list.
 */
class OrderClickListener implements HorizontalScrollNormalListTagView.OnTagSelectedListener {
    final OtherUserInfoHeaderView header;

    OrderClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onTagSelected(int tagIndex, String tagName) {
        header.selectedSecondTag = tagIndex;
        if (header.pickListener != null) {
            header.pickListener.onPick(tagIndex, tagName);
        }
    }
}
