/*
 * Applies the outcome of a gender update to VipInfoActivityV2's radio buttons. handle casts the
 * task result to ResultMessage and passes it on to updateGenderView; onBegin does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class GenderUpdateCallback implements AsyncQueryTask.ActionCallback {
    final VipInfoActivityV2 activity;
    final int gender;

    GenderUpdateCallback(VipInfoActivityV2 activity, int gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int cancel) {
        updateGenderView(e, (ResultMessage) result, cancel);
    }

    /**
     * On an exception or a null result, only a notice is shown. A result code of 0 checks the
     * radio that matches gender and then makes both radios unclickable. Any other code changes
     * nothing and shows nothing.
     */
    public void updateGenderView(Exception e, ResultMessage result, int cancel) {
        if (e != null || result == null) {
            activity.notice("");
        } else if (result.getResult() == 0) {
            // An id other than the two radio ids checks neither radio, but both are still made
            // unclickable.
            switch (gender) {
                case R.id.rb_vi2_gender_boy:
                    activity.boyRadio.setChecked(true);
                    break;
                case R.id.rb_vi2_gender_girl:
                    activity.girlRadio.setChecked(true);
                    break;
            }
            activity.boyRadio.setClickable(false);
            activity.girlRadio.setClickable(false);
            activity.notice("");
        }
    }
}
