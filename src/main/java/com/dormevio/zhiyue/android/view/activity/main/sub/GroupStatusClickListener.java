/*
 * Click handler attached to each status tab by GroupStatusTabs. It reads the tapped view's string
 * tag and restyles the tabs through selectTag when that tag differs from the selected one. It then
 * notifies the tabs' listener, so re-tapping the current tab skips restyling but still notifies.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupStatusClickListener implements android.view.View.OnClickListener {
    final GroupStatusTabs tabs;
    boolean handled;
    GroupStatusClickListener(GroupStatusTabs tabs) {
        this.tabs = tabs; handled = false;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // buildTabs set each tab's tag to its id string, so this cast holds for views wired by
        // GroupStatusTabs.
        String tag = (String) v.getTag();
        if (!StringUtils.equals(tag, tabs.selectedTag)) {
            tabs.selectTag(tag);
            handled = false;
        }

        handled = true;
        if (tabs.listener != null) {
            tabs.listener.onSelected();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
