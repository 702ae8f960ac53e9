/*
 * Uploads a submission draft. upload first validates target, title, text length and content, then
 * uploads each image that has a local path and appends an [image=id] tag for it to the post text.
 * It then makes one ArticlePoster call: an existing item id selects an update with contact
 * details. Otherwise an issue id, then a non-blank anonymity value, picks the post variant, and a
 * general post is the fallback. Any validation or image failure returns its message without
 * posting.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadCallbackHelper;

import java.util.List;

/**
 * 上传投稿草稿
 *
 */
public class TougaoUploader implements DraftHandler {
    ZhiyueModel zhiyueModel;
    DraftImageUploader2 imageUploader;
    ArticlePoster contributeClient;


    @Override
    public Object process(Draft draft) {
        return upload(draft);
    }


    public TougaoUploader(ZhiyueModel zhiyueModel) {
        super();
        this.zhiyueModel = zhiyueModel;
        // The image uploader gets the absolute path of the cache directory from the model's system
        // managers, plus a callback helper bound to the same model.
        this.imageUploader = new DraftImageUploader2(zhiyueModel.getSystemManagers().getCacheDir().getAbsolutePath(), new ImageUploadCallbackHelper(zhiyueModel));
        contributeClient = new ArticlePoster(zhiyueModel);
    }

    private ActionMessage validate(TougaoDraft draft) {
        // Either a target or an issue id is enough; only both blank fails. Every check returns
        // code -3 and stops at the first failure.
        if (StringHelper.isBlank(draft.getTarget()) && StringHelper.isBlank(draft.getIssueId())) {
            return new ActionMessage(-3, "未选择栏目");
        }
        if (StringHelper.isBlank(draft.getTitle())) {
            return new ActionMessage(-3, "标题为空");
        }
        // Length is counted in Java chars, so a 50-char title passes and a 51-char title fails.
        if (draft.getTitle().length() > 50) {
            return new ActionMessage(-3, "标题长度不能大于50字");
        }

        // Blank text passes this check. Only non-blank text longer than 10000 chars is rejected.
        if (!StringHelper.isNotBlank(draft.getPostText()) || draft.getPostText().length() <= 10000) {
        } else {
            return new ActionMessage(-3, "内容长度不能大于1万字");
        }

        // Text and images may each be missing, but not both. A non-empty image list passes even if
        // no entry has a path, and such a draft then posts no image tags.
        if (StringHelper.isBlank(draft.getPostText()) && (draft.getImages() == null || draft.getImages().isEmpty())) {
            return new ActionMessage(-3, "内容为空");
        }
        return new ActionMessage(0, "");
    }

    public ActionMessage upload(Draft draft) {
        TougaoDraft draft2 = (TougaoDraft) draft;
        ActionMessage message = validate(draft2);
        if (message.getCode() != 0) {
            return message;
        }


        List<ImageDraftImpl> images = draft2.getImages();
        // Holds the id of the first uploaded image, which is passed as the first argument of the
        // post calls. The update call does not use it.
        String firstImageId = null;
        String imageTags = "";
        if (null != images) {
            for (ImageDraftImpl image : images) {
                // Images without a path are skipped.
                if (image.getPath() != null) {
                    // Uploads run one by one, and the first failure returns at once. Images
                    // uploaded before it stay uploaded, but the article is not posted.
                    ImagePostResult postResult = imageUploader.uploadImage(image).postResult;
                    if (postResult == null) {
                        return new ActionMessage(-1, "图片上传失败");
                    }
                    if (postResult.getActionMessage().getCode() != 0) {
                        return postResult.getActionMessage();
                    }
                    // The success message text is the image id. For example, ids a1 and b2 give
                    // "[image=a1]\n[image=b2]\n", which is appended after the post text.
                    imageTags += "[image=" + postResult.getActionMessage().getMessage() + "]\n";
                    if (null == firstImageId) {
                        firstImageId = postResult.getActionMessage().getMessage();
                    }
                }
            }
        }

        String postText = draft2.getPostText();
        // Set to 1 in each posting branch when the contact has a non-blank name.
        int isAnoy = 0;
        // An item id makes this an update of an existing article. Contact name, address and phone
        // stay empty strings when there is no contact.
        if (StringHelper.isNotBlank(draft2.getItemId())) {
            String name = "", address = "", phone = "";
            if (null != draft2.getContact()) {
                name = draft2.getContact().getName();
                address = draft2.getContact().getAddress();
                phone = draft2.getContact().getPhone();
            }
            return contributeClient.updateArticleSimple(draft2.getItemId(), draft2.getTitle(), postText + imageTags, name, address,
                    phone);
        } else if (StringHelper.isNotBlank(draft2.getIssueId())) {
            if (draft2.getContact() != null && StringHelper.isNotBlank(draft2.getContact().getName())) {
                isAnoy = 1;
            }
            // All three post calls pass the fixed string "0" as their third argument.
            return contributeClient.postArticleWithIssue(firstImageId, postText + imageTags, "0", draft2.getTitle(), draft2.getLoc(),
                    isAnoy, draft2.getEntry(), draft2.getIssueId());
        } else if (StringHelper.isNotBlank(draft2.getIsAnonymity())) {
            if (draft2.getContact() != null && StringHelper.isNotBlank(draft2.getContact().getName())) {
                isAnoy = 1;
            }
            // Like the fallback below, but it also passes the draft's anonymity value.
            return contributeClient.postArticleWithExtra(firstImageId, postText + imageTags, "0", draft2.getTitle(), "",
                    draft2.getLoc(), draft2.getTarget(), draft2.getTagInfoId(), isAnoy, draft2.getTagId(),
                    draft2.getEntry(), draft2.getIsAnonymity());
        }
        // Fallback when the draft has no item id, no issue id and no anonymity value.
        if (draft2.getContact() != null && StringHelper.isNotBlank(draft2.getContact().getName())) {
            isAnoy = 1;
        }
        return contributeClient.postArticleWithExtras(firstImageId, postText + imageTags, "0", draft2.getTitle(), "", draft2.getLoc(),
                draft2.getTarget(), draft2.getTagInfoId(), isAnoy, draft2.getTagId(), draft2.getEntry());
    }

}
