/*
 * Opens the folder popup under the action bar and turns the title arrow down. Until the popup has
 * been built, a tap does nothing beyond instrumentation.
 */
package com.imagepicker.activity;

import android.view.Gravity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FolderPopupClickListener implements View.OnClickListener {

    final ImagePickerActivity activity;

    FolderPopupClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (this.activity.folderPopupWindow != null) {
            int[] location = new int[2];
            // getLocationInWindow fills the array with x and y. If the bar's top is at 72px and
            // 44dp is 132px at 3x density, y becomes 204.
            this.activity.actionBar.getLocationInWindow(location);
            // show the popup just below the 44dp action bar
            int y = location[1] + DisplayUtils.dp2px(this.activity, 44.0F);
            // The popup's Y is set to the 44dp height alone, apart from the offset passed to
            // showAtLocation.
            this.activity.folderPopupWindow.setY(DisplayUtils.dp2px(this.activity, 44.0F));
            // y is an offset from the top of rootView's window.
            this.activity.folderPopupWindow.showAtLocation(this.activity.rootView, Gravity.TOP, 0, y);
            this.activity.titleArrow.setImageResource(R.drawable.imagepicker_icon_down_arrow);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
