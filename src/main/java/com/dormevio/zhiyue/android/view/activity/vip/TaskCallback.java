/*
 * After a logout task returns, shows a text-only dialog with the server-logout message and a close
 * button, whatever the startup result or exception. The close button's LogoutDialogClickListener
 * reads presenter from this object to call the controller's success listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.task.StartupLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class TaskCallback implements StartupLoader.LogoutCallback {

    final VipCenterController presenter;

    TaskCallback(VipCenterController target) {
        this.presenter = target;
    }

    @Override
    public void onResult(AppStartup startup, Exception e) {
        CuttDialog.showTextOnlyDialog(presenter.getActivity(), presenter.getActivity().getLayoutInflater(),
                presenter.getString(R.string.profile_user_log_out_in_server), "", presenter.getString(R.string.btn_close), false, false,
                new LogoutDialogClickListener(this));
    }
}
