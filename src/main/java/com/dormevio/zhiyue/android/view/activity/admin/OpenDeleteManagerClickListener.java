/*
 * The admin delete entry is wired to the holder's deleteArticle. The menu dialog is passed along
 * so that method can close it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The admin delete entry asks for confirmation and closes the menu, like the grid's delete item.
 */
@NBSInstrumented
class OpenDeleteManagerClickListener implements View.OnClickListener {
    final TougaoPreviewActivity.MoreActionDialog holder;
    final Dialog dialog;

    OpenDeleteManagerClickListener(TougaoPreviewActivity.MoreActionDialog holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // This listener does not dismiss the dialog itself. Closing it is left to deleteArticle,
        // which receives it as its argument, so that the behaviour matches the grid's delete item.
        holder.deleteArticle(dialog);
        NBSActionInstrumentation.onClickEventExit();
    }
}
