/*
 * Opens the usage agreement as a web page when the agreement notice on the post screen is tapped,
 * using the host activity's context and a URL read from the string resources.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreementClickListener implements View.OnClickListener {

    final CommunityPostActivity activity;

    AgreementClickListener(CommunityPostActivity obj) {
        activity = obj;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the launch so the click is recorded as
        // one action.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        WebPageLauncher.start(activity.getActivity(),
                "使用协议", activity.getActivity().getString(R.string.mp_url), false, false, null, true);
        NBSActionInstrumentation.onClickEventExit();
    }

}
