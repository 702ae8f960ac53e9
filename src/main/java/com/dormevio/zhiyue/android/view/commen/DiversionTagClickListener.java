/*
 * Handles a tap on a diversion tag. It navigates to the tag's URL when one is present, and then
 * always asks the factory to request diversion tags for the same tag data.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 分流标签点击
 */
@NBSInstrumented
class DiversionTagClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final DiversTagsBean.DataBean tagData;

    DiversionTagClickListener(MixFeedItemViewFactory factory, DiversTagsBean.DataBean tagData) {
        this.factory = factory;
        this.tagData = tagData;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only a null URL skips navigation. An empty string still passes this check and is wrapped
        // as a LinkBvo of type "url".
        if (tagData.getUrl() != null) {
            LinkJumper.jump(factory.activity, new LinkBvo("url", tagData.getUrl()));
        }
        // This runs whether or not navigation happened, so every tap triggers a tag request.
        factory.requestDiversTags(tagData);
        NBSActionInstrumentation.onClickEventExit();
    }
}
