/*
 * Click handler for one row of the city list, created for each row by the adapter with that row's
 * id, name and province. The adapter's inCityMode flag decides what a click does. In province mode
 * it swaps the adapter's data to that province's cities and redraws; in city mode it records the
 * chosen city and switches to its app. Any exception is logged and swallowed, and the exit hook
 * still runs after the try block.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CityItemClickListener implements android.view.View.OnClickListener {
        final CityListAdapter adapter;
        final String appId;
        final String name;
        final AppListAndRegionMeta.ProvinceBvo pInfo;

        CityItemClickListener(CityListAdapter adapter,String appId,String name,AppListAndRegionMeta.ProvinceBvo pInfo){
            this.adapter = adapter;
            this.appId = appId;
            this.name = name;
            this.pInfo = pInfo;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            try {
                // In city mode appId is the city's app id; in province mode it holds the province
                // id and is not used by this branch.
                if (adapter.inCityMode) {
                    // Disabling the row stops a second tap from starting another switch while this
                    // one is under way.
                    v.setClickable(false);
                    // Only source 1 logs the selection event.
                    if (adapter.source == 1) {
                        new ActionLogger().log(ActionLogger.ShareSource.SELECT, ActionLogger.ModuleName.REGION, adapter.phones, ActionLogger.ClickEvent.SELECT, ActionLogger.ClickTarget.SHQ, appId, "");
                    }

                    adapter.listener.setCityName(name);

                    ((SelectCityDistrictActivity)adapter.activity).saveSelectedCity(appId, name);
                    ((SelectCityDistrictActivity)adapter.activity).switchApp(appId);
                } else {
                    // 省份点击后展开城市列表
                    adapter.inCityMode = true;
                    // pInfo is the province this row was built from; getView passes null only for
                    // city rows, which never reach this branch.
                    adapter.cityList = pInfo.getCityList();

                    adapter.listener.setProvinceName(pInfo.getName());
                    // After the redraw, getCount and getView read cityList instead of provinces.
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Logger.e("SelectCityDistrictAdapter", "scdli_root onClick error ", e);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
