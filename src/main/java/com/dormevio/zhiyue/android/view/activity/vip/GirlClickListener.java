/*
 * Click listener that passes the girl gender radio's id to VipInfoActivityV2.onGenderSelected,
 * mirroring BoyClickListener. GenderUpdateTask maps this id to the server value "2".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GirlClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;

    GirlClickListener(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onGenderSelected(R.id.rb_vi2_gender_girl);
        NBSActionInstrumentation.onClickEventExit();
    }
}
