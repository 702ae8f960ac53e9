/*
 * Receives the result of a UserLoadTask and shows the user's title or level in userLevelText on
 * the provider info activity. A failure or a null user leaves the view untouched.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class ProviderUserInfoCallback implements UserLoadTask.UserLoadCallback {
    final BaseServicePersonProviderInfoActivity activity;

    ProviderUserInfoCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginLoad() {
    }

    @Override
    public void handle(Exception e, User user) {
        if (e == null && user != null) {
            // A non-blank role title wins. Otherwise the level fills the level_text format, so a
            // level of 3 is inserted as the string "3".
            activity.userLevelText.setText(StringUtils.isNotBlank(user.getRoleTitle()) ? user
                    .getRoleTitle() : String.format(
                    activity.getString(R.string.level_text), user.getLevel() + ""));
            activity.userLevelText.setVisibility(View.VISIBLE);
        }
    }

}
