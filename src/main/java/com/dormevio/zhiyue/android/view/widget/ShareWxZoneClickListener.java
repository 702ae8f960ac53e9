package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares the link to the WeChat moments, as ShareWxClickListener does to a chat.
 */
final class ShareWxZoneClickListener extends ShareWxClickListener {

    ShareWxZoneClickListener(String pictureUrl, String subject, String id, String link, Bitmap bm, IWXAPI iwxapi, Context context, Dialog dialog) {
        super(pictureUrl, id, link, subject, bm, iwxapi, context, dialog);
        scene = SendMessageToWX.Req.WXSceneTimeline;
    }
}
