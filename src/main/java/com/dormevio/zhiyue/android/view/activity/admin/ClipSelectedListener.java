/*
 * Keeps the tag label in step with a spinner. A new selection asks the activity to refresh the tag
 * name, and an empty selection clears the label and hides the tag info layout.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipSelectedListener implements AdapterView.OnItemSelectedListener{
    final TougaoActivity activity;
    ClipSelectedListener(TougaoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
        activity.refreshTagName();
        NBSActionInstrumentation.onItemSelectedExit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected, the label is blanked and its layout hidden directly, without
        // going through refreshTagName.
        activity.tagNameText.setText("");
        activity.findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
    }
}
