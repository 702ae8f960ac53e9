/*
 * HTTP callback that fetches a user count for the question-answers screen and stores it in the
 * activity's userCnt field once the reply parses.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.NormalActionMessage;
import com.dormevio.zhiyue.android.api.model.UserCountData;

import java.io.IOException;

class UserCountCallback extends com.okhttplib.a.CallbackOk {

    final ArticleQuestionAnswersActivity activity;

    UserCountCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class parserResultBean() {
        // The response is parsed as a plain action message, whose data carries the count.
        return NormalActionMessage.class;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);

        // Unsuccessful replies leave userCnt unchanged. response must be non-null, since it is
        // read without a check.
        if (response.isSuccessful()) {
            NormalActionMessage normalActionMessage = (NormalActionMessage) response.getData();
            if (normalActionMessage != null) {
                UserCountData data = normalActionMessage.getData();
                // When the data is missing, the previous userCnt is kept.
                if (data != null)
                    activity.userCnt = data.getUserCnt();
            }
        }
    }
}
