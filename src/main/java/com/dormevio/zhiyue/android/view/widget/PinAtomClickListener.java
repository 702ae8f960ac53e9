/*
 * Opens one pinned atom through the owner's cardActionHandler when its pin row is tapped.
 * bindPortalData creates one instance per pin row with that row's atom.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PinAtomClickListener implements View.OnClickListener {
    final SecondHandHeadLineView owner;
    final CardMetaAtom atom;

    PinAtomClickListener(SecondHandHeadLineView owner, CardMetaAtom atom) {
        this.owner = owner;
        this.atom = atom;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        owner.cardActionHandler.openAtom(atom);
		NBSActionInstrumentation.onClickEventExit();
    }
}
