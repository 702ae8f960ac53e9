/*
 * Handles the reply to a profile update request on the registration screen; onBegin shows the
 * header progress bar and the reply hides it. Code 0 sets the cached user's nickname status to 0
 * and shows a saved dialog whose dismissal finishes the activity with RESULT_OK. Code 78 asks the
 * model for available names and routes the answer to NameSuggestionResponseCallback. Any other
 * code shows the server message or a default failure toast. Each outcome is tracked as a
 * SETUSERPROFILE event carrying the gender.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;

class UserProfileSaveCallback implements AsyncQueryTask.ActionCallback<UpdateUserResult> {

    final VipCodeLoginRegestUserInfoActivity activity;

    UserProfileSaveCallback(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, UpdateUserResult result, int NetWorkThreadID) {
        handleSaveResult(e, result, NetWorkThreadID);
    }

    public void handleSaveResult(Exception e, UpdateUserResult result, int NetWorkThreadID) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        ArrayList<String> valueList = new ArrayList<>();
        valueList.add(activity.gender);
        // The failure branch is taken only when there is an exception and no result. An exception
        // that comes with a result still goes to the result-code branches.
        if (e != null && result == null) {
            activity.showToast("资料保存失败");
            // 用户资料设置失败
            Analytics.track(TrackingHelper.StatConstants.build(TrackingHelper.StatConstants.AuthResultType.SETUSERPROFILE, valueList,
                    TrackingHelper.StatConstants.RESULT_FAILED));

        } else {
            if (result.getResult() == 0) {
                if (activity.app.getModel().getUser() != null) {
                    activity.app.getModel().getUser().setNickStatus(0);
                }
                SignInGetDialog signInGetDialog = new SignInGetDialog(activity.getActivity(), new ProfileSaveDialogCallback(this));
                // A nonzero score is shown as a bonus, for example score 5 becomes "+5". A score
                // of zero passes null instead.
                if (result.getScore() != 0) {
                    signInGetDialog.showSignInGet("资料保存成功！", "+" + result.getScore());
                } else {
                    signInGetDialog.showSignInGet("资料保存成功！", null);
                }
            } else if (result.getResult() == 78) {
                ZhiyueApplication.getInstance().getModel().availableName(this, activity.nickname, new NameSuggestionResponseCallback(this));
            } else {
                if (StringUtils.isBlank(result.getMessage())) {
                    activity.showToast("资料保存失败");
                } else {
                    activity.showToast(result.getMessage());
                }
            }
            // 用户资料设置 result=0为成功
            Analytics.track(TrackingHelper.StatConstants.build(TrackingHelper.StatConstants.AuthResultType.SETUSERPROFILE, valueList,
                    "" + result.getResult()));
        }
    }
}
