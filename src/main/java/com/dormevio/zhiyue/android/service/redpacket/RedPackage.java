package com.dormevio.zhiyue.android.service.redpacket;

/**
 * A red packet sent in a chat, as kept on the device: its id, the chat it belongs to and its
 * status ("0" open; the server's status code once it changed).
 */
public class RedPackage {
    private String redPacketId;
    private String targetId;
    private String status;

    public RedPackage() {
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
