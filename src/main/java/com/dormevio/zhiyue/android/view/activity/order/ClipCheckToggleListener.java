/*
 * Click handler for a clip row that flips the row's check_clip checkbox, but only while the
 * activity's confirmEnabled flag is still set.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipCheckToggleListener implements View.OnClickListener {
    final ShopProductApplyClipActivity activity;

    ClipCheckToggleListener(ShopProductApplyClipActivity shopProductApplyClipActivity) {
        this.activity = shopProductApplyClipActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // After a successful confirm the flag is false and taps are ignored; both branches call
        // the exit hook so it stays paired with the enter call.
        if (!activity.confirmEnabled) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_clip);
            // A clicked view with no check_clip child is left untouched.
            if (checkBox != null) {
                checkBox.setChecked(!checkBox.isChecked());
            }
            NBSActionInstrumentation.onClickEventExit();
        }

    }
}
