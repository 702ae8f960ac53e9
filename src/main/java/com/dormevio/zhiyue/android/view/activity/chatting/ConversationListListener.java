/*
 * Resizes the controller's lay_list container whenever the conversation adapter reports a positive
 * row count that differs from the last one, giving it 64 dp per row plus 10 dp; the previous count
 * is stored on the controller so repeated counts skip relayout.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListAdapter;

class ConversationListListener implements CuttConversationListAdapter.NotifyDataSetChangedListener {

    final ChattingTaskListActivityController controller;

    ConversationListListener(ChattingTaskListActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onNotifyDataSetChanged(int listSize) {


        Logger.d("ChattingTaskListActivityController", "fragment onNotifyDataSetChanged listSize： " +
                "" + listSize);

        //大于0
        if (listSize > 0) {
            // A count of zero or below never reaches here, so the list keeps its height and
            // lastListSize stays as it was.
            try {

                //判断当前与上一次是否不同
                if (controller.lastListSize != listSize) {
                    //设置当前
                    controller.lastListSize = listSize;

                    //设置高度
                    int fragmentHeight = listSize * 64;
                    Logger.d("ChattingTaskListActivityController",
                            "onNotifyDataSetChanged  fragmentHeight: " + fragmentHeight);
                    LinearLayout list = (LinearLayout) controller.findViewById(R.id.lay_list);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                            list.getLayoutParams();
                    // Rows times 64 plus 10 dp, converted to pixels; e.g. 3 conversations give 202
                    // dp.
                    layoutParams.height = DisplayUtils.dp2px(controller.getActivity(),
                            fragmentHeight + 10);
                    list.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                // Any failure, such as a missing view or params that are not LinearLayout params,
                // is only logged, though lastListSize may already hold the new count.
                Logger.e("ChattingTaskListActivityController", "onNotifyDataSetChanged error ", e);
            }
        }

    }
}
