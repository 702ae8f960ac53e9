package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Goes back a page in the results, or leaves when there is none.
 */
class ResultBackClickListener implements View.OnClickListener {

    final SquareSearchResultActivity activity;

    ResultBackClickListener(SquareSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
