/*
 * Click handler for a thumbnail's remove control on the review screen. It removes the path from
 * the shared selection, drops the thumbnail's view from the strip and refreshes the pager's
 * adapter. It finishes the review once the selection is empty.
 */
package com.imagepicker.activity;

import android.widget.ImageView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.imagepicker.manager.SelectionManager;

/**
 * Takes a picture out of the selection: its thumbnail leaves the strip and its page the pager; the
 * review closes once nothing is left.
 */
@NBSInstrumented
class RemoveImageClickListener implements View.OnClickListener {
    final ImagePreEditActivity activity;
    final ImageView removeView;
    final String image;
    final View itemView;

    RemoveImageClickListener(ImagePreEditActivity activity, ImageView removeView, String image, View itemView) {
        this.activity = activity;
        this.removeView = removeView;
        this.image = image;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The control is disabled at once, so further taps on it are not handled.
        removeView.setEnabled(false);
        SelectionManager.getInstance().getSelectedPaths().remove(image);
        activity.scrollLayout.removeView(itemView);
        activity.editAdapter.notifyDataSetChanged();
        if (SelectionManager.getInstance().getSelectedPaths().isEmpty()) {
            // No result is set, so the picker receives a non-OK result and stays open with the now
            // empty selection.
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
