package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;

/**
 * The main tab row of the profile header: a tapped tab becomes the selected one, and the
 * second-level row is shown or hidden to match.
 */
class ImageLoadCallback implements HorizontalScrollNormalListTagView.OnTagSelectedListener {
    final OtherUserInfoHeaderView header;

    ImageLoadCallback(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onTagSelected(int tagIndex, String tagName) {
        header.selectedTag = tagIndex;
        header.updateSecondTagVisibility();
    }
}
