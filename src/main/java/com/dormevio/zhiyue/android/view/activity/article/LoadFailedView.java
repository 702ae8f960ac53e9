/*
 * Manages a load-failure area held in a ViewStub, inflating it only the first time it is shown.
 * While visible it shows either a failure panel with a retry button or a reloading panel. Retry
 * taps reach the RetryListener through RetryClickListener. Any state other than VISIBLE only sets
 * the stub itself to GONE.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;

public class LoadFailedView {

    Button retryButton;
    LinearLayout failedLayout;
    LinearLayout reloadingLayout;

    ViewStub viewStub;
    LinearLayout inflatedView;

    RetryListener listener;

    public LoadFailedView(ViewStub viewStub, RetryListener listener) {
        super();
        this.viewStub = viewStub;
        this.listener = listener;
    }

    public void setState(int state, boolean reloading) {
        if (state == View.VISIBLE) {
            // inflatedView doubles as the inflated flag, because a ViewStub can be inflated only
            // once. With a null stub and nothing inflated yet, a visible request does nothing.
            if (viewStub != null && inflatedView == null) {
                // viewStub will gone after inflating
                inflatedView = (LinearLayout) viewStub.inflate();
                inflatedView.setVisibility(state);
            } else {
                if (inflatedView != null) {
                    inflatedView.setVisibility(state);
                }
            }

            // The panels are looked up and a fresh retry listener is installed on every visible
            // call.
            if (inflatedView != null) {
                failedLayout = (LinearLayout) inflatedView.findViewById(R.id.ll_alf_failed);
                reloadingLayout = (LinearLayout) inflatedView.findViewById(R.id.ll_alf_reloading);

                retryButton = (Button) failedLayout.findViewById(R.id.b_alf_retry);
                retryButton.setOnClickListener(new RetryClickListener(this));
            }

            if (inflatedView != null) {
                // reloading set to true shows the reloading panel and hides the failure panel;
                // false does the reverse.
                if (reloading) {
                    failedLayout.setVisibility(View.GONE);
                    reloadingLayout.setVisibility(View.VISIBLE);
                } else {
                    failedLayout.setVisibility(View.VISIBLE);
                    reloadingLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (viewStub != null) {
                viewStub.setVisibility(View.GONE);
            }
        }
    }

    /** The same as setState: visibility View.VISIBLE shows the view, reloading or failed. */
    public void setVisibility(int visibility, boolean reloading) {
        setState(visibility, reloading);
    }

    /**
     * Called when the retry button is tapped.
     */
    public interface RetryListener {

        void onRetry();
    }
}
