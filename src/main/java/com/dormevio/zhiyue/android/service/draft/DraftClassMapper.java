/*
 * Maps each DraftType to the concrete draft class for that kind of draft. Seven types are mapped,
 * from post to tougao. Any other value falls out of the switch and yields null, so callers must
 * handle a null class. A null type throws from the switch itself.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

public class DraftClassMapper {
	public static Class getDraftClass(DraftType type) {
		switch (type) {
		case post:
			return PostDraft.class;
		case audio_comment:
			return AudioCommentDraft.class;
		case text_comment:
			return TextCommentDraft.class;
		case text_image_comment:
			return TextImageCommentDraft.class;
		case article_post:
			return ArticlePostDraft.class;
		case article:
			return ArticleDraft.class;
		case tougao:
			return TougaoDraft.class;
		}
		return null;
	}
}
