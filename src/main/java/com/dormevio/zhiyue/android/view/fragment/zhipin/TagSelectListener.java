/*
 * Applies a step tag: it hides the filter panel, maps the tag index to a step through stepTagView,
 * stores the step and index, reruns the filter and logs a manual step change.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

class TagSelectListener implements NormalListTagView.OnTagSelectedListener {
    final ZhipinMessageFragment fragment;

    TagSelectListener(ZhipinMessageFragment zhipinMessageFragment) {
        this.fragment = zhipinMessageFragment;
    }

    @Override
    public void onTagSelected(int tagIndex, String tagName) {
        this.fragment.setFilterVisibility(View.GONE);
        // The step is stored before applyFilter so that the rerun sees it.
        this.fragment.step = this.fragment.stepTagView.getStep(tagIndex);
        this.fragment.selectedStepIndex = tagIndex;
        this.fragment.applyFilter();
        // Integer.valueOf needs a numeric step string; any other value throws
        // NumberFormatException.
        this.fragment.logStepFilter("manual", Integer.valueOf(this.fragment.step));
    }
}
