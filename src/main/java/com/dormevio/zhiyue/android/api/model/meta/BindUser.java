/*
 * Carries a bind-phone flag, a VoUserMe and a token through plain accessors. The boolean getter
 * uses the is prefix and reads false until set, while me and token read null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class BindUser implements Serializable {

    boolean needBindPhone;
    VoUserMe me;
    String token;

    public boolean isNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(boolean needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public VoUserMe getMe() {
        return me;
    }

    public void setMe(VoUserMe me) {
        this.me = me;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
