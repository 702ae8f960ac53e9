/*
 * Click listener for the tip banner. It first records a click with the stored text, using the corp
 * tracker for occupation 2 and the banner tracker otherwise. It then opens the banner link from
 * the home data as a "url" link.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResumeLinkClickListener implements View.OnClickListener {


    final ZhipinJobResumeFragment fragment;

    final String text;

    ResumeLinkClickListener(ZhipinJobResumeFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (fragment.occupation == 2) {
            fragment.trackCorpClick(text);
        } else {
            fragment.trackBannerClick(text);
        }

        // The link is read when the click happens, not when the listener is built, so homeBvo and
        // its tip must be set by then.
        LinkJumper.jump(fragment.getActivity(), new LinkBvo("url", fragment.homeBvo.getTip().getBannerLink()));
        NBSActionInstrumentation.onClickEventExit();
    }
}
