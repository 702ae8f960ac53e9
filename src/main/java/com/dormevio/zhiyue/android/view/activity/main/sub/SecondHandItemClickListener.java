package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tap on a second-hand row hands its article to the adapter's detail callback. position is the
 * list position, so the header row is taken off before the atom is read.
 */
@NBSInstrumented
class SecondHandItemClickListener implements View.OnClickListener {
    final SecondHandFeedAdapter adapter;
    final int position;

    SecondHandItemClickListener(SecondHandFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CardMetaAtom feed = adapter.getAtom2(adapter.isHeaderEnabled() ? position - 1 : position);
        if (adapter.itemListener != null && feed != null && feed.getMixFeedItemBvo() != null
                && feed.getMixFeedItemBvo().getArticle() != null) {
            adapter.itemListener.onDetailAction(feed.getMixFeedItemBvo().getArticle());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
