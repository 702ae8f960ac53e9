package com.dormevio.zhiyue.android.view.activity.community;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

/**
 * Ties the post's text field to the draft: the field starts with the draft's text (after a
 * restore) and every change is written back into the draft.
 */
class DialogActions {
    final AutoHideSoftInputEditView editView;
    final PostDraft draft;

    DialogActions(AutoHideSoftInputEditView editView, PostDraft draft) {
        this.editView = editView;
        this.draft = draft;
    }

    void bind() {
        if (editView == null || draft == null) {
            return;
        }
        if (draft.getPostText() != null) {
            editView.setText(draft.getPostText());
            editView.setSelection(editView.getText().length());
        }
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                draft.setPostText(s.toString());
            }
        });
    }
}
