/*
 * Receives JobRefreshTask's result and updates the expose button that was tapped. An error or a
 * null result is only logged. A result code of 0 marks the button exposed. A non-blank jsapi link
 * is then opened, and otherwise a non-zero code with a message is shown as a toast.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ZhipinResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

class JobRefreshCallback implements
		com.dormevio.zhiyue.android.view.task.AsyncQueryTask.ActionCallback {
	final FeedJobHolderView2 holder;
	final TextView view;

	JobRefreshCallback(FeedJobHolderView2 feedjobholderview, TextView textview) {
		super();
		holder = feedjobholderview;
		view = textview;
	}

	@Override
	public void handle(Exception e, Object obj, int i) {
		// The cast expects a ZhipinResult, and a null object passes through to the null check
		// below.
		handleRefreshResult(e, (ZhipinResult) obj, i);
	}

	public void handleRefreshResult(Exception e, ZhipinResult result, int i) {
		if (e != null || result == null) {
			Logger.e(
					"FeedItmeJobHolderView",
					(new StringBuilder())
							.append("曝光职位失败")
							.append(e != null ? e.getMessage()
									: "")
							.toString());

			return;
		} else {
			if (result.getResult() == 0) {
				// Passing jobId 0 is harmless, since status 2 attaches no click listener.
				holder.setExposeState(view, 2, 0);
			}
			if (StringUtils.isNotBlank(result.getJsapi())) {
				LinkJumper.jump(holder.activity, new LinkBvo("url",
						result.getJsapi()));
			} else if (result.getResult() != 0
					&& StringUtils.isNotBlank(result.getMessage())) {
				ToastUtils
						.show(holder.activity,
								result.getMessage());
			}
			return;
		}
	}

	@Override
	public void onBegin() {

	}
}
