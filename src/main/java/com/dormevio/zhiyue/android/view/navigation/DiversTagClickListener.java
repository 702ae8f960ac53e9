/*
 * Click listener for a feed item's diversion bar: it first jumps to the bar's url as a "url" link,
 * then hands the bar's data back to the item view's loadDiversTags.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Diversion bar of a feed item: opens its url, and reports the click whether or not there is one.
 */
@NBSInstrumented
class DiversTagClickListener implements View.OnClickListener {
    final ArticleFeedItemView itemView;
    final DiversTagsBean.DataBean tagData;

    DiversTagClickListener(ArticleFeedItemView itemView, DiversTagsBean.DataBean tagData) {
        this.itemView = itemView;
        this.tagData = tagData;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the jump depends on the url; the call after this block runs on every click.
        if (this.tagData.getUrl() != null) {
            LinkJumper.jump(this.itemView.activity, new LinkBvo("url", this.tagData.getUrl()));
        }
        // Comes after the jump, so the jump is started before the item view handles the bar's
        // data.
        this.itemView.loadDiversTags(this.tagData);
        NBSActionInstrumentation.onClickEventExit();
    }
}
