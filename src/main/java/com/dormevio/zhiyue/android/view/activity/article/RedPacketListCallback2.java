/*
 * HTTP callback that loads the red packets for the question-answers screen. The reply is parsed as
 * a red packet action message, and on a zero result with data the activity shows the packet list.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

import java.io.IOException;
import java.util.List;

class RedPacketListCallback2 extends com.okhttplib.a.CallbackOk<RedPacketActionMessage> {

    final ArticleQuestionAnswersActivity activity;

    RedPacketListCallback2(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class<RedPacketActionMessage> parserResultBean() {
        // Tells the HTTP library which type to parse the response body into.
        return RedPacketActionMessage.class;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        // The base handling runs first, before this class reads the data.
        super.onResponse(response);
        if (response != null) {
            RedPacketActionMessage message = (RedPacketActionMessage) response.getData();
            // Packets are shown only when the result code is 0 and the data list is non-null; any
            // other reply is silently ignored.
            if (message != null && message.getResult() == 0 && message.getData() != null) {
                List<RedPacketData> redPackets = message.getData();
                activity.showRedPackets(redPackets);
            }
        }
    }
}
