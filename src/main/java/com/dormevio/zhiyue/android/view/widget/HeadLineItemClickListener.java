/*
 * Forwards a tap on a headline pager page to the owning view's OnHeadLineActionListener, passing
 * the atom and page index captured when HeadLinePagerAdapter instantiated that page.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeadLineItemClickListener implements View.OnClickListener {
    final SecondHandHeadLineView.HeadLinePagerAdapter adapter;
    final CardMetaAtom atom;
    /**
     * This is the page index at instantiation. It stays in step with the data because the adapter
     * rebuilds every page on each data change.
     */
    final int position;

    HeadLineItemClickListener(SecondHandHeadLineView.HeadLinePagerAdapter adapter, CardMetaAtom atom, int position) {
        this.adapter = adapter;
        this.atom = atom;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
		// The instrumentation enter and exit calls bracket the forwarded click so the monitoring
		// library can time it.
		NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.owner.actionListener.onAtomClick(atom, position);
		NBSActionInstrumentation.onClickEventExit();
    }
}
