/*
 * Expands the provider description on BaseServicePersonProviderInfoActivity when clicked: it lifts
 * the description's line cap and hides the more link, working directly on the activity's view
 * fields.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DescriptionExpandClickListener implements View.OnClickListener {
    final BaseServicePersonProviderInfoActivity activity;

    DescriptionExpandClickListener(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A limit of 9999 lines is far above any real description, so the full text shows.
        activity.descriptionText.setMaxLines(9999);
        activity.basicInfoMoreText.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}
