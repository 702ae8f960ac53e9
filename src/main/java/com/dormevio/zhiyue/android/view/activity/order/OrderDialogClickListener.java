/*
 * Handles the choice made in the detail screen's contact-shop dialog: index 0 calls the given tel,
 * and index 1 opens a private chat with the shop owner.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.CallHelper;

class OrderDialogClickListener implements DialogInterface.OnClickListener {
    final OrderPlacedDetailActivity activity;
    final String tel;

    OrderDialogClickListener(OrderPlacedDetailActivity activity, String tel) {
        this.activity = activity;
        this.tel = tel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case 0:
                // With a blank tel, choice 0 falls back to a private chat if the owner user id is
                // not blank; if both are blank, nothing starts.
                if(StringUtils.isNotBlank(tel)) {
                    CallHelper.callPhone(ZhiyueApplication.getInstance().getModel(), activity.getActivity(), tel);
                } else if (StringUtils.isNotBlank(activity.order.getItem().getOwnerUserId())) {
                    activity.startPrivateChat(activity.order.getItem().getOwnerUserId(), activity.order.getItem().getOwnerName());
                }
                // Each handled choice dismisses the dialog, while any other index leaves it open.
                dialog.dismiss();
                break;
            case 1:
                if (StringUtils.isNotBlank(activity.order.getItem().getOwnerUserId())) {
                    activity.startPrivateChat(activity.order.getItem().getOwnerUserId(), activity.order.getItem().getOwnerName());
                }
                dialog.dismiss();
                break;
        }
    }
}
