/*
 * Click handler that opens a clip's URL through the host's navigator. It passes four values, the
 * URL, id, name and template, each read from the wrapped item's metadata at click time. The
 * instrumentation enter and exit calls bracket the navigation.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipOpenUrlListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHost adapter;
    final ClipItem clip;

    ClipOpenUrlListener(MoreActivity.MoreActivityHost adapter, ClipItem clip) {
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        adapter.navigation.openUrl(clip.getMeta().getUrl(), clip.getMeta().getId(), clip.getMeta().getName(), clip.getMeta().getTemplate());
        NBSActionInstrumentation.onClickEventExit();
    }
}
