/*
 * Wires the two buttons of a clear screen: the sure button asks for confirmation before calling
 * the registered ClearListener, and the close button finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.widget.Button;

public class ClearDialogHandler {

    /**
     * ConfirmClickListener reads this when the user confirms, so a listener set any time before
     * then is used.
     */
    ClearListener listener;

    public static interface ClearListener {

        public void onClearConfirmed();

    }

    public ClearDialogHandler(Activity activity, Button sureButton, Button closeButton) {

        sureButton.setOnClickListener(new ClearClickListener(this, activity));

        closeButton.setOnClickListener(new CloseClickListener(this, activity));

    }

    public ClearDialogHandler setListener(ClearListener listener) {
        this.listener = listener;
        return this;
    }

}
