/*
 * Links the clip spinner to the tag selector. When a clip with a non-blank id is chosen, the tags
 * for that clip are loaded and the selector is made clickable. Otherwise the tag selector is
 * cleared and made unclickable.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipSelectionListener implements android.widget.AdapterView.OnItemSelectedListener{

    final PublishActivity activity;

    ClipSelectionListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Instrumentation enter and exit calls bracket the handler body.
        NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
        if (StringUtils.isNotBlank(activity.clipSelector.getClipId())) {
            activity.tagSelector.setClickable(true);
            activity.tagSelector.loadTags(activity.clipSelector.getClipId(), true, activity.clipSelector.isNoneAllSelected());
            // When the chosen clip equals the activity's clipId, the activity's tagId is selected
            // again after the tags load.
            if( StringUtils.equals(activity.clipSelector.getClipId(), activity.clipId)) {
                activity.tagSelector.selectTag( activity.tagId );
            }
        } else {
            activity.tagSelector.setClickable(false);
            activity.tagSelector.clear();
        }
        NBSActionInstrumentation.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Having no selection is handled the same way as a blank clip id.
        activity.tagSelector.setClickable(false);
        activity.tagSelector.clear();
    }
}
