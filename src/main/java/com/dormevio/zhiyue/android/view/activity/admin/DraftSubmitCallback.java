/*
 * Publishes a submission draft. submit first uploads the draft's images, then either updates an
 * existing article or posts a new one, with the uploader's image tags appended to the text. After
 * a successful result, a membership dialog opens on whichever activity is at the top of the stack.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.error.ApiErrors;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.vip.MembershipDialog;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class DraftSubmitCallback implements ArticlePublishTask.ActionCallback{
    final TougaoActivity activity;
    final TougaoDraft draft;
    DraftSubmitCallback(TougaoActivity activity,TougaoDraft draft){
        this.activity=activity;
        this.draft=draft;
    }
    @Override
    public ActionMessage submit() throws HttpException, ApiErrors.ApiException {
        // A new uploader is made for each submit, and the imageTags and imageId it collects are
        // read below when the request is built.
        DraftImageUploader imageUploader = new DraftImageUploader();
        ActionMessage imageMsg = imageUploader.uploadImages(activity.zhiyueModel, draft.getImages());
        // A non-null message from the image upload is returned as it is, and no article request is
        // sent.
        if (imageMsg != null)
            return imageMsg;

        // A non-blank item id means the draft edits an existing article, which gets the title, the
        // tagged text and the contact fields. A blank id posts a new article instead, which also
        // sends location, target, tag, mark, entry and issue data.
        if (StringUtils.isNotBlank(draft.getItemId()))
            return activity.zhiyueModel.updateArticle(
                    draft.getItemId(),
                    draft.getTitle(),
                    draft.getPostText() + imageUploader.imageTags,
                    draft.getContact().getName(),
                    draft.getContact().getAddress(),
                    draft.getContact().getPhone(),
                    "");
        else
            return activity.zhiyueModel.postArticle(
                    draft.getPostText() + imageUploader.imageTags,
                    imageUploader.imageId,
                    "0",
                    draft.getTitle(),
                    "",
                    draft.getLoc(),
                    draft.getTarget(),
                    draft.getTagInfoId(),
                    activity.mark,
                    draft.getTagId(),
                    draft.getEntry(), draft.getIssueId());
    }

    @Override
    public void onSubmitResult(boolean success, ActionMessage msg) {

        // The dialog is attached to the current top activity rather than to the submitting one.
        // When there is no activity or the submit failed, nothing is shown.
        Activity act = ActivityStack.getInstance()
                .getTopActivity();
        if (act != null && success) {

            new MembershipDialog(act,
                    MembershipDialog.MembershipDialogType.POST,null).show(null, null);
        }
    }
}
