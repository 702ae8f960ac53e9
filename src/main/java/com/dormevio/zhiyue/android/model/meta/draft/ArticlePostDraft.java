/*
 * A draft for posting an article in a discussion. It extends ArticleDraft with a contribution id
 * and turns the supplied image infos into non-local image drafts.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticlePostDraft extends ArticleDraft {
	String contribId;
	List<ImageInfo> imageInfos;

	public ArticlePostDraft() {
	}

	public ArticlePostDraft(long post_time, String postText, String clipId, String title, String contribId,
			List<ImageInfo> imageInfos, int uploadStat) {
		super(post_time, postText, uploadStat, clipId);
		// Replaces the inherited images with a fresh list, so a null imageInfos still leaves an
		// empty, non-null list.
		this.images = new ArrayList<ImageDraftImpl>(0);
		if (imageInfos != null) {
			for (ImageInfo img : imageInfos) {
				// Each image uses its image id as the path, rotation 0 and not local, with a fixed
				// 120 by 120 size whatever the real dimensions are.
				this.images.add(new ImageDraftImpl(img.getImageId(), 0, false, 120, 120));
			}
		}
		this.title = title;
		this.contribId = contribId;
	}

	@Override
	public DraftType type() {
		return DraftType.article_post;
	}

	/**
	 * Same rule as ArticleDraft: empty unless the clip id and clip name are set, with "/tag" added
	 * only when the tag id and tag name are both set.
	 */
	@Override
	public String clipTagName() {
		String name = "";
		if(StringUtils.isNotEmpty(getClipId()) && StringUtils.isNotEmpty(getClipName())){
			name = getClipName();
			if(StringUtils.isNotEmpty(getTagId()) && StringUtils.isNotEmpty(getTagName())){
				name += ("/"+getTagName());
			}
		}
		return name;
	}

	@Override
	public String getClipId() {
		return clipId;
	}

	@Override
	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	public String getContribId() {
		return contribId;
	}

	public void setContribId(String contribId) {
		this.contribId = contribId;
	}

	@Override
	public String name() {
		return "讨论文章上传";
	}

}
