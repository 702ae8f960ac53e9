/*
 * Runnable that hides the failure message layout; ResumeDataCallback posts it to run 3000 ms after
 * a failed load.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

class HideSecondViewTask implements Runnable   {

    final ResumeDataCallback owner;
    HideSecondViewTask(ResumeDataCallback owner) {this.owner= owner;}

    @Override
    public void run(){
        owner.fragment.failedMsgLayout.setVisibility(View.GONE);
    }

}
