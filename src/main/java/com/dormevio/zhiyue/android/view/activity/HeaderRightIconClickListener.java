/*
 * Opens the image viewer on the picture URL carried in the browser's intent. Without one, it
 * shares the browser's current url as plain text through a chooser.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;

import java.util.Collections;

/**
 * The header's right icon shows the page's picture (img_url) full size, or shares the page when
 * it has none.
 */
class HeaderRightIconClickListener implements View.OnClickListener {

    final SimpleBorwser browser;

    HeaderRightIconClickListener(SimpleBorwser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        String image = SimpleBorwser.getImgUrl(browser.getIntent());
        if (StringUtils.isNotBlank(image)) {
            // The viewer gets a one-item list, opened at index 0.
            ImageViewerLauncher.launch(browser, Collections.singletonList(image), 0, null, null, null, false);
            return;
        }
        // With neither a picture nor a url, the tap does nothing.
        if (StringUtils.isNotBlank(browser.url)) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, browser.url);
            browser.startActivity(Intent.createChooser(send, null));
        }
    }
}
