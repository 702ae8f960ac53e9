/*
 * Runnable that ResumeDataCallback posts 600 ms after a result without an exception. It raises the
 * success message layout above its siblings and shows it.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

class ShowFirstViewTask implements Runnable   {

    final ResumeDataCallback owner;
    ShowFirstViewTask(ResumeDataCallback owner) {this.owner= owner;}

    @Override
    public void run(){
        owner.fragment.successMsgLayout.bringToFront();
        owner.fragment.successMsgLayout.setVisibility(View.VISIBLE);
    }

}
