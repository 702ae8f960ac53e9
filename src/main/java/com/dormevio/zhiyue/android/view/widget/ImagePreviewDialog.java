/*
 * Shows a list of image drafts in a full-screen dialog starting at a given page. show creates the
 * dialog, fills it with an ImagePager built by fillPreview, makes a tap on the root layout dismiss
 * it and recycles the view's bitmaps on dismiss. The context must be an Activity, since both
 * methods cast it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

public class ImagePreviewDialog {

	/**
	 * Optional contact action: getText becomes the pager's button label and onClick runs when that
	 * button is tapped; a null listener leaves the button hidden.
	 */
	public static interface PreviewDialogListener {
		void onClick();

		String getText();
	}

	public static void show(Context context, LayoutInflater inflater, List<ImageDraftImpl> images, int position,
			PreviewDialogListener listener) {
		Dialog dialog = new Dialog(context, R.style.order_good_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		View view = inflater.inflate(R.layout.layout_none, null);
		fillPreview(context, dialog, view, images, position, listener);
		view.findViewById(R.id.lay_root).setOnClickListener(new DialogDismissClickListener3(dialog));
		// 回收资源
		dialog.setOnDismissListener(new ViewRecycleOnDismiss(view));
		Window dialogWindow = dialog.getWindow();
		// Minimum sizes and the window width come from the default display so the root layout
		// fills the screen.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		((LinearLayout) view.findViewById(R.id.lay_root)).setMinimumHeight(display.getHeight());
		((LinearLayout) view.findViewById(R.id.lay_root)).setMinimumWidth(display.getWidth());
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		LayoutParams lp = dialogWindow.getAttributes();
		lp.width = display.getWidth();
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	private static void fillPreview(Context context, Dialog dialog, View view, List<ImageDraftImpl> images,
			int position, PreviewDialogListener callback) {
		ImagePager pager;
		Activity act = (Activity) context;
		int width = ((ZhiyueApplication) act.getApplication()).getDisplayMetrics().widthPixels;
		int height = ((ZhiyueApplication) act.getApplication()).getDisplayMetrics().heightPixels;
		LinearLayout parent = (LinearLayout) view.findViewById(R.id.lay_root);
		// Pages are sized from the application's display metrics and loaded through its image
		// cache.
		pager = new ImagePager(context, width, height, ((ZhiyueApplication) act.getApplication()).getImageCache(),
				(null == callback) ? null : callback.getText(), new ImagePreviewCallback(dialog, callback));

		// 25 dp converted to pixels and truncated: density 2.0 gives 50, density 1.5 gives 37.
		pager.setIndicatorHeight((int) (25 * ((ZhiyueApplication) act.getApplication()).getDisplayMetrics().density));
		// setData jumps to page 0 when it rebuilds the dots, so the start position must be applied
		// after it.
		pager.setData(images);
		pager.setCurrentItem(position);
		parent.addView(pager.getRootView());
	}
}
