/*
 * Click handler for the dialog's call button, holding the dialog, the card and the number given
 * when the button was built. A tap closes the dialog first, then dials the number through the
 * shared app model, using the dialog's activity as the context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.PhoneCallHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The call button of the article creator dialog: closes the dialog and dials the creator's phone.
 */
@NBSInstrumented
class CallButtonClickListener implements View.OnClickListener {
    final ArticleCreatorDialog dialog;
    final CardMetaAtom article;
    final String phone;

    CallButtonClickListener(ArticleCreatorDialog dialog, CardMetaAtom article, String phone) {
        this.dialog = dialog;
        this.article = article;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is dismissed before the call starts, so it is already closed whatever the
        // call helper does next.
        dialog.dialog.dismiss();
        PhoneCallHelper.call(ZhiyueApplication.getInstance().getModel(), dialog.activity, phone);
        NBSActionInstrumentation.onClickEventExit();
    }
}
