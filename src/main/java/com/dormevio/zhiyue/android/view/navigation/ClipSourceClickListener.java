/*
 * Click handler for the clip-source label of an answer row. It looks up the article's clip id in
 * the application's clip model and opens that clip through ClipNavigator, using the clicked view's
 * context as the Activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipSourceClickListener implements View.OnClickListener {

    final MutualDistrictBinder outer;
    final VoArticleDetail      voArticleDetail;

    ClipSourceClickListener(MutualDistrictBinder mutualDistrictBinder,
            VoArticleDetail voarticledetail) {
        outer = mutualDistrictBinder;
        voArticleDetail = voarticledetail;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Without a clip id the click only runs the instrumentation hooks and navigates nowhere.
        if (StringUtils.isNotBlank(voArticleDetail.getClipId())) {
            ClipMeta clipMeta = ZhiyueApplication
                    .getInstance()
                    .getModel()
                    .getAppClips()
                    .getClip(voArticleDetail.getClipId());
            // Unlike ArticleClickListener, this uses the clicked view's context, so the clicked
            // label must sit in an Activity for the cast to succeed; the same context also feeds
            // the navigation helper.
            new ClipNavigator((Activity) view.getContext(),
                    new NavigationActivityHelper(view.getContext())).openClip(clipMeta, true);
        }

        NBSActionInstrumentation.onClickEventExit();
    }
}
