/*
 * Submits the checked clips for the activity's single product. The confirm button is disabled
 * first, which blocks repeat taps while the request runs. It is re-enabled here when nothing is
 * checked, and by ConfirmClipCallback on failure. The tags of the checked boxes become the clip
 * ids sent through AccountInfoLoader.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ConfirmClipClickListener implements View.OnClickListener {

    final ShopProductApplyClipActivity activity;

    ConfirmClipClickListener(ShopProductApplyClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Disabling happens before validation, so the empty-selection path below must turn the
        // button back on itself.
        activity.findViewById(R.id.btn_confirm).setEnabled(false);
        ArrayList<String> clipList = new ArrayList<>();
        if (activity.checkBoxes != null && activity.checkBoxes.size() > 0) {
            for (CheckBox checkBox : activity.checkBoxes) {
                if (checkBox.isChecked()) {
                    // Each tag is cast to String; a check box tagged with any other type throws
                    // ClassCastException here.
                    clipList.add((String) checkBox.getTag());
                }
            }
        }
        // A null or empty checkBoxes list also lands here, because clipList stays empty.
        if (clipList.size() <= 0) {
            activity.notice(R.string.product_apply_clip_need);
            activity.findViewById(R.id.btn_confirm).setEnabled(true);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        List<String> productIds = new ArrayList<>();
        // The request always carries a one-element product list built from activity.productId.
        productIds.add(activity.productId);
        AccountInfoLoader loader = new AccountInfoLoader(activity.zhiyueModel);
        loader.applyProductClips(productIds, clipList, new ConfirmClipCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
