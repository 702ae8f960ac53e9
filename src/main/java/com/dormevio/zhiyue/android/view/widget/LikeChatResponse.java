/*
 * Handles the reply to a like sent from the dating dialog. It makes the tapped view clickable
 * again. When the JSON body carries code "0" and a non-empty data user id, it opens a private chat
 * with that user from the dialog's activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class LikeChatResponse extends com.okhttplib.a.CallbackOk {
		final LikeClickListener holder;
		final View view;
		LikeChatResponse(LikeClickListener h, View v) {
			holder = h;
			view = v;
		}
		@Override public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
			super.onResponse(response);
			// Re-enabled before parsing, so a bad body still frees the view.
			view.setClickable(true);
			String resultStr = response.getBody();
			try {
				JSONObject jo = NBSJSONObjectInstrumentation.init(resultStr);
				// optString yields "" for a missing key, which the check below treats as no chat.
				String userId = jo.optString("data");
				String code = jo.optString("code");
				if (!TextUtils.isEmpty(userId) && "0".equals(code)) {
					ChattingLauncher.startPrivateChatting(holder.holder.activity, "", userId);
				}
			} catch (JSONException e) {
				// A body that is not JSON is only logged, and no chat opens.
				e.printStackTrace();
			}
		}
	}
