/*
 * Opens the tip link from the HomeBvo given at construction, wrapped as a LinkBvo of type "url"
 * for LinkJumper, and reports that link string as the click label.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeTipClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;
    final HomeBvo homeBvo;

    HomeTipClickListener(ZhipinMyFragment zhipinMyFragment, HomeBvo homeBvo) {
        this.fragment = zhipinMyFragment;
        this.homeBvo = homeBvo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // getMyTip() must be non-null. The link comes from the object passed to the constructor,
        // not from fragment.homeBvo.
        LinkJumper.jump(this.fragment.getActivity(), new LinkBvo("url", this.homeBvo.getMyTip().getLink()));
        this.fragment.logClick(this.homeBvo.getMyTip().getLink());
        NBSActionInstrumentation.onClickEventExit();
    }
}
