/*
 * Builds and shows a full-screen dialog for searching regions. show chooses the data model,
 * creates the service and the result adapter, and wires the cancel, search button and enter key
 * listeners, which then call search. search sends the typed text to the service and hands the
 * results to a SearchResultCallback that fills the adapter. show must run before search, because
 * search uses the service and adapter that show creates.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.RegionService;

import java.util.ArrayList;

public class RegionSearchDialog {

	int pageIndex = 0;
	PortalRegionAdapter resultAdapter;
	LoadMoreListView listView;
	LayoutInflater inflater;
	Activity activity;
	ZhiyueApplication app;
	RegionService regionService;
	ZhiyueModel zhiyueModel;
	View rootView;
	String regionCode;

	public RegionSearchDialog(LayoutInflater inflater,
			ZhiyueApplication application, Activity activity) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.dialog_search, null);
		app = application;
		this.activity = activity;
	}

	public void show(FeedFilter filter, String regionCode) {
		Dialog dialog = new Dialog(activity, R.style.region_search_dialog);

		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		// The app's own model is used unless the app mode is 3 and the app id differs. In that
		// case the parent context's model is taken, or the app model if there is no parent.
		zhiyueModel = app.getModel();
		if (app.getAppConfigForCurrent().getAppMode() == 3
				&& app.isAppIdDifferent()) {
			AppContext ctx = app.getCurrentApp().getParent();
			zhiyueModel = ctx == null ? app.getModel() : ctx.getZhiyueModel();
		}
		regionService = new RegionService(this.zhiyueModel, app);
		// The adapter starts with an empty list; results reach it later through search.
		resultAdapter = new PortalRegionAdapter(new ArrayList(), inflater, app, this.activity, filter, false, regionCode,
				dialog);
		listView = (LoadMoreListView) rootView.findViewById(R.id.region_item_list);
		EditText searchEdiText = (EditText) rootView.findViewById(R.id.edit_key_word);
		listView.setAdapter(resultAdapter);
		rootView.findViewById(R.id.text_cancel).setOnClickListener(new CancelClickListener(this, dialog));
		rootView.findViewById(R.id.text_search).setOnClickListener(new SearchClickListener(this, searchEdiText));
		searchEdiText.setOnKeyListener(new SearchKeyListener(this, searchEdiText));
		Window window = dialog.getWindow();
		// The display size is applied both as the layout's minimum size and as the window's width
		// and height, so the dialog covers the whole screen.
		Display display = activity.getWindowManager().getDefaultDisplay();
		((RelativeLayout) rootView.findViewById(R.id.lay_search)).setMinimumHeight(display.getHeight());
		((RelativeLayout) rootView.findViewById(R.id.lay_search)).setMinimumWidth(display.getWidth());

		dialog.setContentView(rootView);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = display.getHeight();
		params.width = display.getWidth();
		window.setAttributes(params);
		dialog.show();
	}

	final void search(EditText editText, String regionCode, PortalRegionAdapter resultAdapter, boolean force) {
		// force is passed on as the callback's append flag.
		regionService.searchRegions(editText.getText().toString(), app.getAppId(), app.getDeviceIdString(), regionCode, new SearchResultCallback(this, resultAdapter, force));
	}

}
