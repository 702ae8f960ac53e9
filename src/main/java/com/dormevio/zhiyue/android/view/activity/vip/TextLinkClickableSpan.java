/*
 * Makes a link span in red packet rows open the article named by its link text. It drops repeat
 * taps that come too soon after the last accepted one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TextLinkClickableSpan extends ClickableSpan {
    /**
     * Time of the last accepted tap in milliseconds. Starting at 0 lets the first tap always pass.
     */
    long lastClickTime = 0;
    final String linkText;
    final MessageAdapter.RedPacketHolder holder;

    TextLinkClickableSpan(MessageAdapter.RedPacketHolder holder, String linkText) {
        this.holder = holder;
        this.linkText = linkText;
    }

    @Override
    public void onClick(View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        // Only accepted taps update the time. With a tap accepted at 5000 ms, a tap at 5600 ms is
        // dropped and one at 6000 ms opens again. A clock reading at or before the stored time
        // also counts as accepted.
        long currentTime = System.currentTimeMillis();
        // ignore repeated clicks within one second
        if (currentTime <= lastClickTime || currentTime - lastClickTime >= 1000L) {
            ArticleOpener articleOpener = new ArticleOpener(holder.adapter.activity);
            articleOpener
                    .openArticle(linkText, false, 1);
            lastClickTime = currentTime;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
