package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchUrlClickListener implements View.OnClickListener {
    final ZhipinMessageFragment fragment;
    final HomeBvo homeBvo;

    SearchUrlClickListener(ZhipinMessageFragment zhipinMessageFragment, HomeBvo homeBvo) {
        this.fragment = zhipinMessageFragment;
        this.homeBvo = homeBvo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The fragment hook runs before the browser opens. The URL comes from the homeBvo captured
        // when this listener was built, and the title is empty.
        this.fragment.onUserSearchClick();
        SimpleBorwser.startWithUrl(this.fragment.getActivity(), "", this.homeBvo.getUserSearchURL());
        NBSActionInstrumentation.onClickEventExit();
    }
}
