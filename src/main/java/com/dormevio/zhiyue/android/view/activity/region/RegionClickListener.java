/*
 * Handles a tap on a region row that is not the current region. A region with a blank app id is
 * ignored. Otherwise a RegionService is built on a chosen model, and a cancelable confirmation
 * dialog is shown whose confirm listener calls chooseRegion with this region's id and callback.
 * The region mode in the current app config, isAppIdDifferent and the region's app id decide which
 * model, message and listener are used. Nothing is chosen until the dialog's confirm button is
 * pressed.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.RegionService;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionClickListener implements View.OnClickListener {
    /**
     * Gives access to the adapter's app, activity and inflater for building the service and the
     * dialog.
     */
    final PortalRegionAdapter.ViewHolder holder;
    final PortalRegion region;
    final RegionService.ChosenCallback callback;

    RegionClickListener(PortalRegionAdapter.ViewHolder holder, PortalRegion region, RegionService.ChosenCallback callback) {
        this.holder = holder;
        this.region = region;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The exit call must run before this early return so the enter and exit calls stay paired.
        if (StringUtils.isBlank(region.getAppId())) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Region mode 5 is checked first and overrides the app-id checks; it always uses the
        // application's own model and the message naming the region.
        if (holder.adapter.app.getAppConfigForCurrent().getRegionMode() == 5) {
            RegionService service = new RegionService(holder.adapter.app.getModel(),
                    holder.adapter.app);
            CuttDialog.showCancelableDialog(holder.adapter.activity, holder.adapter.inflater,
                    holder.adapter.activity.getString(R.string.region_confirm_title),
                    String.format(holder.adapter.activity
                            .getString(R.string.region_confirm), region.getName()),
                    holder.adapter.activity.getString(R.string.region_confirm_btn), true,
                    // 执行切换
                    new RegionSwitchConfirmListener(this, service));
        } else if (holder.adapter.app.isAppIdDifferent() && !(holder.adapter.app
                .getAppConfigForCurrent().getRegionMode() == 4
                && holder.adapter.app.getAppConfig().isNestedApp())) {
            // Reached when isAppIdDifferent is true, except in region mode 4 with a nested app
            // config, which falls to the default branch instead. In this branch a region whose app
            // id equals the app's own id gets the message naming the region.
            if (StringUtils.equals(
                    holder.adapter.app.getAppId(), region.getAppId())) {
                // When the current app context has a parent, the choice runs against the parent's
                // model; with no parent, the application's model is used.
                AppContext currentApp = holder.adapter.app.getCurrentApp()
                        .getParent();
                ZhiyueModel sericeZhiyueModel = (currentApp == null) ? holder.adapter.app.getModel()
                        : currentApp.getZhiyueModel();
                RegionService service = new RegionService(sericeZhiyueModel,
                        holder.adapter.app);
                CuttDialog.showCancelableDialog(holder.adapter.activity, holder.adapter.inflater,
                        holder.adapter.activity.getString(R.string.region_confirm_title),
                        String.format(holder.adapter.activity
                                .getString(R.string.region_confirm), region.getName()),
                        holder.adapter.activity.getString(R.string.region_confirm_btn), true,
                        new SameAppConfirmListener(this, service));
                // region : 当前app的地区和新地区appid，不一样，产生切换
            } else {
                // Same model choice as above, but the dialog uses the generic app-change message,
                // which does not include the region name.
                AppContext currentApp = holder.adapter.app.getCurrentApp()
                        .getParent();
                ZhiyueModel sericeZhiyueModel = (currentApp == null) ? holder.adapter.app.getModel()
                        : currentApp.getZhiyueModel();
                RegionService service = new RegionService(sericeZhiyueModel,
                        holder.adapter.app);
                CuttDialog.showCancelableDialog(holder.adapter.activity, holder.adapter.inflater,
                        holder.adapter.activity.getString(R.string.region_confirm_title),
                        holder.adapter.activity.getString(R.string.region_app_change_confirm),
                        holder.adapter.activity.getString(R.string.region_confirm_btn), true,
                        new AppChangeConfirmListener(this, service));
            }
        } else {
            // Default branch: isAppIdDifferent is false, or the app is a mode 4 nested app; the
            // application's own model is used.
            RegionService service = new RegionService(holder.adapter.app.getModel(),
                    holder.adapter.app);
            CuttDialog.showCancelableDialog(holder.adapter.activity, holder.adapter.inflater,
                    holder.adapter.activity.getString(R.string.region_confirm_title),
                    String.format(holder.adapter.activity
                            .getString(R.string.region_confirm), region.getName()),
                    holder.adapter.activity.getString(R.string.region_confirm_btn), true,
                    new RegionDefaultConfirmListener(this, service));
        }
        // Runs on every path that shows a dialog.
        NBSActionInstrumentation.onClickEventExit();
    }
}
