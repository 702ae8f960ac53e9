/*
 * Callback for the server-side code check started by SubmitVerifyClickListener. On success it
 * binds the phone captured at click time, just as the local-check path does; on failure it
 * re-enables the submit button and shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SendCodeCallback implements AsyncQueryTask.Callback {
    @Override
    public void handle(Exception ex, Object result, int taskId) {
        // The untyped callback casts to MemberVerifyMeta; a result of another type throws
        // ClassCastException here.
        handle(ex, (MemberVerifyMeta) result, taskId);
    }

    public void handle(Exception ex, MemberVerifyMeta result, int taskId) {
        if (ex == null && result != null && 0 == result.getCode()) {

            // phoneNum is the normalized number from the click, so later edits to the field do not
            // change what is bound.
            outer.activity.bindParams.put("PHONE_NUM", phoneNum);
            outer.activity.bindSource = "editdetail";
            outer.activity.bindPhone();

        } else {
            // A negative buttonIndex is read as 0 when picking the button to re-enable.
            String msgStr = result != null
                    && StringUtils.isNotBlank(result.getMessage()) ? result
                    .getMessage() : outer.activity
                    .getString(R.string.error_unknown);
            ((Button) outer.activity
                    .findViewById(outer.activity.buttonIds[(outer.activity.buttonIndex < 0) ? 0
                            : outer.activity.buttonIndex]))
                    .setClickable(true);
            outer.activity.showToast(msgStr);
        }
    }

    @Override
    public void onBegin() {
    }

    
    
    final SubmitVerifyClickListener outer;
    final String phoneNum;
    
    SendCodeCallback(SubmitVerifyClickListener outer, String phoneNum) {
        this.outer = outer;
        this.phoneNum = phoneNum;
    }
}
