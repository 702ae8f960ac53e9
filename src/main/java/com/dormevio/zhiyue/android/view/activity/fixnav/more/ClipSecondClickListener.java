/*
 * Click handler that opens the wrapped clip item's metadata through the host's navigator with true
 * as the second argument. It behaves the same as the first, third and fourth clip listeners, with
 * the instrumentation enter and exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipSecondClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHost adapter;
    final ClipItem clip;

    ClipSecondClickListener(MoreActivity.MoreActivityHost adapter, ClipItem clip) {
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.navigation.openClip(clip.getMeta(), true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
