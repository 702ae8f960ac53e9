/*
 * Opens the clip captured at construction when clicked. It builds a new navigator bound to the
 * activity on each click and always passes true as the second argument of openClip.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;

class ClipClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final ClipMeta clipMeta;

    ClipClickListener(final ArticleForumActivity activity,final ClipMeta clipMeta){
        this.activity = activity;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        new ClipNavigator(activity, new NavigationActivityHelper(activity)).openClip(clipMeta, true);
    }
}
