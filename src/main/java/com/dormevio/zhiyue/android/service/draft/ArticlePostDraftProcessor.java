/*
 * Confirms a contribution draft by sending its text to the model's confirmContrib call, with one
 * image tag appended per attached image. process forwards to submit. HTTP and API errors are
 * printed and turn into a null result.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;

import java.util.List;

import org.apache.http.HttpException;

public class ArticlePostDraftProcessor implements DraftHandler {

    ZhiyueModel zhiyueModel;

    @Override
    public Object process(Draft draft) {
        return submit(draft);
    }

    public ArticlePostDraftProcessor(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public ActionMessage submit(Draft draft) {
        ArticlePostDraft articleDraft = (ArticlePostDraft) draft;
        try {

            List<ImageDraftImpl> images = articleDraft.getImages();
            String text = "";
            // Nothing is uploaded here: each tag carries the image's stored path as it is, and a
            // null path becomes the text null inside its tag. Example: paths a and b give
            // "[image=a]" and "[image=b]", each followed by a newline.
            if (images != null) {
                for (ImageDraftImpl image : images) {
                    text += "[image=" + image.getPath() + "]"
                            + "\n";
                }
            }

            return zhiyueModel.confirmContrib(articleDraft.getContribId(), articleDraft.getClipId(), articleDraft.getTitle(),
                    articleDraft.getPostText() + text,
                    articleDraft.getNote(), articleDraft.getTagId());
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return null;
    }

}
