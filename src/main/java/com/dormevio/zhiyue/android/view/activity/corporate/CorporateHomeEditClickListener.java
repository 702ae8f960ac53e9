package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

/**
 * The header's edit button: the owner edits the corporate profile; the result comes back to the
 * activity with request code 10086.
 */
class CorporateHomeEditClickListener implements View.OnClickListener {
    CorporateHomeEditClickListener(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onClick(View v) {
        CorporateHomeEditActivity.startForResult(controller.activity, 10086, controller.userId);
    }
}
