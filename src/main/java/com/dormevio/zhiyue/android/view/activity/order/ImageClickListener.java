/*
 * Click handler on the customer review screen that opens the image preview dialog, starting at the
 * image this listener was built for.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {

    final ProductCommentCustomerActivity activity;
    /**
     * Raw list handed straight to the preview; index must be a valid position in it to select the
     * starting image.
     */
    final List images;
    final int index;

    ImageClickListener(ProductCommentCustomerActivity activity, List images, int index) {
        this.activity = activity;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The activity's getActivity() supplies both the dialog's context and its inflater; null
        // is passed as the last argument.
        ImagePreviewDialog.show(activity.getActivity(), activity.getActivity()
                .getLayoutInflater(), images, index, null);
        NBSActionInstrumentation.onClickEventExit();
    }

}
