/*
 * Runnable that hides the success message layout; ResumeDataCallback posts it to run 3000 ms after
 * a successful result.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

class HideFirstViewTask implements Runnable   {

    final ResumeDataCallback owner;
    HideFirstViewTask(ResumeDataCallback owner) {this.owner= owner;}

    @Override
    public void run(){
        owner.fragment.successMsgLayout.setVisibility(View.GONE);
    }

}
