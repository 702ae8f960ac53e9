/*
 * Opens the detail screen for a tapped collected item and records the tap twice for analytics. The
 * row position is stored in the fragment before the screen starts, so the fragment keeps track of
 * which row was opened.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ClickEvent;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ClickTarget;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ModuleName;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ShareSource;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenSpDetailClickListener implements View.OnClickListener {
    final MyCollectedSpFragment.CollectedSpFragment viewHolder;
    final int position;
    final SpItem spItem;

    OpenSpDetailClickListener(MyCollectedSpFragment.CollectedSpFragment viewHolder, int position, SpItem spItem) {
        this.viewHolder = viewHolder;
        this.position = position;
        this.spItem = spItem;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        viewHolder.fragment.clickedPosition = position;

        // The screen is started for a result with request code 12, passing the fragment's clip id
        // and the item id together with fixed flags.
        SpDetailActivity.startForResult(viewHolder.fragment, viewHolder.fragment.clip.getClipId(), spItem.getId(),
                true, false, null, true, 12);
        // One record goes through Analytics with the UNKNOW action type; the other goes through
        // ActionLogger as a view in the LIKE module from the ME source.
        Analytics.record(ActionLogs.build(viewHolder.fragment.clip.getClipId(), spItem.getId(),
                ActionLogs.ActionType.UNKNOW));
        new ActionLogger().logView(ShareSource.ME, ModuleName.LIKE, "2", ClickEvent.AROUND, ClickTarget.NULL,
                spItem.getId(), "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
