/*
 * Turns an article draft into a published post. Each image with a local path is uploaded first
 * through DraftImageUploader2, and the key it returns becomes an image tag in the body;
 * ArticlePoster then sends the text together with the draft's fields. process is the DraftHandler
 * entry point and only forwards to submit, so callers get an ActionMessage or null.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadCallbackHelper;

import java.util.List;

public class ArticleDraftProcessor implements DraftHandler {

    DraftImageUploader2 imageUploader;
    ArticlePoster articlePoster;

    ZhiyueModel zhiyueModel;

    @Override
    public Object process(Draft draft) {
        return submit(draft);
    }

    /**
     * The uploader caches images under the system image cache directory and reports through an
     * ImageUploadCallbackHelper bound to the same model. Both helpers are built once per processor
     * and reused for every submit.
     */
    public ArticleDraftProcessor(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
        this.imageUploader = new DraftImageUploader2(zhiyueModel.getSystemManagers()
                .getImageCacheDir().getAbsolutePath(), new ImageUploadCallbackHelper(
                zhiyueModel));
        this.articlePoster = new ArticlePoster(zhiyueModel);
    }

    public ActionMessage submit(Draft draft) {
        // The cast is unchecked, so a draft that is not an ArticleDraft throws ClassCastException.
        ArticleDraft articleDraft = (ArticleDraft) draft;

        List<ImageDraftImpl> images = articleDraft.getImages();
        String text = "";
        String imageKey = null;
        if (images != null) {
            for (ImageDraftImpl image : images) {
                // Images without a path are skipped silently. The first failed upload stops the
                // whole submit: nothing is posted, and the caller receives the failing message, or
                // null if the uploader produced no result.
                if (image.getPath() != null) {
                    ImagePostResult postResult = imageUploader.uploadImage(image).postResult;
                    if (postResult != null
                            && postResult.getActionMessage().getCode() == 0) {
                        // Example: uploads that answer with keys k1 and k2 build the text
                        // "[image=k1]" and "[image=k2]", each followed by a newline. imageKey
                        // stays k1, since only the first success is kept.
                        text += "[image=" + postResult.getActionMessage().getMessage()
                                + "]"+"\n";
                        if (imageKey == null){
                            imageKey = postResult.getActionMessage().getMessage();
                        }
                    } else {
                        return postResult == null ? null : postResult.getActionMessage();
                    }
                }
            }
        }

        // The image tags go after the draft's own text. With no images, text stays empty, the body
        // is the post text alone and imageKey stays null.
        String postText = articleDraft.getPostText();
        return articlePoster.postArticleSimple(imageKey, postText + text, articleDraft.getClipId(), articleDraft.getTitle(),
                articleDraft.getNote(), articleDraft.getLoc(), articleDraft.getTarget(), articleDraft.getTagId(), articleDraft.getEntry());
    }

}
