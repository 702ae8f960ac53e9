/*
 * Maps a two-item dialog choice onto the description edit activity. Item 0 calls applyChoice(true)
 * and item 1 calls applyChoice(false), and each then dismisses the dialog. Any other which value
 * is ignored and leaves the dialog open.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class DescEditChoiceListener implements DialogInterface.OnClickListener {

    private final VipServiceDescEditActivity activity;

    DescEditChoiceListener(VipServiceDescEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.applyChoice(true);
                dialog.dismiss();
                break;
            case 1:
                activity.applyChoice(false);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

}
