/*
 * Reacts to clip selections. It reloads the tag selector for the chosen clip, reselects the saved
 * tag when the clip matches the saved one, clears the tags when no clip id is set, and then
 * refreshes the clip name. With nothing selected, it disables and clears the tags and hides the
 * tag info.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TougaoActivity activity;
    final Spinner spinner;
    TagSpinnerListener(TougaoActivity activity,Spinner spinner){
        this.activity=activity;
        this.spinner=spinner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
        // A spinner that is not clickable ignores selection events entirely, including the name
        // refresh. The exit call comes before the early return so that each enter call is matched.
        if(!spinner.isClickable()) {
            NBSActionInstrumentation.onItemSelectedExit();
            return;
        }
        // A blank clip id means no real clip is chosen, so the tag selector is made unclickable
        // and emptied.
        if (StringUtils.isNotBlank(activity.clipSelector.getClipId())) {
            activity.tagSelector.setClickable(true);
            activity.tagSelector.loadTags(
                    activity.clipSelector.getClipId(), true,
                    activity.clipSelector.isNoneAllSelected());

            // The saved tag is reselected only when the chosen clip id equals savedClipId. Any
            // other clip keeps the tags just loaded.
            if (StringUtils.equals(
                    activity.clipSelector.getClipId(), activity.savedClipId)) {
                activity.tagSelector.selectTag(activity.savedTagId);

            }
        } else {
            activity.tagSelector.setClickable(false);
            activity.tagSelector.clear();
        }

        activity.refreshClipName();
        NBSActionInstrumentation.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        activity.tagSelector.setClickable(false);
        activity.tagSelector.clear();

        // Both name labels are blanked here directly, whereas onItemSelected goes through
        // refreshClipName.
        activity.clipNameText.setText("");
        activity.tagNameText.setText("");
        activity.findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
    }
}
