/*
 * Runnable that ResumeDataCallback posts 600 ms after a failed home load. It raises the failure
 * message layout above its siblings and shows it.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

class ShowSecondViewTask implements Runnable   {

    final ResumeDataCallback owner;
    ShowSecondViewTask(ResumeDataCallback owner) {this.owner= owner;}

    @Override
    public void run(){
        owner.fragment.failedMsgLayout.bringToFront();
        owner.fragment.failedMsgLayout.setVisibility(View.VISIBLE);
    }

}
