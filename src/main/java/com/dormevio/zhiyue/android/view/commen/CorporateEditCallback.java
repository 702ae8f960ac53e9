/*
 * Receives the result of a corporate profile load and opens the corporate home edit screen with
 * request code 10086. A successful load that carries a corporate prefills the screen with that
 * corporate's fields.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeEditActivity;
import com.dormevio.zhiyue.android.view.task.LoadCorporateProfileTask;

final class CorporateEditCallback implements LoadCorporateProfileTask.LoadCallback {

	
	final Activity activity;
	CorporateEditCallback(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBeginLoad() {
		
	}
	@Override
	public void onProfileLoaded(Exception e, VoCorporateProfile corporateProfile) {
		if (e == null && corporateProfile != null) {
			VoCorporate vo = corporateProfile.getCorporate();
			if (vo != null) {
				CorporateHomeEditActivity.start(activity, 10086, vo.getId(), vo.getName(), vo.getShortName(), vo.getLogo(), vo.getOwnerId(), vo.getDesc(), vo.getAddress(), vo.getLbs(), vo.getTelephone(), vo.getCorporateAuth());
				return;
			}
		}
		
		// Reached on a load error, a null profile or a profile without a corporate, so the screen
		// is started with only the current user id.
		CorporateHomeEditActivity.start(activity, 10086, ZhiyueApplication.getInstance().getModel().getUserId());
		
	}
	
}
