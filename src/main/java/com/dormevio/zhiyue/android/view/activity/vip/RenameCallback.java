/*
 * Reacts to a nickname update from VipInfoRenameActivity according to type. An exception is
 * toasted, type 0 reports success and returns the new name, type 78 asks for suggested names, and
 * any other type toasts the err text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class RenameCallback implements VipInfoRenameActivity.NicknameUpdateListener {
    final VipInfoRenameActivity activity;
    final ZhiyueApplication application;
    final String originalName;

    RenameCallback(VipInfoRenameActivity activity, ZhiyueApplication application, String originalName) {
        this.activity = activity;
        this.application = application;
        this.originalName = originalName;
    }

    @Override
    public void onResult(String name, String err, Exception e, int type) {
        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
        } else if (type == 0) {
            activity.notice("修改昵称成功");
            application.pauseApp();
            // On success with a blank name, the notice still shows and pauseApp still runs, but no
            // result is set and the activity stays open.
            if (StringUtils.isNotBlank(name)) {
                Intent data = new Intent();
                data.putExtra("name", name);
                activity.setResult(1, data);
                activity.finish();
            }
        } else if (type == 78) {
            // 昵称不可用时获取推荐昵称
            application.getModel().availableName(activity, originalName, new NamesResponseCallback(this));
        } else {
            // Covers every type other than 0 and 78, and only when no exception came with the
            // result.
            ToastUtils.showMessage(activity.getActivity(), err);
        }
    }
}
