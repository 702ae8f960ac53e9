/*
 * Opens one HomeBvo.Link, given at construction, through LinkJumper as a LinkBvo of type "url",
 * and reports the raw link string as the click label.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;
    final HomeBvo.Link link;

    LinkClickListener(ZhipinMyFragment zhipinMyFragment, HomeBvo.Link link) {
        this.fragment = zhipinMyFragment;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The link is fixed for each listener instance, but getLink() is read again on every
        // click.
        LinkJumper.jump(this.fragment.getActivity(), new LinkBvo("url", this.link.getLink()));
        this.fragment.logClick(this.link.getLink());
        NBSActionInstrumentation.onClickEventExit();
    }
}
