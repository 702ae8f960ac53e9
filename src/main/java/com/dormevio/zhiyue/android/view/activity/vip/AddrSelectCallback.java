/*
 * Handles the result of saving an address in VipInfoAddrActivity. An exception is shown as an
 * error toast, and a non-blank err is shown as a notice. Otherwise the address goes back to the
 * caller and the activity closes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class AddrSelectCallback implements VipInfoAddrActivity.SaveCallback {
    final VipInfoAddrActivity activity;
    final ZhiyueApplication application;

    AddrSelectCallback(VipInfoAddrActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onSaved(String detailAddr, String err, Exception e) {
        if (e != null) {
            ToastUtils.showError(activity.getActivity(), e);
            return;
        }
        if (StringUtils.isNotBlank(err)) {
            activity.notice("" + err);
        } else {
            activity.notice("");
            application.pauseApp();
            Intent i = new Intent();
            i.putExtra("address", detailAddr);
            // The caller gets result code 1 with the address under the "address" extra. The
            // activity finishes only on this path, so any error leaves the form open.
            activity.setResult(1, i);
            activity.finish();
        }
    }
}
