/*
 * Stand-in for the RongCloud push SDK (io.rong.push): the answer to a Huawei token request.
 */
package io.rong.push.platform.hms.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
