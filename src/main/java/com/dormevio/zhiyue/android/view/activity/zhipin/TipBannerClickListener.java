/*
 * Opens the banner link of a non-company header, recording the click first. The label is the text
 * built in ZhipinResumeListHeader.bind, and the link is wrapped in a LinkBvo of type "url" for
 * LinkJumper.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TipBannerClickListener implements View.OnClickListener {

    final ZhipinResumeListHeader header;
    final String text;
    final HomeBvo homeBvo;

    TipBannerClickListener(ZhipinResumeListHeader zhipinResumeListHeader, String str, HomeBvo homeBvo) {
        this.header = zhipinResumeListHeader;
        this.text = str;
        this.homeBvo = homeBvo;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.header.trackClick(this.text);
        // bind attaches this listener only when getTip() is non-null and has a non-empty banner
        // image, which is what lets this line read the tip without a check.
        LinkJumper.jump(this.header.activity, new LinkBvo("url", this.homeBvo.getTip().getBannerLink()));
        NBSActionInstrumentation.onClickEventExit();
    }
}
