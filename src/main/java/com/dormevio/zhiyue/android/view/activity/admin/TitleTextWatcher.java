package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the draft's title in step with the field, so a save (pause, rotation, leaving) keeps what was typed.
 */
class TitleTextWatcher implements TextWatcher {

    final PostArticleActivity activity;

    TitleTextWatcher(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.draft != null) {
            activity.draft.setTitle(s.toString());
        }
    }
}
