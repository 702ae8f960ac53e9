package com.chuanglan.shanyan_sdk.task;

/**
 * The carrier to sign in with and the app's id and key at that carrier.
 */
class OperatorInfo {
    private String operator;
    private String appId;
    private String appKey;

    String getOperator() {
        return operator;
    }

    void setOperator(String operator) {
        this.operator = operator;
    }

    String getAppId() {
        return appId;
    }

    void setAppId(String appId) {
        this.appId = appId;
    }

    String getAppKey() {
        return appKey;
    }

    void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
