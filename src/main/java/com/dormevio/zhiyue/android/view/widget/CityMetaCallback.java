/*
 * Handles the city-meta HTTP response and writes the located area into the controller's model. It
 * acts only on a successful response whose code is "0" and whose data is present. If there is no
 * user, or the user has no big-city area name, the located name is shown and the location choice
 * layout is hidden. The feed controller is told of an area change only when the new id differs
 * from the stored geo id.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaGetBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

    class CityMetaCallback extends com.okhttplib.a.CallbackOk {

        private final DistrictHeadController areaBar;

        CityMetaCallback(DistrictHeadController areaBar) {
            this.areaBar = areaBar;
        }

        @Override
        public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
            super.onResponse(response);
            if (response.isSuccessful()) {
                CityMetaGetBean meta = (CityMetaGetBean) response.getData();
                if (meta != null && "0".equals(meta.getCode())) {
                    CityMetaBeanDataItem data = meta.getData();
                    User user = areaBar.model.getUser();
                    if (data != null) {
                        int areaId = data.getAreaId();
                        // Marks the area tip as shown at most once; the isAreaTipShown check keeps
                        // repeated responses from marking it again.
                        if (user != null && StringUtils.isBlank(user.getBigcityAreaName())
                                && !areaBar.userSettings.isAreaTipShown()) {
                            areaBar.userSettings.markAreaTipShown();
                        }
                        if (user == null || StringUtils.isBlank(user.getBigcityAreaName())) {
                            areaBar.setLocationName(data.getName());
                            areaBar.locationChoiceLayout.setVisibility(View.GONE);
                            // Compares as strings: areaId 12 becomes "12", so a stored "12" means
                            // no change and no onAreaChanged call.
                            if (!StringUtils.equals(areaBar.model.getGeoAreaId(),
                                    String.valueOf(areaId))) {
                                if (areaBar.feedController != null) {
                                    areaBar.feedController.onAreaChanged(true, String.valueOf(areaId));
                                }
                            }
                        }
                        // Saved after the comparison above, so the comparison still sees the
                        // previous id; storing it earlier would make the ids always match.
                        areaBar.model.setGeoAreaId(String.valueOf(areaId));
                        areaBar.model.setGeoAreaName(data.getName());
                    }
                }
            }
        }

        @Override
        public Class parserResultBean() {
            return CityMetaGetBean.class;
        }
    }
