/*
 * Handles the available-name response that UserProfileSaveCallback requests when a save fails with
 * code 78. It shows a NameSuggestDialog listing the returned names. The body is parsed as the type
 * returned by parserResultBean.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.MutualNamsClazz;
import com.dormevio.zhiyue.android.view.widget.NameSuggestDialog;

import java.io.IOException;

class NameSuggestionResponseCallback extends com.okhttplib.a.CallbackOk {
    final UserProfileSaveCallback parent;

    NameSuggestionResponseCallback(UserProfileSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            MutualNamsClazz mutualNamsClazz = (MutualNamsClazz) response.getData();
            // Nothing is shown unless the code is 0 and the data holds at least one name.
            if (mutualNamsClazz.getCode() == 0 && mutualNamsClazz.getData() != null
                    && mutualNamsClazz.getData().getNames() != null
                    && mutualNamsClazz.getData().getNames().size() > 0) {
                // Only one suggestion dialog is allowed at a time. A stored reference blocks a new
                // dialog, whether or not it is showing, until NameSuggestionDialogCallback clears
                // it.
                if (parent.activity.nameSuggestDialog != null && parent.activity.nameSuggestDialog.isShowing()) {
                    return;
                }
                if (parent.activity.nameSuggestDialog == null) {
                    parent.activity.nameSuggestDialog = NameSuggestDialog.show(parent.activity.getActivity(), mutualNamsClazz.getData().getNames(),
                            new NameSuggestionDialogCallback(this));
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return MutualNamsClazz.class;
    }
}
