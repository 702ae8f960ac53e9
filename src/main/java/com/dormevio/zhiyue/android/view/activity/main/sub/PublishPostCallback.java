package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The answer to a grab request sent for one row: on success the row's button shows that the
 * notice is set and takes no more taps; otherwise the server's message (or the error) shows.
 */
class PublishPostCallback implements AsyncQueryTask.ActionCallback<VoActionResult> {
	final GrabListPage page;
	final GrabListPage.GrabViewHolder holder;

	PublishPostCallback(GrabListPage page, GrabListPage.GrabViewHolder holder) {
		this.page = page;
		this.holder = holder;
	}

	@Override
	public void onBegin() {
		holder.actionButton.setClickable(false);
	}

	@Override
	public void handle(Exception e, VoActionResult result, int count) {
		if (e != null) {
			holder.actionButton.setClickable(true);
			ToastUtils.showError(page.getActivity(), e);
		} else if (result == null || result.getResult() != 0) {
			holder.actionButton.setClickable(true);
			ToastUtils.showToast(page.getActivity(), result == null ? page.getString(R.string.action_fail) : result.getMessage());
		} else {
			holder.actionButton.setText(page.getString(R.string.grab_text_notice_done));
		}
	}
}
