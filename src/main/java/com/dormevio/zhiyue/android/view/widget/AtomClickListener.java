/*
 * Forwards a tap on one headline atom to the owning carousel's listener, passing the atom and page
 * position captured when this listener was built, between the instrumentation enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AtomClickListener implements View.OnClickListener {
    /**
     * This adapter's owner must have its listener set before any atom is clicked.
     */
    final HeadlineView.HeadlinePagerAdapter adapter;
    final CardMetaAtom atom;
    final int position;

    AtomClickListener(HeadlineView.HeadlinePagerAdapter adapter, CardMetaAtom atom, int position) {
        this.adapter = adapter;
        this.atom = atom;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The listener is looked up through adapter.owner at click time, so one set or replaced
        // after construction still gets the click.
        this.adapter.owner.listener.onHeadlineClick(this.atom, this.position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
