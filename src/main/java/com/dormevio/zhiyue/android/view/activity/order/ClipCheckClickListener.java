/*
 * Toggles the clip check box inside a clicked row, but only while the activity still allows
 * confirming; after a successful confirm, ConfirmClipCallback clears confirmEnabled and clicks
 * leave the box unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipCheckClickListener implements View.OnClickListener {

    final ShopProductApplyClipActivity activity;

    ClipCheckClickListener(ShopProductApplyClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The early return still calls onClickEventExit, so every enter call has a matching exit.
        if (!activity.confirmEnabled) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.check_clip);
        // A row with no check_clip view gives null and is left alone.
        if (checkBox != null) {
            checkBox.setChecked(!checkBox.isChecked());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
