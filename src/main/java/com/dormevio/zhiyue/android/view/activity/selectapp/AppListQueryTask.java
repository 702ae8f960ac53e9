/*
 * Background query that fetches the app list and region data for the selection screen. query calls
 * the model with the phone string, the location string and, for one app type only, the
 * application's own name. The response or the caught exception is written into the QueryResult,
 * which the task's callback reads afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AppListQueryTask extends AsyncQueryTask<CommonResponseWrapper<AppListAndRegionMeta>> {
		final SelectCityDistrictActivity activity;
		final String phones;
		final String lbs;
		AppListQueryTask(SelectCityDistrictActivity activity,String phones,String lbs){
			this.activity = activity;
			this.phones  = phones;
			this.lbs = lbs;
		}
		@Override
		protected void query(AsyncQueryTask<CommonResponseWrapper<AppListAndRegionMeta>>.QueryResult task) {
			try {
				String type = activity.getActivity().getString(R.string.app_type);
				String name = "";
				// The app_type resource is a string, and only a value that parses to 5 sends the
				// app name; otherwise an empty name is passed. A non-numeric value makes parseInt
				// throw, which lands in the catch below.
				if (StringUtils.isNotBlank(type) && Integer.parseInt(type) == 5) {
					name = ZhiyueApplication.getInstance().getAppName();
				}
				task.result = activity.zhiyueModel.getAppListAndRegion(phones,
						lbs, name);
			} catch (Exception e) {
				e.printStackTrace();
				// Storing the exception instead of rethrowing lets the callback see the failure;
				// with result left unset, AppListLoadCallback takes its error branch.
				task.e = e;
				Logger.e("SelectCityDistrict","getAppListAndRegionMeta error ", e);
			}
		}
	}
