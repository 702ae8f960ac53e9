package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Picks the article text size on a slider of three steps: small, normal and large. Each step has
 * a script name (what the page and the font-size record use) and a font size (the WebSettings
 * text size name kept in the settings). Sliding reports the step to the change listener; the
 * confirm button reports it to the select listener and the reset button to the dialog listener.
 */
public class FontSizeDialog {

	public interface OnSelectListener {
		void onSelected(int index);
	}

	public interface OnChangeListener {
		void onChanged(int index);
	}

	static final String[] SCRIPTS = {"small", "normal", "large"};
	static final String[] FONT_SIZES = {"SMALLER", "NORMAL", "LARGER"};
	static String[] labels;

	/**
	 * Loads the step labels once.
	 */
	public static void init(Context context) {
		if (labels == null) {
			labels = new String[]{context.getString(R.string.font_size_small),
					context.getString(R.string.font_size_normal), context.getString(R.string.font_size_large)};
		}
	}

	/**
	 * The step of a script name; an unknown or missing one gives the normal step.
	 */
	public static int getSelectedIndex(String script) {
		for (int i = 0; i < SCRIPTS.length; i++) {
			if (SCRIPTS[i].equals(script)) {
				return i;
			}
		}
		return 1;
	}

	public static String getFontSize(int index) {
		return FONT_SIZES[clamp(index)];
	}

	public static String getScript(int index) {
		return SCRIPTS[clamp(index)];
	}

	static int clamp(int index) {
		return Math.max(0, Math.min(SCRIPTS.length - 1, index));
	}

	final Dialog dialog;
	final SeekBar seekBar;
	final TextView sizeText;
	final int baseSize;
	int selectedIndex;
	final OnSelectListener selectListener;
	final OnChangeListener changeListener;
	final DialogInterface.OnClickListener dialogListener;

	FontSizeDialog(Builder builder) {
		this.baseSize = builder.baseSize > 0 ? builder.baseSize : 1;
		this.selectedIndex = clamp(builder.selectedIndex);
		this.selectListener = builder.selectListener;
		this.changeListener = builder.changeListener;
		this.dialogListener = builder.dialogListener;
		dialog = new Dialog(builder.context, R.style.normal_dialog);
		View body = LayoutInflater.from(builder.context).inflate(R.layout.dialog_font_size, null);
		sizeText = (TextView) body.findViewById(R.id.font_size_text);
		seekBar = (SeekBar) body.findViewById(R.id.font_size_seekbar);
		// Each step is baseSize units wide; the thumb snaps to the nearest step.
		seekBar.setMax(baseSize * (SCRIPTS.length - 1));
		seekBar.setOnSeekBarChangeListener(new StepListener());
		body.findViewById(R.id.font_size_confirm).setOnClickListener(new ConfirmClickListener());
		body.findViewById(R.id.font_size_reset).setOnClickListener(new ResetClickListener());
		dialog.setContentView(body);
		dialog.setCanceledOnTouchOutside(true);
		showStep(selectedIndex);
	}

	public void show() {
		showStep(selectedIndex);
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	private void showStep(int index) {
		seekBar.setProgress(index * baseSize);
		if (labels != null) {
			sizeText.setText(labels[index]);
		}
	}

	class StepListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			int index = clamp(Math.round(progress / (float) baseSize));
			if (labels != null) {
				sizeText.setText(labels[index]);
			}
			if (fromUser && index != selectedIndex) {
				selectedIndex = index;
				if (changeListener != null) {
					changeListener.onChanged(index);
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar bar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			showStep(selectedIndex);
		}
	}

	class ConfirmClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (selectListener != null) {
				selectListener.onSelected(selectedIndex);
			}
			dialog.dismiss();
		}
	}

	class ResetClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			selectedIndex = 0;
			showStep(0);
			if (dialogListener != null) {
				dialogListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
			}
		}
	}

	public static class Builder {
		final Context context;
		OnSelectListener selectListener;
		OnChangeListener changeListener;
		DialogInterface.OnClickListener dialogListener;
		int baseSize = 1;
		int selectedIndex = 1;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setOnSelectListener(OnSelectListener listener) {
			this.selectListener = listener;
			return this;
		}

		public Builder setOnChangeListener(OnChangeListener listener) {
			this.changeListener = listener;
			return this;
		}

		public Builder setDialogListener(DialogInterface.OnClickListener listener) {
			this.dialogListener = listener;
			return this;
		}

		public Builder setBaseSize(int baseSize) {
			this.baseSize = baseSize;
			return this;
		}

		public Builder setSelectedIndex(int index) {
			this.selectedIndex = index;
			return this;
		}

		public FontSizeDialog build() {
			return new FontSizeDialog(this);
		}
	}
}
