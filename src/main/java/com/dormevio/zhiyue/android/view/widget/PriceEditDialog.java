/*
 * Shows a full-screen dialog for typing one price and reports the value to a PriceSelectListener.
 * Each call to showPriceDialogWithLimit builds a new Dialog, fills the field with the current
 * price, wires PriceEditConfirmListener and PriceEditCancelListener to the ok and cancel buttons,
 * and lowers the host activity window's alpha. PriceEditDismissListener later restores that alpha.
 * The helper listeners and tasks reach back through the package-private fields for the activity,
 * the listener and the InputMethodManager.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * 售价填写对话框
 *
 */
public class PriceEditDialog {
	public interface PriceSelectListener {
		void onPriceSelected(double price);
	}

	Activity activity;
	LayoutInflater inflater;
	View dialogView;
	ZhiyueApplication app;
	PriceSelectListener priceListener;
	/**
	 * The button listeners use it to flip the soft keyboard after they close the dialog.
	 */
	final InputMethodManager inputMethodManager;

	public PriceEditDialog(Activity activity, LayoutInflater inflater, PriceSelectListener priceListener) {
		this.activity = activity;
		this.inflater = inflater;
		this.app = (ZhiyueApplication) activity.getApplication();
		this.priceListener = priceListener;
		this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Delegates with hasLimit false, so the price_limit view keeps the visibility set in its
	 * layout.
	 */
	public void showPriceDialog(float price) {
		showPriceDialogWithLimit(price, false);
	}

	public void showPriceDialogWithLimit(float price, boolean hasLimit) {
		final Dialog priceDialog = new Dialog(activity, R.style.common_dialog);
		priceDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		dialogView = inflater.inflate(R.layout.dialog_price_edit, null);

		final EditText text = (EditText) dialogView.findViewById(R.id.price);
		if (hasLimit) {
			dialogView.findViewById(R.id.price_limit).setVisibility(View.VISIBLE);
		}

		// 弹出软键盘
		// Runs 500 ms later on the UI thread, after show() below has been called.
		text.postDelayed(new PriceEditFocusTask(this, text), 500);

		// A zero price leaves the field empty instead of showing "0".
		if (price == 0) {
			text.setText(null);
		} else {
			text.setText(StringUtils.formatFloat(price));
		}

		int priceLen = text.getText().toString().length();
		// Puts the cursor after any prefilled digits, so typing adds to the end.
		text.setSelection(priceLen);

		dialogView.findViewById(R.id.text_ok).setOnClickListener(new PriceEditConfirmListener(this, text, priceDialog));
		dialogView.findViewById(R.id.text_cancel).setOnClickListener(new PriceEditCancelListener(this, priceDialog));

		// 背景
		activity.getWindowManager().getDefaultDisplay();
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// The whole activity window drops to 70% opacity while the dialog is up;
		// PriceEditDismissRestoreTask sets it back to 1.0.
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);
		priceDialog.setContentView(dialogView);
		// Outside touches do not close this dialog and PriceEditKeyListener consumes the back key,
		// so within this code the ok and cancel buttons are what dismiss it.
		priceDialog.setCanceledOnTouchOutside(false);
		priceDialog.setOnKeyListener(new PriceEditKeyListener(this));
		priceDialog.setOnDismissListener(new PriceEditDismissListener(this));
		priceDialog.show();
	}
}
