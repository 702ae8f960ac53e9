/*
 * View click handler on the SNS connection screen that opens the page at the mp_url resource under
 * a literal title string, inside instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProtocolClickListener implements View.OnClickListener {
    final SettingSNSConnectionActivity activity;

    ProtocolClickListener(SettingSNSConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // VipLoginProtocolClickListener opens the same mp_url page, but it takes its title from a
        // resource rather than a literal.
        WebPageLauncher.launch(activity, "使用协议",
                activity.getActivity().getString(R.string.mp_url), false, false, null, true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
