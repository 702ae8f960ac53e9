/*
 * Listens for text changes in the list header and returns the city list to province mode through
 * the adapter's reset; the keyword itself is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

/**
 *  重置城市信息
 * */
class CityListResetListener implements CityListHeader.OnTextChangedListener {

        final SelectCityDistrictActivity activity;

        CityListResetListener(SelectCityDistrictActivity activity){
            this.activity = activity;
        }

        @Override
        public void onTextChanged(String keyword) {
            activity.cityListAdapter.reset();
        }
    }
