/*
 * Helpers that make sure the model holds a current user and the app's clips before a screen relies
 * on them. preloadEssentials checks both and, if either is missing, starts a background task
 * without waiting. ensureEssentials does the same check but loads on the calling thread behind a
 * full-screen loading dialog, starts a remote user load if still no user, reports through
 * LoadCallback whether clips are present, then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.LoadUserTask;
import com.dormevio.zhiyue.android.view.task.SplashDataLoader;

public class LoadingDialogHelper {

	public static Dialog createLoadingDialog(Context context, LayoutInflater layoutInflater) {
		android.app.Dialog myDialog = new android.app.Dialog(context, R.style.order_good_dialog);
		// Fill-parent window layout, together with widening the width to the display below, makes
		// the dialog cover the screen.
		myDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);

		View myView = layoutInflater.inflate(R.layout.layout_dialog_loading_full_screen, null);
		android.view.Window myWindow2 = myDialog.getWindow();

		// The context must be an Activity; the display size becomes the root layout's minimum size
		// so the content fills the screen.
		Display myDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
		((RelativeLayout) myView.findViewById(R.id.lay_root)).setMinimumHeight(myDisplay.getHeight());
		((RelativeLayout) myView.findViewById(R.id.lay_root)).setMinimumWidth(myDisplay.getWidth());
		myDialog.setContentView(myView);

		// Touches outside cannot close the dialog, so it stays up until dismissed in code.
		myDialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams params = myWindow2.getAttributes();
		params.width = myDisplay.getWidth();
		myWindow2.setAttributes(params);
		return myDialog;
	}

	/**
	 * 确保登录用户和频道信息读取
	 * 
	 * @param activity
	 *            调用者
	 */
	public static void preloadEssentials(Activity activity) {
		ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
		ZhiyueModel model = application.getModel();

		// Without a model nothing can be checked, so preloading is skipped.
		if (model == null)
			return;

		// 是否需要加载用户
		boolean loadUser = model.getUser() == null || (model.getUser().getId() == null);
		if (loadUser)
			Logger.d("LoadingEssentialDialog", "no user");

		// 是否需要加载频道
		boolean loadAppClips = null == model.getAppClips() || 0 == model.getAppClips().size();
		if (loadAppClips)
			Logger.d("LoadingEssentialDialog", "no appclip");

		// The task runs asynchronously; this method returns before loading ends.
		if (loadUser || loadAppClips) {
			new LoadEssentialTask(loadAppClips, activity, loadUser, model, application).execute();
		}
	}

	/**
	 * 确保登录用户和频道信息读取完成
	 * 
	 * @param activity
	 *            调用者
	 * @param backCall
	 *            回调函数，成功true
	 */
	public static void ensureEssentials(Activity activity, LoadCallback backCall) {
		ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
		ZhiyueModel model = application.getModel();

		// 是否需要加载用户
		boolean loadUser = model == null || model.getUser() == null || (model.getUserId() == null);
		if (model != null && loadUser)
			Logger.d("LoadingEssentialDialog", "no user");

		// 是否需要加载频道
		boolean loadAppClips = model == null || null == model.getAppClips() || 0 == model.getAppClips().size();
		if (model != null && loadAppClips)
			Logger.d("LoadingEssentialDialog", "no appclip");

		// With nothing missing, success is reported at once and no dialog is shown.
		if (!loadUser && !loadAppClips) {
			if (backCall != null)
				backCall.onResult(true);
		} else {

			Dialog dialog = LoadingDialogHelper.createLoadingDialog(activity, activity.getLayoutInflater());
			dialog.show();

			// The loads run on the calling thread between showing and dismissing the dialog.
			try {
				if (loadAppClips) {
					new SplashDataLoader((ZhiyueApplication) activity.getApplication()).loadApp();
					Logger.d("LoadingEssentialDialog", "load app");
				}

				if (loadUser) {
					// This path uses the LOCAL cache strategy, whereas the background task uses
					// LOCAL_FIRST.
					model.queryUser(ApiClient.CacheStrategy.LOCAL, application.isCacheEnabled(),
							application.isOfflineMode());
					Logger.d("LoadingEssentialDialog", "load user");
				}

				// 如果登录用户model.getUser()获取失败
				if (model.getUser() == null) {
					Logger.d("LoadingEssentialDialog", "load user remote");

					LoadUserTask loadUserTask = new LoadUserTask(activity);
					loadUserTask.setCallback(new LoadUserCallback());
					loadUserTask.execute();
				} else {
					if (model.getUser().isAnonymous())
						Logger.d("LoadingEssentialDialog", "anonymous");
					else
						Logger.d("LoadingEssentialDialog", "not anonymous");
				}

				// 频道获取失败
				if (model.getAppClips() == null) {
					if (backCall != null)
						backCall.onResult(false);
				} else {
					if (backCall != null)
						backCall.onResult(true);
				}
			} catch (Exception e) {
				if (backCall != null)
					backCall.onResult(false);
			}

			// The dismiss runs after the callback on both the success and the failure path.
			dialog.dismiss();
		}
	}

	/**
	 * Receives true when clips are present after loading, and false when they are not or an
	 * exception occurred.
	 */
	public interface LoadCallback {
		void onResult(boolean success);
	}
}
