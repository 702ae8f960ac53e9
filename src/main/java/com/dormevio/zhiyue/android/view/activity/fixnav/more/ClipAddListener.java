/*
 * Click handler that asks the host's clip navigator to add one clip, passing the metadata captured
 * at construction and true. The navigation call sits between the instrumentation enter and exit
 * calls, so the click is recorded around it.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipAddListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHost adapter;
    final ClipMeta clipMeta;

    ClipAddListener(MoreActivity.MoreActivityHost adapter, ClipMeta clipMeta) {
        this.adapter = adapter;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.navigation.addClip(clipMeta, true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
