/*
 * Receives the outcome of the app-list-and-region query and pushes it into the owning activity's
 * views. onBegin puts the list into its loading state. handle always hides the loading indicator
 * first, then either stores a successful response on the activity and hands it to the list header
 * and the adapter, or only logs the error.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AppListLoadCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<AppListAndRegionMeta>> {

		final SelectCityDistrictActivity activity;

		AppListLoadCallback(SelectCityDistrictActivity activity){
			this.activity = activity;
		}
		@Override
		public void onBegin() {

			//开始加载数据显示超时进度条
			activity.cityListView.setLoadingData();
		}

		@Override
		public void handle(Exception e, CommonResponseWrapper<AppListAndRegionMeta> result, int did) {

			//取消超时进度条显示
			activity.hideLoading();

			// Success needs all four conditions: no exception, a response, result code 0 and
			// non-null data. Any other combination takes the log-only branch and leaves the
			// previous meta in place.
			if (e == null && result != null && result.getResult() == 0 && result.getData() != null) {
				Logger.d("SelectCityDistrict", "getAppListAndRegionMeta handle callback.onSuccess");

				// Stored on the activity before being passed on, so the header and the adapter
				// receive the same object.
				activity.meta = result.getData();
				//将界面信息表传递到appAdapter
				activity.cityListHeader.setMeta(activity.meta);
				// The adapter's setMeta also returns it to province mode.
				activity.cityListAdapter.setMeta(activity.meta);

				//不需要加载更多
				activity.cityListView.setNoMoreData();

				//设置默认图片的可见性
				activity.cityListView.setNoDataImageVisible(false);
			} else {
				Logger.e("SelectCityDistrict", "getAppListAndRegionMeta error " + (result == null ? " result is null  " : result.getMessage()), e);
			}
		}
	}
