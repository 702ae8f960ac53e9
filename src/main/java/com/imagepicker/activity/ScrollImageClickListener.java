/*
 * Moves the review screen's pager to the page of the tapped thumbnail, using the thumbnail path's
 * position in SelectionManager's selected paths as the page index.
 */
package com.imagepicker.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.imagepicker.manager.SelectionManager;

/**
 * A tap on a thumbnail of the selection strip shows that picture in the pager.
 */
@NBSInstrumented
class ScrollImageClickListener implements View.OnClickListener {
    final ImagePreEditActivity activity;
    final String image;

    ScrollImageClickListener(ImagePreEditActivity activity, String image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // indexOf gives -1 when the path is no longer selected, and the check then leaves the
        // pager where it is.
        int index = SelectionManager.getInstance().getSelectedPaths().indexOf(image);
        if (index >= 0) {
            activity.viewPager.setCurrentItem(index);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
