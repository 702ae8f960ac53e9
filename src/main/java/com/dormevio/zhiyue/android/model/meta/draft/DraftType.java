package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * The kinds of draft the draft store keeps, one list each.
 */
public enum DraftType {
	post, audio_comment, text_comment, text_image_comment, article_post, article, tougao
}
