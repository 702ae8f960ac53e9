/*
 * Builds and shows a bottom option sheet. Each non-null MenuItem becomes a row wired to
 * OptionItemClickListener, while the cancel button and the preview area are wired to
 * CancelClickListener. Picking a row dismisses the dialog and hands the caller's
 * OptionClickListener that row's name TextView, tagged with the option's tag.
 */
package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 底部选项Dialog
 */
public class OptionBottomDialog {

	/**
	 * The context must be an Activity, because the status bar height lookup casts it. A null or
	 * empty list still shows the sheet, with only the cancel controls.
	 */
	public static void showOptionDialog(Context context, List<MenuItem> options, OptionClickListener callLis) {
		View mainView = View.inflate(context, R.layout.dialog_option_bottom, null);
		final Dialog d = new Dialog(context, R.style.normal_dialog);
		LinearLayout lLOptionPanel = (LinearLayout) mainView.findViewById(R.id.lay_root_options);
		if (options != null && options.size() > 0) {
			for (int i = 0; i < options.size(); i++) {
				final MenuItem option = options.get(i);
				if (option != null) {
					final View item = View.inflate(context, R.layout.dialog_option_bottom_tv_item, null);
					((TextView) item.findViewById(R.id.name)).setText(option.getName());
					((TextView) item.findViewById(R.id.name)).setTag(option.getTag());
					// The first row's divider is chosen by list index. If option 0 is null, it is
					// skipped and no shown row loses its line.
					if (i == 0) {
						item.findViewById(R.id.line).setVisibility(View.INVISIBLE);
					}
					item.setOnClickListener(new OptionItemClickListener(d, callLis, item));
					lLOptionPanel.addView(item);
				}
			}

		}
		lLOptionPanel.setBackgroundResource(R.drawable.shape_bg_f_13);
		((TextView) mainView.findViewById(R.id.btn_cancel)).setOnClickListener(new CancelClickListener(d));
		mainView.findViewById(R.id.lay_preview).setOnClickListener(new CancelClickListener(d));
		d.setContentView(mainView);
		d.setCanceledOnTouchOutside(true);
		// The window size is set after show(): DisplayUtils.width by DisplayUtils.height minus the
		// status bar height.
		d.show();
		Window dialogWindow = d.getWindow();
		dialogWindow.setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
	}

	public interface OptionClickListener {
		public void onOptionClick(View clickItem);
	}
}
