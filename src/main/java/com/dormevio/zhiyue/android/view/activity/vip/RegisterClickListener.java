/*
 * Handles a register button tap. A blank password is rejected with a notice. Otherwise the button
 * at the activity's registerIndex is disabled, and register is called with the password and the
 * first selected image's path as the avatar.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegisterClickListener implements View.OnClickListener {
    final VipRegisterActivity activity;

    RegisterClickListener(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String password = ((AutoHideSoftInputEditView) activity
                .findViewById(R.id.input_create_password)).getText()
                .toString();

        if (StringUtils.isBlank(password)) {
            activity.noticeRes(R.string.error_password_null);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The index is read once, so the button disabled here and the index passed to register
        // refer to the same slot.
        int index = activity.registerIndex;
        ((Button) activity.findViewById(activity.registerButtonIds[index])).setClickable(false);
        // With a null list, an empty list or a null first entry, the avatar path stays empty.
        String avatarFileName = "";
        if (activity.selectedImages != null && activity.selectedImages.size() > 0
                && activity.selectedImages.get(0) != null) {
            avatarFileName = activity.selectedImages.get(0).getPath();
        }
        activity.register(null, password, avatarFileName, index);
        NBSActionInstrumentation.onClickEventExit();
    }
}
