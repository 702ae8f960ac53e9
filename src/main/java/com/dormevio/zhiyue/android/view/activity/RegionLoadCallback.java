package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.dormevio.zhiyue.android.view.task.RegionService;

/**
 * A region app opens the app of the region chosen before; with none chosen yet it starts as
 * itself, where the user picks a region.
 */
class RegionLoadCallback implements RegionService.SelectedCallback {

    final SplashActivity activity;

    RegionLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedRegion(Exception e, PortalRegion region) {
        if (e == null && region != null && StringUtils.isNotBlank(region.getAppId())) {
            AppLauncher.launch(activity.getActivity(), region.getAppId());
            activity.finish();
        } else {
            activity.continueInit();
        }
    }
}
