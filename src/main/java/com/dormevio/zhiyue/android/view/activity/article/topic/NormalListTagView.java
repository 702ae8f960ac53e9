package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of lists and profiles; see HorizontalScrollNormalListTagView.
 */
public class NormalListTagView extends HorizontalScrollNormalListTagView {

    public NormalListTagView(Context context) {
        super(context);
    }

    public NormalListTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
