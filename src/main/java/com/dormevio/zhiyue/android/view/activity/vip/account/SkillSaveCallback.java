/*
 * Finishes saving the user's skill description for WhatICanDoActivity. It re-enables the save
 * button. On success it writes the description, plus any warm-user and help-user values from the
 * SkillResBean, into the cached user, then sets the expert record's audit to 1 and lets the
 * activity show the new text. A WarmUserChangedEvent is posted on the default EventBus when the
 * response carries a warm-user value.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.event.WarmUserChangedEvent;
import com.dormevio.zhiyue.android.model.meta.user.SkillResBean;
import com.dormevio.zhiyue.android.utils.StringUtils;

import io.rong.eventbus.EventBus;

import java.io.IOException;

/**
 * 技能保存回调
 *
 */
class SkillSaveCallback extends com.okhttplib.a.CallbackOk {
    final WhatICanDoActivity activity;
    /**
     * The description the request sent is kept here so the cached user is updated with exactly
     * what was saved.
     */
    final String skillDesc;

    SkillSaveCallback(WhatICanDoActivity activity, String skillDesc) {
        this.activity = activity;
        this.skillDesc = skillDesc;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        // The button is re-enabled before the success check, so a failed save still lets the user
        // try again.
        activity.saveButton.setClickable(true);
        if (response.isSuccessful()) {
            SkillResBean resBean = (SkillResBean) response.getData();
            // The description is stored even when the parsed response body is null.
            activity.zhiyueModel.getUser().setSkillDesc(skillDesc);
            if (resBean != null && resBean.getData() != null) {
                // A blank value leaves the cached flag unchanged and posts no event. A value of
                // "1" posts true, and any other non-blank value, such as "0", posts false.
                if (StringUtils.isNotBlank(resBean.getData().getIsWarmUser())) {
                    activity.zhiyueModel.getUser().setIsWarmUser(resBean.getData().getIsWarmUser());
                    EventBus.getDefault().post(new WarmUserChangedEvent(StringUtils.equals("1", resBean.getData().getIsWarmUser())));
                }
                activity.zhiyueModel.getUser().setHelpUser(resBean.getData().getHelpUser());
            }
            UserInfoExpert expert = activity.zhiyueModel.getUser().getExpert();
            // A new expert record gets only audit 1. An existing record also has like and
            // likeCount reset to 0.
            if (expert == null) {
                expert = new UserInfoExpert();
                expert.setAudit(1);
            } else {
                expert.setAudit(1);
                expert.setLike(0);
                expert.setLikeCount(0);
            }
            // setExpert runs for both branches, so a newly created record is attached to the user.
            activity.zhiyueModel.getUser().setExpert(expert);

            activity.applySkillDesc(skillDesc);

        }
    }

    @Override
    public Class parserResultBean() {
        return SkillResBean.class;
    }
}
