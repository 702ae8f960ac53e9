/*
 * Delete-button handler on the review screen. It hides the soft keyboard, then shows a cancelable
 * confirmation dialog. The dialog's OK action is a DeleteConfirmListener holding this listener,
 * and through it the confirm step reaches the activity for the ids and the callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteReviewClickListener implements View.OnClickListener {

    final ProductCommentCustomerActivity activity;
    final Button button;

    DeleteReviewClickListener(ProductCommentCustomerActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Hiding the keyboard before the dialog opens keeps the two from showing at once.
        KeyboardUtils2.hideKeyboard(button);
        // Cancelling the dialog removes nothing; deletion starts only from the OK action. An empty
        // string is passed as the second text and false follows the OK label.
        CuttDialog.showCancelableDialog(
                activity.getActivity(),
                activity.getLayoutInflater(),
                activity.getString(R.string.product_comment_delete_text), "",
                activity.getString(R.string.btn_ok), false,
                new DeleteConfirmListener(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
