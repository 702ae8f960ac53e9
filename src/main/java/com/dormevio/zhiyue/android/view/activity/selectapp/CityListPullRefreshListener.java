package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CityListPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        final SelectCityDistrictActivity activity;

        CityListPullRefreshListener(SelectCityDistrictActivity activity){
            this.activity = activity;
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull while idle reloads using the activity's enable flag. A pull during a load
            // calls stopLoading instead of starting a second load.
            if (!activity.isLoading()) {
                activity.load(activity.enable);
            } else {
                activity.stopLoading();
            }

        }
    }
