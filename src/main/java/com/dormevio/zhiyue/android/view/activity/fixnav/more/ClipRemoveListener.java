/*
 * Click handler that asks the host's clip navigator to remove the clip whose metadata was captured
 * at construction, passing true as the second argument. It mirrors the add handler and runs
 * between the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipRemoveListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHost adapter;
    final ClipMeta clipMeta;

    ClipRemoveListener(MoreActivity.MoreActivityHost adapter, ClipMeta clipMeta) {
        this.adapter = adapter;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.navigation.removeClip(clipMeta, true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
