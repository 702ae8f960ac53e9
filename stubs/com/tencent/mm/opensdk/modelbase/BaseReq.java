/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a request to the WeChat app.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
