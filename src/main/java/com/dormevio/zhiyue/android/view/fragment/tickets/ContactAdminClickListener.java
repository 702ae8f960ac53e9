/*
 * Click handler that ignores which view was clicked and shows a fixed toast in the given
 * fragment's activity, asking the user to contact an administrator to change the value. The NBS
 * enter and exit calls bracket the handler for instrumentation.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactAdminClickListener implements View.OnClickListener{
    final Fragment fragment;

    ContactAdminClickListener(Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ToastUtils.show(fragment.getActivity(), "请联系管理员修改");
        NBSActionInstrumentation.onClickEventExit();
    }
}
