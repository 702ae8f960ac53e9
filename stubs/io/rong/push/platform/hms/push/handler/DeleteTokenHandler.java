/*
 * Stand-in for the RongCloud push SDK (io.rong.push): the answer to a Huawei token deletion.
 */
package io.rong.push.platform.hms.push.handler;

public interface DeleteTokenHandler {
    void onResult(int rtnCode);
}
