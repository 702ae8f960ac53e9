/*
 * Stand-in for the OPPO (HeyTap) push SDK (SubscribeResult): one
 * alias or tag in an answer.
 */
package com.heytap.mcssdk.d;

public class SubscribeResult {
    private final String content;

    public SubscribeResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
