/*
 * Dismisses the tip banner on ZhipinMyFragment by hiding tipLayout and calling closeMyTip on the
 * application's user settings.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideBannerClickListener implements View.OnClickListener {
    final ZhipinMyFragment fragment;

    HideBannerClickListener(ZhipinMyFragment zhipinMyFragment) {
        this.fragment = zhipinMyFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.fragment.tipLayout.setVisibility(View.GONE);
        // closeMyTip goes through application.getUserSettings(), so this step acts outside the
        // fragment's own views; both steps run on every click.
        this.fragment.application.getUserSettings().closeMyTip();
        NBSActionInstrumentation.onClickEventExit();
    }
}
