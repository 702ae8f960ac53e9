/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the link to the WeChat app.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    /** Hands the request to WeChat; false when it could not. */
    boolean sendReq(BaseReq req);
}
