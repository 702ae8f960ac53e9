/*
 * Page-change listener for the review's pager. On each page selection it sets every thumbnail in
 * the strip to alpha 0.5, except the thumbnail at the selected position, which gets 1.
 */
package com.imagepicker.activity;

import android.support.v4.view.ViewPager;

/**
 * Marks the thumbnail of the page shown: it is fully opaque, the others dimmed.
 */
class EditPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreEditActivity activity;

    EditPageChangeListener(ImagePreEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.scrollLayout.getChildCount(); i++) {
            // Assumes the strip's children are in page order: selecting page 2 of 4 leaves
            // children 0, 1 and 3 at 0.5.
            activity.scrollLayout.getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
