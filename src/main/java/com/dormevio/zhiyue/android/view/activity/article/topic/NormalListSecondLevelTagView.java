package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second row of tabs under a NormalListTagView, for the choices within the selected tab.
 */
public class NormalListSecondLevelTagView extends NormalListTagView {

    public NormalListSecondLevelTagView(Context context) {
        super(context);
    }

    public NormalListSecondLevelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
