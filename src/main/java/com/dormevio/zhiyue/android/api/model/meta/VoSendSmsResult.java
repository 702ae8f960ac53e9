/*
 * Serializable bean of an int result, a message, a verify string and a nested VoUserMe under
 * othUser. Serializing it also serializes that VoUserMe, which must then be serializable too. When
 * unset, othUser is null and result is 0.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoSendSmsResult implements Serializable {

    int result;
    String message;
    String verify;
    VoUserMe othUser;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public VoUserMe getOthUser() {
        return othUser;
    }

    public void setOthUser(VoUserMe othUser) {
        this.othUser = othUser;
    }
}
