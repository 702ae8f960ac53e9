/*
 * Handles taps on the street page's add-group control. Anonymous users get a cancelable login
 * prompt whose confirm button is a LoginDialogClickListener; signed-in users make the owning
 * fragment reload its street page data. NBS instrumentation enter and exit calls wrap the click.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddGroupClickListener implements View.OnClickListener {
    /**
     * The owning fragment. LoginDialogClickListener also reads it to reach the activity and the
     * login request code.
     */
    final StreetClipFragment streetFragment;

    AddGroupClickListener(StreetClipFragment fragment) {
        this.streetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The anonymity check uses the fragment's model, so setupPage must have run before this
        // listener can fire.
        if (streetFragment.zhiyueModel.isUserAnonymous()) {
            CuttDialog.showCancelableDialog(streetFragment.getActivity(),
                    streetFragment.getActivity().getLayoutInflater(), streetFragment.getString(R.string.ask_login),
                    streetFragment.getString(R.string.action_ask_login),
                    streetFragment.getString(R.string.btn_login), true, new LoginDialogClickListener(this));
        } else {
            streetFragment.reloadStreetData();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
