/*
 * Serializable bean pairing an int sourceType, which defaults to 0, with a redPacketId string,
 * which is null until set, through plain getters and setters.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;

public class RedPacketData implements Serializable {

    int sourceType;
    String redPacketId;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }
}
