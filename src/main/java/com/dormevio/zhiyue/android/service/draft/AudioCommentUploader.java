package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Uploads the recording of an audio comment draft together with its comment. Returns the comment
 * posted, or null when the file is gone or the upload failed.
 */
public class AudioCommentUploader implements DraftHandler {

    private final ZhiyueModel zhiyueModel;

    public AudioCommentUploader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public Object process(Draft draft) {
        AudioCommentDraft audioDraft = (AudioCommentDraft) draft;
        if (!audioDraft.isFileValid()) {
            return null;
        }
        try {
            ArticleComment comment = zhiyueModel.uploadAudio(audioDraft.getAudioFile(), audioDraft.getCommentType(),
                    audioDraft.getDuration(), audioDraft.getArticleId(), audioDraft.getCommentId(),
                    audioDraft.getPostText(), audioDraft.getAreaId(), audioDraft.getEntry());
            return comment;
        } catch (Exception e) {
            Logger.e("AudioCommentUploader", "upload audio comment error ", e);
        }
        return null;
    }
}
