/*
 * Fetches, through an HTTP callback, the red packets a profile's user hands to new followers, and
 * restyles that header's follow button with them. Failed responses, a missing or empty list and a
 * viewer who already follows are all ignored, so the button keeps its current look.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;

import java.io.IOException;

/**
 * The red packets the profile's user gives to new followers: once known, the follow button is
 * styled again with them.
 */
class ReviewedStateAction extends com.okhttplib.a.CallbackOk<RedPacketActionMessage> {

    final OtherUserInfoHeaderView header;

    ReviewedStateAction(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        // super runs first, so the base callback's own handling of the response happens before any
        // early return below.
        super.onResponse(response);
        if (!response.isSuccessful()) {
            return;
        }
        RedPacketActionMessage message = (RedPacketActionMessage) response.getData();
        if (message != null && message.getData() != null && !message.getData().isEmpty() && !header.isFollowing) {
            header.redPackets = message.getData();
            header.updateFollowButton();
        }
    }

    @Override
    public Class<RedPacketActionMessage> parserResultBean() {
        return RedPacketActionMessage.class;
    }
}
