/*
 * On a click, starts a fresh avatar selection for the register screen. It replaces the activity's
 * selected-image list with a new empty one and builds a new single-image picker, then opens a
 * dialog that is handed that same list. Each click drops any earlier pick before the dialog opens.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImagePicker2;
import com.dormevio.zhiyue.android.view.activity.ImagePickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class AvatarPickClickListener implements View.OnClickListener {
    final VipRegisterActivity activity;

    AvatarPickClickListener(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // RegisterClickListener reads the first entry of this list as the avatar path, so
        // replacing it here means an earlier selection no longer reaches register.
        activity.selectedImages = new ArrayList<>(0);
        activity.imagePicker = new ImagePicker2(activity.getActivity(),
                activity.application.getDownloadManager(),
                1, 2);
        ImagePickerDialog dialog = new ImagePickerDialog(
                activity.getActivity(), activity.imagePicker);
        dialog.showPicker(false, 1, activity.selectedImages);
        NBSActionInstrumentation.onClickEventExit();
    }
}
