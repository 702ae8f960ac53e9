/*
 * Decorates a response callback: on a successful request whose VoActionResult code is "0", marks
 * the model's current user as a warm user with "1". It also writes the constructor's tag name and
 * word into the user's help-user record, creating that record if needed. The wrapped callback,
 * when not null, then gets the same HttpInfo whatever the outcome.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class WarmUserCallbackAlt extends CallbackOk<VoActionResult> {
    final ZhiyueModel zhiyueModel;
    final String tagName;
    final String word;
    final CallbackOk callbackOk;

    WarmUserCallbackAlt(ZhiyueModel model, String tagName, String word, CallbackOk callbackOk) {
        this.zhiyueModel = model;
        this.tagName = tagName;
        this.word = word;
        this.callbackOk = callbackOk;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        if (response.isSuccessful()) {
            VoActionResult actionResult = (VoActionResult) response.getData();
            if (actionResult != null && StringUtils.equals(actionResult.getCode(), "0")) {
                User user = this.zhiyueModel.getUser();
                if (user != null) {
                    user.setIsWarmUser("1");
                    if (user.getHelpUser() == null) {
                        user.setHelpUser(new HelpUser());
                    }
                    if (user.getHelpUser() != null) {
                        user.getHelpUser().setTagName(this.tagName);
                        user.getHelpUser().setWord(this.word);
                    }
                }
            }
        }
        if (this.callbackOk != null) {
            this.callbackOk.onResponse(response);
        }
    }

    @Override
    public Class<VoActionResult> parserResultBean() {
        // Tells the HTTP library to parse the response body into VoActionResult, which onResponse
        // then casts back out of getData.
        return VoActionResult.class;
    }
}
