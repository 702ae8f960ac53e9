/*
 * Confirm handler for the open-in-browser dialog. It opens the scanned URL through
 * WebPageLauncher, using the activity's title, and then finishes the scanner.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenUrlClickListener implements CuttDialog.ClickListener {
    final QrScanActivity activity;

    /**
     * The URL is captured when the dialog is built and opened unchanged on click.
     */
    final String url;

    OpenUrlClickListener(QrScanActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        WebPageLauncher.openUrl(activity.getActivity(), url, activity.title);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
