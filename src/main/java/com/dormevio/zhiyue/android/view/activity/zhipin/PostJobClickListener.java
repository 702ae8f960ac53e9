/*
 * Opens the post-a-job screen from the header's publish button, passing 10088 and 1 to
 * PostaJobActivity.launch.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostJobClickListener implements View.OnClickListener {

    final ZhipinResumeListHeader header;

    PostJobClickListener(ZhipinResumeListHeader zhipinResumeListHeader) {
        this.header = zhipinResumeListHeader;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The click is logged first, with an empty label; trackClick picks the module from whether
        // the user's company has a name.
        this.header.trackClick("");
        PostaJobActivity.launch(this.header.activity, 10088, 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
