/*
 * Click handler that opens the region picker for its host. It first settles the host's region: the
 * user's region when there is one, otherwise a placeholder made from the app id and the undefined
 * string if regions are enabled, and otherwise whatever region the host already holds. It then
 * starts PortalRegionListActivity with request code 9 and that region's id, between the
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegionClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHost adapter;

    RegionClickListener(MoreActivity.MoreActivityHost adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ZhiyueApplication application = (ZhiyueApplication) adapter.hostActivity.getApplication();
        if (adapter.user == null || adapter.user.getRegion() == null) {
            if (application.getAppConfig().isRegionEnabled()) {
                adapter.region = new PortalRegion(application.getAppId(), adapter.hostActivity.getString(R.string.undefined));
            }
        } else {
            adapter.region = adapter.user.getRegion();
        }
        PortalRegionListActivity.start(adapter.hostActivity, 9, null, adapter.region.getId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
