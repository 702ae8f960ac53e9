/*
 * A tap closes the dialog and then either shows a toast or sends one web-page request to WeChat
 * through the given IWXAPI. The request carries the link, the subject as both title and
 * description, an optional 120 by 120 thumbnail and the scene field. Changing scene in a subclass
 * sends the same message to another WeChat scene.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Shares the link to a WeChat chat as a web page with the subject as title and the bitmap as thumb, then
 * closes the share dialog. Without WeChat installed only a toast is shown.
 */
@NBSInstrumented
class ShareWxClickListener implements View.OnClickListener {
    final String val$pictureUrl;
    final String val$id;
    final String val$link;
    final String val$subject;
    final Bitmap val$bm;
    final IWXAPI val$iwxapi;
    final Context val$context;
    final Dialog val$dialog;
    /** The WeChat scene shared to: a chat (WXSceneSession) here, the moments in ShareWxZoneClickListener. */
    int scene = SendMessageToWX.Req.WXSceneSession;

    ShareWxClickListener(String pictureUrl, String id, String link, String subject, Bitmap bm, IWXAPI iwxapi, Context context, Dialog dialog) {
        this.val$pictureUrl = pictureUrl;
        this.val$id = id;
        this.val$link = link;
        this.val$subject = subject;
        this.val$bm = bm;
        this.val$iwxapi = iwxapi;
        this.val$context = context;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.val$dialog.dismiss();
        // The dialog has already closed at this point, so a missing WeChat only shows a toast, and
        // the request is not sent.
        if (!this.val$iwxapi.isWXAppInstalled()) {
            ToastUtils.show(this.val$context, "未安装微信");
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = this.val$link;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // A null subject becomes empty text in both the title and the description.
            msg.title = this.val$subject == null ? "" : this.val$subject;
            msg.description = this.val$subject == null ? "" : this.val$subject;
            // A null or recycled bitmap sends the message without a thumbnail, since a recycled
            // bitmap cannot be scaled.
            if (this.val$bm != null && !this.val$bm.isRecycled()) {
                // Scaled to a fixed 120 by 120 pixels with filtering, whatever the source size or
                // aspect ratio.
                msg.setThumbImage(Bitmap.createScaledBitmap(this.val$bm, 120, 120, true));
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // For example, id "42" at millisecond time 1000 gives "share42_1000", which ties
            // WeChat's reply to this request.
            req.transaction = "share" + this.val$id + "_" + System.currentTimeMillis();
            req.message = msg;
            // Read from the field at tap time, so a change made after construction still applies.
            req.scene = scene;
            this.val$iwxapi.sendReq(req);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
