/*
 * Click handler that opens the wrapped clip item through the host's clip navigator, passing true
 * as the second argument. The metadata is read from the item at click time, not at construction.
 * The instrumentation enter and exit calls bracket the call.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipFirstClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHost adapter;
    final ClipItem clip;

    ClipFirstClickListener(MoreActivity.MoreActivityHost adapter, ClipItem clip) {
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
