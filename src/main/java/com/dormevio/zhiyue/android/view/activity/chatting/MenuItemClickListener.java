/*
 * Click handler for one chat menu item. An item whose type is exactly "api" runs its API through
 * the activity's executeApiAction. Every other type opens the item's url through LinkJumper.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuItemClickListener implements View.OnClickListener {
    final ChattingRongCloundActivity activity;
    final MpInfoBvo.MenuItemsBvo menuItem;

    MenuItemClickListener(ChattingRongCloundActivity activity, MpInfoBvo.MenuItemsBvo menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Comparing from the literal side keeps a null type from throwing and sends it to the url
        // branch.
        if ("api".equals(menuItem.getType())) {
            activity.executeApiAction(menuItem.getApi());
        } else {
            LinkJumper.jump(activity.getActivity(), new LinkBvo("url", menuItem.getUrl()));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
