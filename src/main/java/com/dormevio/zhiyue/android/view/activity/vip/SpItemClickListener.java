/*
 * Click handler for the body of an SP row. It opens SpDetailActivity for a result, logs an
 * analytics action, and then reports the click. The holder's isCorporateHome flag, which
 * SpItemViewHolder.bind sets before attaching this listener, chooses between the two report paths.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpItemClickListener implements View.OnClickListener {

    final SpItemViewHolder holder;
    final Context context;
    final SpItem spItem;
    /**
     * The feed item the row was bound from; it is read only for its clip when reporting on the
     * corporate home page.
     */
    final MixFeedItemBvo mixFeedItemBvo;

    SpItemClickListener(SpItemViewHolder holder, Context context, SpItem spItem,MixFeedItemBvo mixFeedItemBvo) {
        this.holder = holder;
        this.context = context;
        this.spItem = spItem;
        this.mixFeedItemBvo = mixFeedItemBvo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Request code 12 identifies this launch when the detail screen returns; the Activity cast
        // requires an Activity context.
        SpDetailActivity.startForResult((Activity) context, holder.feedParams.getClipId(), spItem.getId(), true, false, null, true,12);
        //埋点
        Analytics.log(ActionLogs.create(holder.feedParams.getClipId(), spItem.getId(), ActionLogs.ActionType.UNKNOW));

        //对接口进行上报埋点
        if(holder.isCorporateHome){
            // On the corporate home page the click is reported with the feed item's clip and the
            // holder's currentUserId, which is set through setUserId.
            holder.reportClipEvent(mixFeedItemBvo.getClip(), spItem.getId(), holder.currentUserId);
        }else {
            // Elsewhere a view log is sent with this SP id as the target and an empty last
            // argument.
            new ActionLogger().logView(ActionLogger.ShareSource.ME, ActionLogger.ModuleName.LIKE, "2",
                    ActionLogger.ClickEvent.AROUND, ActionLogger.ClickTarget.NULL, spItem.getId(), "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
