/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): a pushed message.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    /** The message's payload. */
    public String getContent() {
        return content;
    }

}
