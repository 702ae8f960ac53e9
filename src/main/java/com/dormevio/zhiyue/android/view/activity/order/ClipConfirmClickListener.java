/*
 * Confirm handler that gathers the tags of every checked clip checkbox and sends them, with the
 * activity's single product id, in one clip-apply request; ClipConfirmCallback then reports the
 * outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;

@NBSInstrumented
class ClipConfirmClickListener implements View.OnClickListener {
    final ShopProductApplyClipActivity activity;

    ClipConfirmClickListener(ShopProductApplyClipActivity shopProductApplyClipActivity) {
        this.activity = shopProductApplyClipActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The button is disabled before any check so repeated taps cannot send a second request;
        // every path that sends nothing turns it back on.
        activity.findViewById(R.id.btn_confirm).setEnabled(false);
        ArrayList<String> arrayList = new ArrayList<>();
        // A null or empty checkbox list just leaves the tag list empty.
        if (activity.checkBoxes != null && activity.checkBoxes.size() > 0) {
            for (CheckBox checkBox : activity.checkBoxes) {
                if (checkBox.isChecked()) {
                    // Each checkbox must carry a String tag, or this cast throws.
                    arrayList.add((String) checkBox.getTag());
                }
            }
        }
        // With nothing checked the user is asked to choose and no request is made.
        if (arrayList.size() <= 0) {
            activity.showToast(R.string.product_apply_clip_need);
            activity.findViewById(R.id.btn_confirm).setEnabled(true);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        new AccountInfoLoader(activity.zhiyueModel).applyClip(Collections.singletonList(activity.productId), arrayList, new ClipConfirmCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
