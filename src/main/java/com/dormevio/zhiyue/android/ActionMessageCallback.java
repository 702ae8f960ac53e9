/*
 * Handles the reply to a push-token submission. After the base class has handled the response, it
 * marks the token as committed in the user settings. This happens only when the request succeeded
 * and the parsed ActionMessage has code 0.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class ActionMessageCallback extends CallbackOk<ActionMessage> {
    final ZhiyueApplication app;

    ActionMessageCallback(ZhiyueApplication app) {
        this.app = app;
    }

    @Override
    public void onResponse(HttpInfo response) throws IOException {
        // The base handling runs for every response, before the success check and the code check.
        super.onResponse(response);
        // A failed call returns before getData is read, so the cast below runs only on successful
        // responses.
        if (!response.isSuccessful())
            return;
        if (((ActionMessage) response.getData()).getCode() != 0) {
            return;
        }
        app.getUserSettings().markPushTokenCommitted();
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        return ActionMessage.class;
    }
}
