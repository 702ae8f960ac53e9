/*
 * Lets the user type an app id to launch that app, and draws a single AppInfo into the app_info
 * row using the app square's view holder. The enter button hands the typed id to
 * EnterAppClickListener, and the info button goes to AppIdSearchClickListener. Bitmaps in the info
 * row are recycled before each redraw and again when the activity is destroyed.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * 输入app_id, 进入app或查看app信息
 */
public class AppEntryActivity extends FrameActivity {

	ZhiyueApplication zhiyueApplication;
	ZhiyueModel zhiyueModel;
	ImageLoader bitmapManager;

	/**
	 * Only read in finish: when true, the caller receives result code 1; otherwise no result code
	 * is set here.
	 */
	boolean resultChanged = false;

	EditText appIdInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_entry);

		zhiyueApplication = (ZhiyueApplication) getApplication();
		zhiyueModel = zhiyueApplication.getModel();
		bitmapManager = zhiyueApplication.getImageCache();

		appIdInput = (EditText) findViewById(R.id.app_id_input);
		// Shows a phone-style keypad for entering the id.
		appIdInput.setInputType(InputType.TYPE_CLASS_PHONE);
		Button enterButton = (Button) findViewById(R.id.enter);
		enterButton.setOnClickListener(new EnterAppClickListener(this));
		enterButton.setText("进入app");

		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
		((TextView) findViewById(R.id.header_title)).setText("app神入口");
		this.initHeader(true); // 返回键

		Button get = (Button) findViewById(R.id.get_info);
		get.setText("获取app信息");
		get.setOnClickListener(new AppIdSearchClickListener(this));
	}

	/**
	 * Returns the typed text, or null when it is empty or only whitespace, so callers need only a
	 * null check.
	 */
	final String getValidAppId() {
		String appId = appIdInput.getText().toString();
		return StringUtils.isNotBlank(appId) ? appId : null;
	}

	final void showAppInfo(AppInfo app) {

		View view = findViewById(R.id.app_info);
		// The holder is cached as the view's tag. The first call builds it, and later calls reuse
		// it after first recycling the bitmaps that the previous app left in the row.
		AppSquareAdapter.AppViewHolder holder = (AppSquareAdapter.AppViewHolder) view.getTag();
		if (holder == null) {
			holder = new AppSquareAdapter.AppViewHolder(view);
			view.setTag(holder);
		} else {
			BitmapRecycler.recycle(view);
		}

		holder.app = app;
		// Loads the icon into the avatar through the shared image cache.
		bitmapManager.displayImage(app.getIcon(), 0, 0, holder.avatar);
		holder.nameView.setText(app.getName());
		holder.descView.setText(app.getDesc());

		if (app.isMarked()) {
			holder.starButton.setImageDrawable(StarDrawables
					.getOnDrawable(getActivity()));
		} else {
			holder.starButton.setImageDrawable(StarDrawables
					.getOffDrawable(getActivity()));
		}
		// The star button carries the AppInfo it stands for, and its drawable matches
		// app.isMarked().
		holder.starButton.setTag(app);

		view.setOnClickListener(new AppEntryClickListener(this));
		// Bookmark toggles go through the portal apps manager, with AppEntryBookmarkListener as
		// this screen's callback.
		holder.starButton.setOnClickListener(new BookmarkClickListener(
				new AppEntryBookmarkListener(this), getActivity(),
				zhiyueModel.getPortalAppsManager()));
	}

	@Override
	public void finish() {
		if (resultChanged) {
			setResult(1);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Releases the info row's bitmaps before the view hierarchy is torn down.
		BitmapRecycler.recycle(findViewById(R.id.app_info));
		super.onDestroy();
	}

}
