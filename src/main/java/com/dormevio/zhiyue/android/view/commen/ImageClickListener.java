/*
 * Opens the image viewer over the adapter's imageUrls, hosted by the adapter owner's activity. It
 * starts at the position fixed when the listener was made. Instrumentation calls bracket the
 * launch.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {

    final CommentItemRenderer.ImageGridAdapter adapter;
    final int position;


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ImageViewerLauncher.launch(adapter.owner.activity, adapter.imageUrls, position, null, null, null, false);
        NBSActionInstrumentation.onClickEventExit();
    }

    ImageClickListener(CommentItemRenderer.ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
