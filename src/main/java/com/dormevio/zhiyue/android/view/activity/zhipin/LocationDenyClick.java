/*
 * Cancel handler of the location-permission dialog built by ZhipinMainListHeaderBase. It only logs
 * the choice and requests nothing, so the tab strip stays on the previous tab that
 * TabSelectListener restored.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationDenyClick implements CuttDialog.ClickListener {

    final ZhipinMainListHeaderBase header;

    LocationDenyClick(ZhipinMainListHeaderBase zhipinMainListHeaderBase) {
        this.header = zhipinMainListHeaderBase;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Logger.e("ZhipinMainListHeaderBase", "否");
        NBSActionInstrumentation.onClickEventExit();
    }
}
