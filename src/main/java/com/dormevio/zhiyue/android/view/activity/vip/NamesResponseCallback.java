/*
 * Handles the server's nickname suggestions on behalf of RenameCallback. parserResultBean names
 * MutualNamsClazz as the result type, and onResponse casts resp.getData() to that type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.MutualNamsClazz;
import com.dormevio.zhiyue.android.view.widget.NameSuggestDialog;

import java.io.IOException;

class NamesResponseCallback extends com.okhttplib.a.CallbackOk {
    final RenameCallback callback;

    NamesResponseCallback(RenameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo resp) throws IOException {
        super.onResponse(resp);
        if (resp.isSuccessful()) {
            MutualNamsClazz clazz = (MutualNamsClazz) resp.getData();
            // A dialog is considered only for a successful response with code 0 and at least one
            // name. Any other response is ignored without a message.
            if (clazz.getCode() == 0 && clazz.getData() != null && clazz.getData().getNames() != null && clazz.getData().getNames().size() > 0) {
                // A new dialog is created only when the dialog field is null. A non-null field
                // suppresses a new dialog, whether it is showing or not, until NameSelectListener
                // clears it.
                if (callback.activity.dialog != null && callback.activity.dialog.isShowing()) ;
                else {
                    if(callback.activity.dialog == null)
                        callback.activity.dialog = NameSuggestDialog.show(callback.activity.getActivity(), clazz.getData().getNames(), new NameSelectListener(this));
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return MutualNamsClazz.class;
    }
}
