/*
 * Holds host, verify and result strings for one host entry. Each is a plain property with no
 * checks, so a missing value is simply null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class HostItem implements Serializable {

    String host;
    String verify;
    String result;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
