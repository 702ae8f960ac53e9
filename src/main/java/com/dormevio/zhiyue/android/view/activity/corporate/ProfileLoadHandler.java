/*
 * Applies a loaded corporate profile only when there is no error and a result came back. The
 * profile is cached on the user manager only on the viewer's own page, then bound into the header,
 * and the adapter is notified. A failed load leaves the header unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.view.task.LoadCorporateProfileTask;

class ProfileLoadHandler implements LoadCorporateProfileTask.LoadCallback {
    ProfileLoadHandler(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onLoadFinished(Exception ex, VoCorporateProfile result) {
        if (ex == null && result != null) {
            if (controller.isMine)
                controller.zhiyueModel.getUserManager().setCorporateProfile(result);
            controller.headerHelper.bindProfile(result);
            controller.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBeginLoad() {
    }
}
