/*
 * Opens a web page from a ScoreDingDialog when a help URL is set, using the dialog's context.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpClickListener implements View.OnClickListener {
    final ScoreDingDialog dialog;
    final String url;

    HelpClickListener(ScoreDingDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);    //统计单击事件
        // A null, empty or whitespace-only URL makes the tap do nothing. The dialog stays open in
        // every case, and an empty string is passed as the launcher's third argument.
        if (StringUtils.isNotBlank(url)) {
            WebPageLauncher.open(dialog.getContext(), url, "");
        }
        NBSActionInstrumentation.onClickEventExit();    //统计单击事件
    }
}
