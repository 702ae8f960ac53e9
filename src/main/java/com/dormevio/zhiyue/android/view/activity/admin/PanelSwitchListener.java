/*
 * Swaps between two panels when a floating entry shows or hides. onShow pins the first panel to
 * the bottom of its parent and shows it while hiding the second; onHide reverses the visibility.
 * Both methods ignore the position argument.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.view.activity.video.FloatingEntry;

class PanelSwitchListener implements FloatingEntry.FloatingEntryListener {
    final View firstPanel;
    final View secondPanel;
    final TougaoAutoSaveActivity activity;

    PanelSwitchListener(TougaoAutoSaveActivity activity, View firstPanel, View secondPanel) {
        this.activity = activity;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }

    @Override
    public void onShow(int position) {
        // These new params replace any earlier layout of the first panel, so its parent must be a
        // RelativeLayout for the bottom rule to take effect.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        firstPanel.setLayoutParams(lps);
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.GONE);
    }

    @Override
    public void onHide(int position) {
        secondPanel.setVisibility(View.VISIBLE);
        firstPanel.setVisibility(View.GONE);
    }
}
