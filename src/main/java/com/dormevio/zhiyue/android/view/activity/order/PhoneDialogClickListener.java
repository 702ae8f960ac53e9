/*
 * Handles the choice made in the contact-shop dialog, using the phone number, chat contact and
 * contact name captured when the dialog was built. Choice 0 calls the phone number when it is not
 * blank, otherwise falling back to a chat with the contact. Choice 1 only opens the chat. Both
 * dismiss the dialog, and any other index does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.CallHelper;

class PhoneDialogClickListener implements
        DialogInterface.OnClickListener {
    /**
     * Gives access to the holder that owns the activity and starts the chat.
     */
    final ContactShopClickListener outer;
    final String phone;
    final String contact;
    final String contactName;

    PhoneDialogClickListener(ContactShopClickListener outer, String phone, String contact,
                             String contactName) {
        super();
        this.outer=outer;
        this.phone=phone;
        this.contact=contact;
        this.contactName=contactName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When both phone and contact are blank, choice 0 or 1 just dismisses the dialog.
        switch (which) {
            case 0:
                if (StringUtils.isNotBlank(phone)) {
                    CallHelper.callPhone(ZhiyueApplication.getInstance().getModel(),outer.holder.activity.getActivity(), phone);
                } else if (StringUtils.isNotBlank(contact)) {
                    outer.holder.startChat(contact,contactName);
                }
                dialog.dismiss();
                break;
            case 1:
                if (StringUtils.isNotBlank(contact)) {
                    outer.holder.startChat(contact,contactName);
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
