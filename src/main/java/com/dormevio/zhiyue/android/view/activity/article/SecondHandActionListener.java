/*
 * Option-dialog handler for the second-hand screen: tag code 0 calls the activity's first-option
 * method, and other codes do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.optiondialog.OptionBottomDialog;

class SecondHandActionListener implements OptionBottomDialog.OptionClickListener {

    final ArticleSecondHandActivity activity;

    SecondHandActionListener(ArticleSecondHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionClick(View view) {
        // The view's tag must be an Integer, or this cast throws.
        int action = (Integer) view.getTag();
        if (action == 0) {
            activity.onOptionFirst();
        }
    }
}
