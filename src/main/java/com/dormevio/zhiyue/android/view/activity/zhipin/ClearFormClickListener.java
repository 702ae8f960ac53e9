/*
 * Asks for confirmation before the job-description form of EditJobDescribeActivity is cleared, by
 * opening a two-button dialog. The actual work is left to the dialog's listeners.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearFormClickListener implements View.OnClickListener {

        final EditJobDescribeActivity editActivity;

         ClearFormClickListener(EditJobDescribeActivity editJobDescribeActivity) {
            this.editActivity = editJobDescribeActivity;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Both dialog listeners are built around this object, which gives them access to
            // editActivity. The inflater comes from the same activity the dialog is shown on.
            CuttDialog.showSimpleDialog(this.editActivity.getActivity(), LayoutInflater.from(this.editActivity.getActivity()), "提示", "确定要清空您填写的信息吗?", "确定", "取消", false, new ArticleHolder(this), new ArticleActionClickListener(this));
            NBSActionInstrumentation.onClickEventExit();
        }
    }
