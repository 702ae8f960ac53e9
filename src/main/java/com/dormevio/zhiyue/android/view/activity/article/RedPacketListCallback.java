/*
 * Reads the red packet list response and hands the list to the activity's showRedPacket when the
 * result is usable.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;
import java.util.List;

class RedPacketListCallback extends CallbackOk<RedPacketActionMessage> {
    final ArticleForumActivity forumActivity;

    RedPacketListCallback(ArticleForumActivity forumActivity) {
        this.forumActivity = forumActivity;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response != null) {
            RedPacketActionMessage data = (RedPacketActionMessage) response.getData();
            // Packets are shown only when the body parsed, its result is 0 and the list is
            // present; otherwise nothing is shown. An empty list still reaches showRedPacket.
            if (data != null && data.getResult() == 0 && data.getData() != null) {
                List<RedPacketData> dataList = data.getData();
                forumActivity.showRedPacket(dataList);
            }
        }
    }

    @Override
    public Class<RedPacketActionMessage> parserResultBean() {
        // Names the class the base callback parses the body into, which makes the cast in
        // onResponse valid.
        return RedPacketActionMessage.class;
    }
}
