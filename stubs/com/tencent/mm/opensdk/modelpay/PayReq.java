/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a request to pay through the WeChat
 * app, with the order parameters that the app's server gave.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
}
