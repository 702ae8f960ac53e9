/*
 * Shows a full-screen dialog where a second-hand item's price is set in one of three modes: a
 * typed price, "discuss" or "free". The three checkbox rows are wired so that tapping a row checks
 * its box, and each box's checked listener clears the other two. SecondHandPriceTextWatcher limits
 * what can be typed. SecondHandConfirmListener reads the chosen mode and reports it to
 * SecondHandPriceListener, and the dismiss listener restores the host window's alpha, which this
 * class lowers.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * 售价填写对话框
 *
 */
public class SecondHandPriceDialog {
	public interface SecondHandPriceListener {
		/**
		 * SecondHandConfirmListener passes isHide true only for the free choice.
		 */
		void onPriceSelected(double price, boolean isHide);
	}

	Activity activity;
	LayoutInflater inflater;
	ZhiyueApplication app;
	SecondHandPriceListener priceListener;
	/**
	 * The confirm and cancel listeners use it to flip the soft keyboard.
	 */
	final InputMethodManager inputMethodManager;

	public SecondHandPriceDialog(Activity activity, LayoutInflater inflater, SecondHandPriceListener priceListener) {
		this.activity = activity;
		this.inflater = inflater;
		this.app = (ZhiyueApplication) activity.getApplication();
		this.priceListener = priceListener;
		this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void showSecondHandPriceDialog(float price, boolean isFree) {
		final Dialog priceDialog = new Dialog(activity, R.style.common_dialog);
		priceDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		View dialogView = inflater.inflate(R.layout.dialog_second_hand_price_edit, null);

		final EditText text = (EditText) dialogView.findViewById(R.id.price);
		final CheckBox priceBox = (CheckBox)dialogView.findViewById(R.id.cb_dshpe_price);
		final CheckBox discussBox = (CheckBox)dialogView.findViewById(R.id.cb_dshpe_price_discuss);
		final CheckBox freeBox = (CheckBox)dialogView.findViewById(R.id.cb_dshpe_price_free);
		final LinearLayout priceLayout = (LinearLayout)dialogView.findViewById(R.id.ll_dshpe_price);
		final LinearLayout discussLayout = (LinearLayout)dialogView.findViewById(R.id.ll_dshpe_price_discuss);
		final LinearLayout freeLayout = (LinearLayout)dialogView.findViewById(R.id.ll_dshpe_price_free);

		// Every later setText on the field goes through this watcher, including the "0" that the
		// discuss and free modes write.
		text.addTextChangedListener(new SecondHandPriceTextWatcher(this, text));

		priceLayout.setOnClickListener(new PriceCheckClickListener(this, priceBox));
		discussLayout.setOnClickListener(new DiscussCheckClickListener(this, discussBox));
		freeLayout.setOnClickListener(new FreeCheckClickListener(this, freeBox));
		// Each box's checked listener holds the other two boxes and all three rows, and that is
		// how the three choices stay mutually exclusive.
		priceBox.setOnCheckedChangeListener(new PriceCheckedListener(this, discussBox, discussLayout,
				freeBox, freeLayout, priceLayout, text));

		discussBox.setOnCheckedChangeListener(new DiscussCheckedListener(this, priceBox, freeBox,
				priceLayout, freeLayout, discussLayout, text));

		freeBox.setOnCheckedChangeListener(new FreeCheckedListener(this, discussBox, priceBox,
				discussLayout, priceLayout, freeLayout, text));

		// 弹出软键盘
		// Focuses the field and opens the keyboard 500 ms later, on the UI thread.
		text.postDelayed(new SecondHandFocusTask(this, text), 500);

			// Runs after the listeners are attached, so PriceCheckedListener fires and sets the
			// starting state: price selected, its row not tappable, the other rows tappable, the
			// field empty.
			priceBox.setChecked(true);
			text.setText("");

		dialogView.findViewById(R.id.text_ok).setOnClickListener(new SecondHandConfirmListener(this, priceDialog,
				freeBox, discussBox, priceBox, text));
		dialogView.findViewById(R.id.text_cancel).setOnClickListener(new SecondHandCancelListener(this, priceDialog));

		// 背景
		activity.getWindowManager().getDefaultDisplay();
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Lowers the activity window to 70% opacity while the dialog is up;
		// SecondHandDismissRestoreTask returns it to 1.0.
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);
		priceDialog.setContentView(dialogView);
		// Unlike PriceEditDialog, a touch outside closes this dialog, and with no key listener set
		// the back key can cancel it too.
		priceDialog.setCanceledOnTouchOutside(true);
		priceDialog.setOnDismissListener(new SecondHandDismissListener(this));
		priceDialog.show();
	}
}
