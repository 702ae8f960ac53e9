/*
 * Click handler that submits the typed appeal for the activity's current order. It trims the
 * EditText contents. Non-blank text goes to AccountInfoLoader.submitAppeal along with the order id
 * and a new AppealResultCallback created from the activity; blank text only shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 提交申述
 * 
 */
@NBSInstrumented
class AppealSubmitClickListener implements View.OnClickListener {

	final OrderCustomerAppealActivity activity;
	final EditText appealText;

	AppealSubmitClickListener(OrderCustomerAppealActivity activity, EditText appealText) {
		this.activity = activity;
		this.appealText = appealText;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Trimming means input made only of spaces counts as blank and takes the toast branch
		// below.
		String appeal = appealText.getText().toString().trim();
		if (StringUtils.isNotBlank(appeal)) {
			// A new loader is built on every click from the application's model, which requires
			// getApplication() to return a ZhiyueApplication.
			AccountInfoLoader loader = new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getModel());
			// activity.order must already be set when this runs; OrderLoadCallback3 assigns it
			// before calling initView.
			loader.submitAppeal(activity.order.getOrderId(), appeal, activity.new AppealResultCallback());
		} else
			ToastUtils.showToast(activity, R.string.order_customer_appeal_blank);
		NBSActionInstrumentation.onClickEventExit();

	}
}
