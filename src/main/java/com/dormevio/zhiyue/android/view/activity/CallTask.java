package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.CallByPrivacyBean;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Asks the server for the call through the privacy line: the item called about (as newInstance stored it), the kind of call,
 * and the number that receives it (the one typed in, else the dialog's).
 */
class CallTask extends AsyncQueryTask<CallByPrivacyBean> {

    final CallDialog dialog;

    CallTask(CallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        String receiver = dialog.telEdit != null && dialog.telEdit.getText().length() > 0
                ? dialog.telEdit.getText().toString().trim() : dialog.receivePhone;
        String itemId = dialog.getArguments() == null ? "" : dialog.getArguments().getString("itemId");
        holder.result = dialog.zhiyueModel.getCallByPrivacy(itemId, dialog.type, receiver);
    }
}
