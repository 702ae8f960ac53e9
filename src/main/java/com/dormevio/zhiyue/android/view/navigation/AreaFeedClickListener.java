/*
 * Opens the district keyword feed for one article when its district label is tapped. It passes the
 * article's district id and name, and uses the holder's context as the launching activity.
 * MultiArticleHolderView attaches it to an article row's district label.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.activity.AreaKeyWordFeedActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaFeedClickListener implements View.OnClickListener {
    final MultiArticleHolderView holder;
    final VoArticleDetail voArticleDetail;

    AreaFeedClickListener(MultiArticleHolderView holder, VoArticleDetail voArticleDetail) {
        this.holder = holder;
        this.voArticleDetail = voArticleDetail;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The holder's context is cast to Activity, so the holder must have been built with an
        // Activity context.
        AreaKeyWordFeedActivity.start((Activity) holder.context, voArticleDetail.getDistrictId(),
                voArticleDetail.getDistrictName());
        NBSActionInstrumentation.onClickEventExit();
    }
}
