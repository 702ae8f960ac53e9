/*
 * ArticlePublishTask calls performAction to do the work and then passes the outcome to
 * onActionFinished. Both methods read the fragment's app model, draft, save button and activity at
 * the moment they run, not when this callback is built. The images are uploaded before the post is
 * sent, because the post text and the image id come from the uploader.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

/**
 * Posts a "want to buy" item: uploads the draft images, then sends the post. On success the post
 * screen closes with RESULT_OK; on failure the save button works again and the reason is shown.
 */
class FragmentPublishCallback implements ArticlePublishTask.ActionCallback {
    final SecondHandWantTougaoFragment fragment;

    FragmentPublishCallback(SecondHandWantTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionMessage performAction() throws Exception {
        // A new uploader is made for each call. uploadImages fills its imageTags and imageId, and
        // the post below reads them, so the post must come after the upload.
        DraftImageUploader uploader = new DraftImageUploader();
        ActionMessage uploadError = uploader.uploadImages(fragment.app.getModel(), fragment.draft.getImages());
        // A non-null message means the upload failed. That message becomes the action's result,
        // and no post is sent.
        if (uploadError != null) {
            return uploadError;
        }
        // The uploader's image tags are added to the end of the draft text. The trade type is sent
        // as a string, and the literal "0", "" and 0 arguments are the same for every want post.
        return fragment.app.getModel().postSecondHand(fragment.draft.getPostText() + uploader.imageTags,
                uploader.imageId, "0", fragment.draft.getTitle(), "", fragment.draft.getLoc(),
                fragment.draft.getTarget(), 0, fragment.draft.getTagId(), fragment.draft.getEntry(),
                fragment.draft.getIssueId(), fragment.draft.getTypeId(),
                String.valueOf(fragment.draft.getTradeType()), fragment.draft.getSalePrice(),
                fragment.draft.getOldPrice(), fragment.draft.getQualityLevel());
    }

    @Override
    public void onActionFinished(boolean success, ActionMessage message) {
        // The button is made clickable again before the activity check, so this happens on
        // success, on failure and when the screen is already gone.
        fragment.saveButton.setClickable(true);
        Activity activity = fragment.activity;
        // A missing or finishing activity gets no result and no toast.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (success) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            // A fixed failure text is shown when the message is null or blank.
            ToastUtils.showTextToast(activity, message != null && StringUtils.isNotBlank(message.getMessage())
                    ? message.getMessage() : "发布失败");
        }
    }
}
