/*
 * Serializable bean of an int result and a map from string keys to Integer values.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;
import java.util.HashMap;

public class RedPacketStatusMeta implements Serializable {

    int result;
    /**
     * Looking up a missing key gives null, and unboxing that null into an int throws
     * NullPointerException.
     */
    HashMap<String,Integer> redPacketStatus;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public HashMap<String,Integer> getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(HashMap<String,Integer> redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }
}
