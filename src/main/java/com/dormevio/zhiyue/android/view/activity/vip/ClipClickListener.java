/*
 * Opens the clip that a subject row came from. The clip id from the row's ClipInfo is looked up in
 * the app's clip list, and the resulting ClipMeta is opened with a ClipNavigator.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
    final SubjectListAdapter adapter;
    final ClipInfo clipInfo;

    ClipClickListener(SubjectListAdapter subjectListAdapter, ClipInfo clipInfo2) {
        this.adapter = subjectListAdapter;
        this.clipInfo = clipInfo2;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The lookup reads the activity's model at click time, not at bind time, so it uses the
        // clip list that is current when the row is tapped.
        ClipMeta clip = this.adapter.activity.zhiyueModel.getAppClips().getClip(this.clipInfo.getClipId());
        new ClipNavigator(this.adapter.activity.getActivity(), new NavigationActivityHelper(this.adapter.activity.getActivity())).open(clip, true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
