/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a message to share: title, description, thumbnail and content.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject object) {
        this.mediaObject = object;
    }

    /** The thumbnail as JPEG bytes. */
    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
