/*
 * After a successful skill submission, copies the submitted description and the server's reply
 * into the locally stored user. Then it hands the reply to the wrapped callback, if there is one.
 * The work happens in onResponse. parserResultBean fixes the decoded type to SkillResBean, which
 * is what the cast in onResponse relies on.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.data.exception.StoreException;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.user.SkillResBean;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * 达人认证
 */
class SkillCallback extends com.okhttplib.a.CallbackOk {
    final com.okhttplib.a.CallbackOk callbackOk;
    final String skillDesc;
    final ZhiyueApi owner;

    /**
     * The description comes before the wrapped callback here, unlike the other callbacks' argument
     * order.
     */
    SkillCallback(ZhiyueApi zhiyueApi, String str, com.okhttplib.a.CallbackOk okHttpCallback) {
        this.owner = zhiyueApi;
        this.skillDesc = str;
        this.callbackOk = okHttpCallback;
    }

    public void onResponse(com.okhttplib.HttpInfo okHttpResponse) throws IOException {
        super.onResponse(okHttpResponse);
        // A failed reply skips all store changes but still reaches the wrapped callback below.
        if (okHttpResponse.isSuccessful()) {
            SkillResBean result = (SkillResBean) okHttpResponse.getData();
            try {
                VoUserMe me = this.owner.localUserStore.loadUser(ApiClient.CacheStrategy.LOCAL);
                me.setSkillDesc(this.skillDesc);
                if (!(result == null || result.getData() == null)) {
                    // isWarmUser is only overwritten when the server sent a non-empty value.
                    // helpUser is copied as sent, even if empty.
                    if (StringUtils.isNotEmpty(result.getData().getIsWarmUser())) {
                        me.setIsWarmUser(result.getData().getIsWarmUser());
                    }
                    me.setHelpUser(result.getData().getHelpUser());
                }
                UserInfoExpert expert = me.getExpert();
                // Either way the expert ends with audit 1. An existing expert also has like and
                // likeCount reset to 0, while a new one keeps its defaults.
                if (expert == null) {
                    expert = new UserInfoExpert();
                    expert.setAudit(1);
                    me.setExpert(expert);
                } else {
                    expert.setAudit(1);
                    expert.setLike(0);
                    expert.setLikeCount(0);
                }
                try {
                    // A StoreException on save is caught here, so the outer handlers only see
                    // failures from loading the user.
                    this.owner.localUserStore.saveUser(me);
                } catch (StoreException e) {
                    e.printStackTrace();
                }
            } catch (ApiException e) {
                e.printStackTrace();
            } catch (HttpException e2) {
                e2.printStackTrace();
            } catch (NetworkException e3) {
                e3.printStackTrace();
            } catch (Exception e4) {
            }
        }
        // The null check lets this callback be used without a listener while still updating the
        // store.
        if (this.callbackOk != null) {
            this.callbackOk.onResponse(okHttpResponse);
        }
    }

    public Class parserResultBean() {
        return SkillResBean.class;
    }
}
