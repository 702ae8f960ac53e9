/*
 * Opens the service search screen when the header search button is tapped, reaching the activity
 * through the home page it holds; instrumentation enter and exit calls wrap the click.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @Description: 搜索按钮点击监听器
 */
@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
    final CallHomeView callHomeView;

    SearchClickListener(CallHomeView callHomeView) {
        this.callHomeView = callHomeView;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ServiceSearchActivity.start(this.callHomeView.activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
