/*
 * Dialog whose message embeds the app's label, offering two buttons: cancel dismisses it, confirm
 * opens the system wireless settings and then dismisses it. The views are built once in the
 * constructor.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.tencent.open.utils.Global;

public class NetworkErrorDialog extends Dialog {
	public NetworkErrorDialog(Context context) {
		super(context, R.style.network_dialog);
		initViews(context);
	}

	private Context context;

	private void initViews(final Context context) {
		this.context = context;
		final View dialogView = View.inflate(context,
				R.layout.dialog_transparent, null);
		setContentView(dialogView);
		// Touches outside the dialog leave it open.
		setCanceledOnTouchOutside(false);

		((TextView) dialogView.findViewById(R.id.tv_dt_desc)).setText("请检查是否允许"
				+ getAppName() + "连接网络");

		// Each button gets its own listener holding this dialog, so either one can dismiss it.
		dialogView.findViewById(R.id.bt_dt_cancel).setOnClickListener(
				new NetworkErrorCancelListener(this));
		dialogView.findViewById(R.id.bt_dt_sure).setOnClickListener(
				new NetworkSettingsClickListener(this, context));
	}

	public String getAppName() {
		try {
			PackageManager pm = null;
			ApplicationInfo applicationInfo = null;
			try {
				pm = getContext().getPackageManager();
				// The package name comes from Global, not from this dialog's context.
				applicationInfo = pm.getApplicationInfo(
						Global.getPackageName(), 0);
			} catch (final PackageManager.NameNotFoundException e) {
			}
			// If the lookup above failed, applicationInfo is still null here; any exception from
			// this label lookup or its cast falls to the outer catch, which logs it and returns a
			// fixed fallback label.
			String name = (String) pm.getApplicationLabel(applicationInfo);
			return name;
		} catch (final Exception e) {
			Logger.e("NetWorkDialog", "getApplicationName  error ", e);
			return "当前应用";
		}
	}

}
