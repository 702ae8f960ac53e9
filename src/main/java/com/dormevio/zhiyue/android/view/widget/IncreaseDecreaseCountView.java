/*
 * Provides a stepper widget: an editable count field between decrease and increase buttons, with
 * an optional upper limit in which -1 means no limit. setCount and setMaxCount only write text
 * into the field. The count field itself is assigned only in updateButtons, which also notifies
 * the CountChangeHandler and restyles both buttons. checkCountLimit shows a toast when a value
 * exceeds the limit. The layout variant, normal or blue, is chosen from the first styleable
 * attribute before init inflates it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class IncreaseDecreaseCountView extends LinearLayout {

	/**
	 * Buttons use white when enabled and gray when disabled.
	 */
	static final int colorWhite = Color.parseColor("#ffffff");
	static final int colorGray = Color.parseColor("#D2D2D6");

	private ImageButton increaseButton;
	private ImageButton decreaseButton;

	EditText countEditText;

	CountTextListener countTextListener;

	int count = 0;
	/**
	 * -1 means no upper limit.
	 */
	int maxCount = -1;

	private Context context;
	private final int modeNormal = 0;
	private final int modeBlue = 1;
	private int style = modeNormal;

	public IncreaseDecreaseCountView(Context context) {
		this(context, null);
	}

	public IncreaseDecreaseCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.IncreaseDecreaseCountView);
		// Reads index 0 of the styleable array; any value other than 1 falls back to the normal
		// layout.
		style = a.getInt(0, modeNormal);
		a.recycle();
		init(context);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Enabling turns on at most one button. A nonzero count enables only decrease, and a zero
		// count enables only increase, and only when it is under the limit. For example, a count
		// of 3 leaves increase as it was.
		if (enabled) {
			if (count != 0) {
				decreaseButton.setEnabled(enabled);
			} else if (maxCount == -1 || count < maxCount) {
				increaseButton.setEnabled(enabled);
			}
		} else {
			decreaseButton.setEnabled(enabled);
			increaseButton.setEnabled(enabled);
		}
		countEditText.setEnabled(enabled);
	}

	CountChangeHandler countChangeHandler;

	public IncreaseDecreaseCountView setCountChangeHandler(
			CountChangeHandler countChangeHandler) {
		this.countChangeHandler = countChangeHandler;
		// Returns this so the call can be chained.
		return this;
	}

	public static interface CountChangeHandler {
		void handle(int count);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = null;
		if (style == modeBlue) {
			view = li.inflate(R.layout.increase_decrease_count_widget_blue,
					this);
		} else {
			view = li.inflate(R.layout.increase_decrease_count_widget, this);
		}
		increaseButton = (ImageButton) view.findViewById(R.id.btn_increase);
		decreaseButton = (ImageButton) view.findViewById(R.id.btn_decrease);
		countEditText = (EditText) view.findViewById(R.id.text_count);
		increaseButton.setOnClickListener(new CountIncreaseClickListener(this));
		decreaseButton.setOnClickListener(new CountDecreaseClickListener(this));
		countEditText.addTextChangedListener(new CountTextWatcher(this));
		// The layout's initial text must parse as an integer, otherwise NumberFormatException is
		// thrown during construction.
		setCount(Integer.parseInt(countEditText.getText().toString()));
	}

	public int getCount() {
		return count;
	}

	/**
	 * Clamps the shown text to the new limit. With a count of 7 and a limit of 5 the field shows
	 * "5", while a limit of -1 keeps "7".
	 */
	public void setMaxCount(int count) {
		maxCount = count;
		int n = 0;
		if (count == -1 || IncreaseDecreaseCountView.this.count <= count) {
			n = IncreaseDecreaseCountView.this.count;
		} else {
			n = count;
		}
		countEditText.setText(Integer.toString(n));
	}

	public void setCount(int count) {
		// Only writes text; the count field and the buttons are left untouched here.
		countEditText.setText(Integer.toString(count));
	}

	final void updateButtons(int count) {
		this.count = count;
		if (countChangeHandler != null) {
			// The handler is notified before the buttons are restyled, so it sees the old enabled
			// states.
			countChangeHandler.handle(count);
		}
		// The zero check runs first, so with a limit of 0 and a count of 0 increase stays enabled.
		if (count == 0) { // need to disable decrease button
			increaseButton.setEnabled(true);
			increaseButton.setBackgroundColor(colorWhite);
			decreaseButton.setEnabled(false);
			decreaseButton.setBackgroundColor(colorGray);
			return;
		}
		// The check uses exact equality, so a count above the limit falls into the branch that
		// enables both buttons.
		if (maxCount != -1 && count == maxCount) {// need to disable increase
													// button
			increaseButton.setEnabled(false);
			increaseButton.setBackgroundColor(colorGray);
			decreaseButton.setEnabled(true);
			decreaseButton.setBackgroundColor(colorWhite);
		} else { // need to enable both of the buttons
			increaseButton.setEnabled(true);
			increaseButton.setBackgroundColor(colorWhite);
			decreaseButton.setEnabled(true);
			decreaseButton.setBackgroundColor(colorWhite);
		}
	}

	final boolean checkCountLimit(int count, int maxCount) {
		if (maxCount == -1)
			return true;
		// A count of 6 against a limit of 5 shows the notice and returns false, while a count
		// equal to the limit passes.
		if (count > maxCount) {
			ToastUtils.showToast(context, context.getString(R.string.order_count_notice));
			return false;
		}
		return true;
	}

	public void setOnCountChangeListener(CountTextListener countTextListener) {
		this.countTextListener = countTextListener;
	}

	public static interface CountTextListener {
		void onCountText(String text);
	}

}
