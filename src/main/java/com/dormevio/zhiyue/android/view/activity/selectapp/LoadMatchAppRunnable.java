/*
 * Runnable that starts the app list load with the activity's phones and lbs values as they are
 * when it runs, not when it is built.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

/**
 * 按当前参数加载城市列表
 * */
 class LoadMatchAppRunnable implements Runnable {
        final SelectCityDistrictActivity activity;

        LoadMatchAppRunnable(SelectCityDistrictActivity activity){
            this.activity = activity;
        }
        @Override
        public void run() {
            activity.loadAppListAndRegion(activity.phones, activity.lbs);
        }
    }
