/*
 * Click handler shared by the image slots of one review row. It maps the clicked view's id to an
 * index and asks the evaluation list activity to show the row's images starting at that index.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class ReviewImageClickListener implements View.OnClickListener {
    final ReviewListItemBinder parent;
    /**
     * The same list object the binder fills after creating this listener, so it holds the review's
     * image urls in slot order.
     */
    final ArrayList images;

    ReviewImageClickListener(ReviewListItemBinder reviewListItemBinder, ArrayList list) {
        this.parent = reviewListItemBinder;
        images = list;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Any id not listed keeps index 0; for example, a tap on riv_ise_3 gives 2.
        int position = 0;
        switch (view.getId()) {
            case R.id.riv_ise_2:
                position = 1;
                break;
            case R.id.riv_ise_3:
                position = 2;
                break;
            case R.id.riv_ise_4:
                position = 3;
                break;
            case R.id.riv_ise_5:
                position = 4;
                break;
        }

        parent.activity.showImages(images, position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
