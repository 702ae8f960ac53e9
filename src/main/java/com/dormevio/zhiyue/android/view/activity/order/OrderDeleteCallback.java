/*
 * Callback for the delete request started from OrderDeleteActivity. onBegin shows the header
 * progress view. handle casts the result to OrderRemoveMeta and passes it to handleDeleteResult,
 * which hides the progress view. An exception becomes a toast, a nonzero result code opens a
 * dialog with the server message, and zero shows a success toast, sets RESULT_OK and finishes the
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class OrderDeleteCallback implements AsyncQueryTask.ActionCallback {
	final OrderDeleteActivity activity;

	OrderDeleteCallback(OrderDeleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception ex, Object result, int action) {
		handleDeleteResult(ex, (OrderRemoveMeta) result, action);
	}

	public void handleDeleteResult(Exception ex, OrderRemoveMeta result, int action) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (ex != null) {
			ToastUtils.showException(activity.getActivity(), ex);
		} else if (Integer.valueOf(result.getResult()).intValue() != 0) {
			CuttDialog.showTextOnlyDialog(activity.getActivity(), activity.getLayoutInflater(), result.getMessage(), null, activity.getString(R.string.msg_ok), false, true,
					new DeleteFailedConfirmListener(this));
		} else {
			activity.showToast(R.string.action_success);
			// RESULT_OK is set before finish so that the caller's onActivityResult sees success.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
