/*
 * Opens a clip when its cell in a clip adapter is tapped. The listener is bound to one adapter
 * position when it is made, and reads the clip at that position only at tap time. It clears the
 * clip's badge first, then hands the clip to the navigator. For type 4 clips it also checks the
 * signed-in user's counts to tell the navigator whether there are new contributions.
 */
package com.dormevio.zhiyue.android.view.utils.listener.clip;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.navigation.adapter.BaseClipAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tap on a clip adapter's cell: the clip's cue is cleared and the clip opens through the navigator;
 * the contributions clip (column type 4) opens knowing whether the user has new contributions.
 */
@NBSInstrumented
public class ClipClickListener implements View.OnClickListener {
    final ClipNavigator navigator;
    final BaseClipAdapter adapter;
    /**
     * Fixed when the listener is made; if the adapter's data changes, the tap opens whatever clip
     * now sits at this index.
     */
    final int position;
    final Context context;
    final AppCountsManager countsManager;
    final ZhiyueModel model;

    public ClipClickListener(ClipNavigator navigator, BaseClipAdapter adapter, int position, Context context,
                             AppCountsManager countsManager, ZhiyueModel model) {
        this.navigator = navigator;
        this.adapter = adapter;
        this.position = position;
        this.context = context;
        this.countsManager = countsManager;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler, and nothing returns between them, so the
        // exit call always runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ClipMeta clip = adapter.getClip(position);
        // A null clip or navigator makes the tap do nothing at all; the badge is not cleared
        // either.
        if (clip != null && navigator != null) {
            BadgeDisplay.markClip(context, clip.getId());
            if (clip.getColumnType() == 4) {
                navigator.openContributions(clip, hasNewContributions());
            } else {
                navigator.openClip(clip, true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    boolean hasNewContributions() {
        // Anonymous users, or a missing model or counts manager, always get false.
        if (model == null || countsManager == null || model.isUserAnonymous()) {
            return false;
        }
        // Counts are read per user id: a new-contribution count of 3 gives true; 0, or no counts
        // stored, gives false.
        AppCounts counts = countsManager.getAppCounts(model.getUserId());
        return counts != null && counts.getContribNewCount() > 0;
    }
}
