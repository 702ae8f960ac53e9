/*
 * Click handler for a clip menu entry. When it holds a clip, it tags the clip, records a
 * district-menu analytics event for it, and opens that clip through ClipNavigator on the owning
 * item view's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.task.CountdownTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipMenuClickListener implements View.OnClickListener {

    final ArticleFeedItemView outer;
    final ClipMeta clipMeta;

    ClipMenuClickListener(ArticleFeedItemView articlefeeditemview, ClipMeta clipmeta) {
        outer = articlefeeditemview;
        clipMeta = clipmeta;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // With a null clip the click does nothing beyond the instrumentation enter/exit pair.
        if (clipMeta != null) {
            // The tag is set before tracking, so the event built from this clip carries the value
            // "ab_1".
            clipMeta.setOther("ab_" + 1);
            Analytics.track(new CountdownTask.Event(
                    CountdownTask.Type.DISTRICT_MENU, clipMeta));
            new ClipNavigator(outer.activity,
                    new NavigationActivityHelper(outer.activity)).openClip(clipMeta, true);
        }

        NBSActionInstrumentation.onClickEventExit();
    }
}
