/*
 * Text watcher for the post body. It trims the text, caps it at 2000 characters, updates the
 * "n/2000" counter and copies the trimmed text into the activity's draft, creating the draft if
 * there is none yet.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

class TougaoContentWatcher implements TextWatcher{

    TougaoContentWatcher(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    final HelpTougaoActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (text == null)
            return;
        int len = text.length();
        if (len > 2000) {
            text = text.substring(0, 2000);
            // Writing the cut text back fires this watcher again. On that pass the length is
            // exactly 2000, so the else branch sets the counter. For example, 2005 characters
            // become 2000.
            activity.contentEdit.setText(text);
            activity.contentCountView.setText("2000/2000");
        } else {
            activity.contentCountView.setText(String.valueOf(len) + "/2000");
        }
        if (activity.draft == null)
            activity.draft = new TougaoDraft();
        activity.draft.setPostText(text);
    }
}
