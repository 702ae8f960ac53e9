/*
 * Keeps the preview screen's title counter, play icon and check icon matched to the page the user
 * lands on.
 */
package com.imagepicker.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePreActivity activity;

    PreviewPageChangeListener(ImagePreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Uses a one-based counter, so landing on index 4 of 10 images shows "5/10".
        this.activity.titleText.setText(String.format("%d/%d", position + 1, this.activity.images.size()));
        // Both icon updates read the item at the new index.
        this.activity.updatePlayIcon(this.activity.images.get(position));
        this.activity.updateCheckIcon(this.activity.images.get(position).getPath());
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
