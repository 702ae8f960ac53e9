/*
 * On a click, turns the card's image url strings into ImageDraftImpl entries and opens
 * ImagePreviewDialog on them. It does nothing when the list is null or empty, or when the context
 * is not an Activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo of a dating card: shows all the card's photos full screen, starting at the first.
 */
@NBSInstrumented
class JiaoyouImageClickListener implements View.OnClickListener {
    final JiaoyouItemDialog dialog;
    final Context context;
    final List<String> images;

    JiaoyouImageClickListener(JiaoyouItemDialog dialog, Context context, List<String> images) {
        this.dialog = dialog;
        this.context = context;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All three conditions must hold: the preview is never opened with an empty list or from a
        // non-Activity context.
        if (this.images != null && !this.images.isEmpty() && this.context instanceof Activity) {
            List<ImageDraftImpl> drafts = new ArrayList<ImageDraftImpl>(this.images.size());
            for (String image : this.images) {
                drafts.add(new ImageDraftImpl(image, false));
            }
            // Index 0 is passed, so the preview always starts at the first photo, whichever view
            // was tapped.
            ImagePreviewDialog.show(this.context, LayoutInflater.from(this.context), drafts, 0, null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
