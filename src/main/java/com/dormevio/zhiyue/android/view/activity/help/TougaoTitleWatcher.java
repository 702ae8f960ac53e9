/*
 * Text watcher for the post title. It trims the title, caps it at 50 characters and updates the
 * "n/50" counter. It enables the given button only when the title has 5 or more characters, and
 * stores the trimmed title in the activity's draft, creating the draft if there is none yet.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

class TougaoTitleWatcher implements TextWatcher{

    TougaoTitleWatcher(HelpTougaoActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    final HelpTougaoActivity activity;
    final Button button;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
        if (len > 50) {
            text = text.substring(0, 50);
            // Writing the cut title back fires this watcher again, and that pass sets the counter
            // to 50/50.
            activity.titleEdit.setText(text);
            activity.titleCountView.setText("50/50");
        } else {
            activity.titleCountView.setText(String.valueOf(len) + "/50");
        }
        // The length is measured before any cut. For example, "abcd" has length 4, so the button
        // is greyed out and not clickable, while any title cut down from over 50 characters is
        // enabled.
        if (len < 5) {
            button.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
            button.setClickable(false);
        }else {
            button.setTextColor(activity.getResources().getColor(R.color.iOS7_h0__district));
            button.setClickable(true);
        }
        if (activity.draft == null)
            activity.draft = new TougaoDraft();
        activity.draft.setTitle(text);
    }
}
