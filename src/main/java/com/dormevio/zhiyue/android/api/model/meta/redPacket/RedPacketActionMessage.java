/*
 * Serializable bean of an int result and a list of RedPacketData entries. The list is null until
 * set and is returned as stored.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;
import java.util.List;

public class RedPacketActionMessage implements Serializable {

    int result;
    List<RedPacketData> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<RedPacketData> getData() {
        return data;
    }

    public void setData(List<RedPacketData> data) {
        this.data = data;
    }
}
