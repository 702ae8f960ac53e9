/*
 * Toggles a tag when it is tapped and keeps the selector activity's selection state and confirm
 * button in step. In multi-select mode, selection lives in three parallel collections on the
 * activity: a view map, tag ids and tag names. At most three tags can be selected. In
 * single-select mode, the activity tracks one selected view and its tagId. The confirm button is
 * enabled whenever at least one tag remains selected.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {

    TagClickListener(HelpTagSelectorActivity.TagAdapter adapter, HelpTagSelectorActivity.TagAdapter.TagItemHolder holder, ClipTagFilterMeta meta) {
        this.adapter = adapter;
        this.holder = holder;
        this.meta = meta;
    }

    final HelpTagSelectorActivity.TagAdapter adapter;
    final HelpTagSelectorActivity.TagAdapter.TagItemHolder holder;
    final ClipTagFilterMeta meta;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!adapter.activity.singleSelect){
            View v_tag = adapter.activity.selectedViewMap.get(v);
            int size = adapter.activity.selectedTagIds.size();

            // The view map stores each selected view as its own value, so finding the clicked view
            // means it is already selected and the click deselects it. Confirm then stays enabled
            // only while other ids remain.
            if (v_tag == v) {
                holder.tagView.setActivated(false);
                adapter.activity.selectedTagIds.remove(meta.getTagId());
                adapter.activity.selectedTagNames.remove(meta.getName());
                adapter.activity.selectedViewMap.remove(v);
                if (adapter.activity.selectedTagIds.size() == 0) {
                    adapter.activity.updateConfirmButton(false);
                } else {
                    adapter.activity.updateConfirmButton(true);
                }

            } else if (size > 2) {
                // Only reached when size is already 3 or more. For example, with ids [a, b, c] a
                // fourth tag is refused with a toast and nothing changes.
                ToastUtils.showToast(adapter.activity, "最多只能选三个标签");
            } else {
                holder.tagView.setActivated(true);
                // Removing before adding keeps the id, name and view from being stored twice in
                // the three collections.
                adapter.activity.selectedViewMap.remove(v);
                adapter.activity.selectedTagIds.remove(meta.getTagId());
                adapter.activity.selectedTagNames.remove(meta.getName());
                adapter.activity.selectedViewMap.put(v, v);
                adapter.activity.selectedTagIds.add(meta.getTagId());
                adapter.activity.selectedTagNames.add(meta.getName());
                adapter.activity.updateConfirmButton(true);
            }

        } else {
            // Nothing is selected yet, so the tapped tag becomes the only selection.
            if (adapter.activity.selectedView == null) {
                adapter.activity.selectedView = holder.tagView;
                holder.tagView.setActivated(true);
                adapter.activity.tagId = meta.getTagId();
                adapter.activity.updateConfirmButton(true);
            } else if (adapter.activity.selectedView != holder.tagView) {
                adapter.activity.selectedView.setActivated(false);
                holder.tagView.setActivated(true);
                adapter.activity.selectedView = holder.tagView;
                adapter.activity.tagId = meta.getTagId();
                adapter.activity.updateConfirmButton(true);
            } else {
                // Tapping the selected tag again clears it. The tagId is reset to an empty string
                // and confirm is disabled.
                holder.tagView.setActivated(false);
                adapter.activity.selectedView = null;
                adapter.activity.tagId = "";
                adapter.activity.updateConfirmButton(false);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
