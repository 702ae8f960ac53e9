/*
 * HTTP callback that reads the like-me count and shows it on the chat list's say-hello row.
 * parserResultBean tells the library to parse the body into JiaoYouLikeCountBean. On code 0 with
 * data, a positive count fills the text and shows the row, while zero or less clears the text and
 * hides the row. A non-zero code shows the server message if it has text; an unsuccessful
 * response, a null bean or null data changes nothing.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouLikeCountBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouLikeCountDataBean;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class DatingLikeCountCallback extends CallbackOk<JiaoYouLikeCountBean> {
        final ChattingTaskListActivityController controller;

        DatingLikeCountCallback(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public Class<JiaoYouLikeCountBean> parserResultBean() {
            return JiaoYouLikeCountBean.class;
        }

        @Override
        public void onResponse(HttpInfo response) throws IOException {
            super.onResponse(response);
            // Failed HTTP responses are dropped silently, with no message shown.
            if (response.isSuccessful()) {
                JiaoYouLikeCountBean jiaoYouLikeCountBean = (JiaoYouLikeCountBean) response.getData();
                if (jiaoYouLikeCountBean != null) {
                    if (jiaoYouLikeCountBean.getCode() == 0) {
                        JiaoYouLikeCountDataBean jiaoYouLikeCountDataBean = jiaoYouLikeCountBean.getData();
                        if (jiaoYouLikeCountDataBean != null) {
                            int countUnRead = jiaoYouLikeCountDataBean.getDatingLikeMeNum();
                            TextView textView = (TextView) this.controller.findViewById(R.id.clrl_tv_say_hello_num);
                            // For example, a count of 3 shows "3人" and makes the row visible,
                            // while 0 blanks the text and hides the row so no stale number stays
                            // on screen.
                            if (countUnRead > 0) {
                                textView.setText(countUnRead + "人");
                                this.controller.findViewById(R.id.rl_clrc_say_hello).setVisibility(View.VISIBLE);
                                return;
                            }
                            textView.setText("");
                            this.controller.findViewById(R.id.rl_clrc_say_hello).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    // An empty or null error message is not shown.
                    String errMessage = jiaoYouLikeCountBean.getMessage();
                    if (!TextUtils.isEmpty(errMessage)) {
                        this.controller.showMessage(errMessage);
                    }
                }
            }
        }
    }
