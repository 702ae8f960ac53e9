/*
 * Handles the vendors result of a login check. A user whose gender is blank is sent to the VIP
 * user-info edit screen. Otherwise login is completed through LinkJumper, and the QQ share session
 * is persisted when a VIP config exists.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.QqShareHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipEditUserInfoActivity;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

final class UserInfoCheckCallback implements LoginChecker.LoadCallback {

	
	final Activity activity;
	final ZhiyueApplication application;
	
	UserInfoCheckCallback(Activity activity, ZhiyueApplication application) {
		
		this.activity=activity;
		this.application=application;
		
	}
	
	@Override
	public void onVendorsLoaded(Vendors vendors) {
		// A failed reload (null vendors) or a null user counts as incomplete; the form gets null.
		if (vendors == null || vendors.getUser() == null || StringUtils.isBlank(vendors.getUser().getGender()))
			VipEditUserInfoActivity.start(activity, vendors == null ? null : vendors.getUser(), 2);
		else {
			
			LinkJumper.onLoginSuccess(application, activity);
			
			// Null means no VIP config for the current app, and then no session is saved.
			QqShareHelper qqShareHelper = application.getVipConfigForCurrent();
			if (qqShareHelper != null) {
				qqShareHelper.persistSession(activity);
			}
			
		}
		
		
	}
	
}
