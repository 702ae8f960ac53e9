/*
 * Finishes a region choice after RegionService reports it. A null region only shows a failure
 * toast. In region mode 3, a region with another app id switches apps: its app id is saved, that
 * app is launched, the result code is 10, and the current app context is ended when
 * isAppIdDifferent was true. Otherwise the region goes back as JSON in the PORTAL_REGION extra
 * with RESULT_OK, the app is marked active and clip metadata is refreshed. Then a FixNavActivity
 * host updates its dialogs, while any other host finishes. Exceptions are logged.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.GuideDialog;
import com.dormevio.zhiyue.android.view.task.ClipMetaTask;
import com.dormevio.zhiyue.android.view.task.RegionService;
import com.dormevio.zhiyue.android.AppContext;

class RegionSelectCallback implements RegionService.ChosenCallback {
    final PortalRegionAdapter.ViewHolder holder;

    RegionSelectCallback(PortalRegionAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRegionChosen(PortalRegion portalRegion) {
        // 地区选择变更
        try {
            if (portalRegion == null) {
                ToastUtils.showToast(holder.adapter.activity,
                        R.string.set_region_failed);
            } else {
                // changeApp needs both mode 3 and a different app id; mode 3 with the same id, or
                // any other mode, takes the RESULT_OK path.
                boolean forceChange = holder.adapter.app.getAppConfigForCurrent().getRegionMode() == 3;
                boolean changeApp = forceChange
                        && !StringUtils.equals(holder.adapter.app.getAppId(),
                        portalRegion.getAppId());

                if (changeApp) {
                    holder.adapter.app.getUserSettings().setRegionAppId(
                            portalRegion.getAppId());
                    // Both values are read before launchApp runs; currentApp is the context that
                    // is ended when destroy is true.
                    AppContext currentApp = holder.adapter.app
                            .getCurrentApp();
                    boolean destroy = holder.adapter.app
                            .isAppIdDifferent();
                    AppLauncher.launchApp(
                            holder.adapter.activity,
                            portalRegion.getAppId());
                    // Result code 10 rather than RESULT_OK marks an app switch, and no region
                    // extra is attached.
                    holder.adapter.activity.setResult(10);
                    if (destroy) {
                        currentApp.onTerminate();
                        currentApp.finish();
                    }
                } else {
                    Intent data = new Intent();
                    // If serialization throws ApiException, the stack trace is printed and the
                    // extra is still set, holding this initial value.
                    String json = "";
                    try {
                        json = JsonSerializer.toJson(portalRegion);
                    } catch (ApiException e) {
                        e.printStackTrace();
                    }
                    data.putExtra("PORTAL_REGION", json);
                    holder.adapter.activity.setResult(Activity.RESULT_OK, data);
                    holder.adapter.app.setAppActive(true);

                    try {
                        // Reloads clip metadata with REMOTE_FIRST for the app's model; the result
                        // goes to EmptyClipCallback.
                        new ClipMetaTask(
                                holder.adapter.app.getModel(),
                                CacheStrategy.REMOTE_FIRST,
                                holder.adapter.app.isCacheEnabled(),
                                holder.adapter.app.isOfflineMode(), true)
                                .setCallback(new EmptyClipCallback(this)).execute();
                    } catch (Exception e) {

                    }

                }

                // A FixNavActivity host is not finished; instead the adapter's dialog, if one was
                // given, is dismissed and the guide dialog is updated.
                if (holder.adapter.activity instanceof FixNavActivity) {
                    if (holder.adapter.dialog != null) holder.adapter.dialog.dismiss();
                    GuideDialog dialog = ((FixNavActivity) holder.adapter.activity)
                            .getGuideDialog();
                    // The guide dialog selects the region id only when it exists and isAdded() is
                    // true.
                    if (dialog != null && dialog.isAdded()) {
                        dialog.selectRegion(portalRegion.getId());
                    }
                } else {
                    holder.adapter.activity.finish();
                }
            }
        } catch (Exception e) {
            // Any exception in the flow is logged, not rethrown, so onRegionChosen always returns
            // normally to RegionService.
            Logger.e("PortalRegionListAdapter", "actionCallBack  handle error ", e);
        }
    }
}
