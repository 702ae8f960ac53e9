/*
 * Builds a plain-text ACTION_SEND intent from the About screen's share data and opens the system
 * chooser, which is titled with the share's title.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;

/**
 * The app's logo shares the app: its title, description and link go to the share sheet.
 */
class LogoClickListener implements View.OnClickListener {

    final AboutActivity activity;
    final SocialShare share;

    LogoClickListener(AboutActivity activity, SocialShare share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, share.getTitle());
        // Description and link are joined with one space: "A" and "u" give "A u". A null part
        // appears as the word null through string concatenation.
        send.putExtra(Intent.EXTRA_TEXT, share.getDesc() + " " + share.getUrl());
        activity.startActivity(Intent.createChooser(send, share.getTitle()));
    }
}
