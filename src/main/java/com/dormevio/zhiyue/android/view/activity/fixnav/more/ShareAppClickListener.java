/*
 * Shares the app through a static routine that ShareAppWithMetaClickListener and MoreActivity's
 * share row also call; this row passes an empty share id. The routine checks the current user in
 * order: no user or an anonymous one goes to sign-in, a missing phone goes to phone binding, and
 * only then is the share panel shown with the navigator's share info.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.share.SharePanel;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Shares the app. Sharing needs a signed-in user with a phone: an anonymous user signs in first
 * (request 201) and a user without a phone binds one (request 200); the owner's onActivityResult
 * opens the share panel after either.
 */
@NBSInstrumented
class ShareAppClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;
    final ClipItem clip;

    ShareAppClickListener(MoreActivity.MoreActivityHost host, ClipItem clip) {
        this.activity = host.hostActivity;
        this.navigation = host.navigation;
        this.clip = clip;
    }

    /**
     * The adapter form has no clip, so clip is left null; the tap never reads it.
     */
    ShareAppClickListener(MoreModule.MoreAdapter adapter) {
        this.activity = adapter.activity;
        this.navigation = adapter.navigation;
        this.clip = null;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        share(activity, navigation, "");
        NBSActionInstrumentation.onClickEventExit();
    }

    static void share(Activity activity, ClipNavigator navigation, String shareId) {
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        // This test runs first, so an anonymous user who has a phone still goes to sign-in.
        if (user == null || user.isAnonymous()) {
            VipLoginActivity.launchForResultDefault(activity, 201);
        } else if (TextUtils.isEmpty(user.getPhone())) {
            // TextUtils.isEmpty treats both null and "" as having no phone.
            VipBindPhoneActivity.startForResult(activity, 200, "", "bind");
        } else {
            SharePanel.show(activity, shareId, navigation.getShareInfo());
        }
    }
}
