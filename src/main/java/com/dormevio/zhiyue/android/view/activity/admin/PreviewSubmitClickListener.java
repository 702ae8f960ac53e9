/*
 * Click handler inside the preview's more-action adapter that closes the adapter's dialog through
 * dismissDialog, with the NetworkBench enter and exit calls kept around it as a matched pair.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewSubmitClickListener implements View.OnClickListener {
    final TougaoPreviewActivity.MoreActionAdapter host;

    PreviewSubmitClickListener(TougaoPreviewActivity.MoreActionAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        host.moreActionDialog.dismissDialog();
        NBSActionInstrumentation.onClickEventExit();
    }
}
