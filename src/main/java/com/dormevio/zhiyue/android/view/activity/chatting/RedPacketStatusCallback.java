/*
 * Receives the red packet status reply, parsed as RedPacketStatusMeta. It passes the status to the
 * activity's updateRedPackageStatus only when the result code is 0, so any other code leaves the
 * shown status as it was.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketStatusMeta;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

/**
 * 获取红包状态
 */
class RedPacketStatusCallback extends CallbackOk<RedPacketStatusMeta> {
    final ChattingRongCloundActivity activity;

    RedPacketStatusCallback(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpInfo cktResponse) throws IOException {
        super.onResponse(cktResponse);
        // A null response is ignored.
        if (cktResponse != null) {
            RedPacketStatusMeta redPacketStatusMeta = (RedPacketStatusMeta) cktResponse.getData();
            if (redPacketStatusMeta.getResult() == 0) {
                activity.updateRedPackageStatus(redPacketStatusMeta.getRedPacketStatus());
            }
        }
    }

    @Override
    public Class<RedPacketStatusMeta> parserResultBean() {
        return RedPacketStatusMeta.class;
    }
}
