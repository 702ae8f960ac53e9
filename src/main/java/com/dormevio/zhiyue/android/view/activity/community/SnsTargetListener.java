package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.view.activity.sub.SnsVendorBinder;

/**
 * The share targets picked under the post: kept in the draft, and each vendor's bind screen is
 * started with the post screen's request code for it (3 to 6, see onActivityResult).
 */
class SnsTargetListener implements SnsVendorBinder.TargetListener {
    final CommunityPostActivity activity;

    SnsTargetListener(CommunityPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetsChanged(String targets) {
        if (activity.draft != null) {
            activity.draft.setTargets(targets);
        }
    }

    @Override
    public int getRequestCode(String targetId) {
        if (Vender.SINA_WEIBO_TAG.equals(targetId)) {
            return activity.requestSinaBind;
        } else if (Vender.TENGXUN_WEIBO_TAG.equals(targetId)) {
            return activity.requestTengxunBind;
        } else if (Vender.QQ_TAG.equals(targetId)) {
            return activity.requestQqBind;
        } else if (Vender.RENREN_TAG.equals(targetId)) {
            return activity.requestRenrenBind;
        }
        return 0;
    }
}
