/*
 * Stand-in for the OPPO (HeyTap) push SDK (obfuscated com.heytap.mcssdk.d.f, SubscribeResult): one
 * alias or tag in an answer.
 */
package com.heytap.mcssdk.d;

public class f {
    private final String content;

    public f(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
