/*
 * Handles a tap on the left category list. It clears the fragment's userTouching flag so
 * ExactPushScrollListener returns early until the next touch sets it again. It then marks the
 * tapped row selected in the left adapter and jumps the left list to that position.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExactPushItemClickListener implements AdapterView.OnItemClickListener {
    final ExactPushFragment exactPushFragment;

    ExactPushItemClickListener(ExactPushFragment exactPushFragment) {
        this.exactPushFragment = exactPushFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        exactPushFragment.userTouching = false;
        exactPushFragment.leftAdapter.selectItem(position);
        exactPushFragment.leftListView.setSelection(position);
        NBSActionInstrumentation.onItemClickExit();
    }
}
