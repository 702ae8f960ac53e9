/*
 * A post draft with a target string, an id taken from the area id argument, and a list of image
 * drafts. imageResult summarizes the first image together with the image count, and isEmpty treats
 * a draft as empty when it is null or has neither text nor images.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PostDraft extends Draft {
	String id;
	String targets;

	private List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>(0);

	public PostDraft() {
	}

	/**
	 * The area_id argument is stored in id, not in the inherited areaId.
	 */
	private PostDraft(long post_time, String targets, String postText, int uploadStat, String area_id) {
		super(post_time, postText, uploadStat);
		this.targets = targets;
		this.id = area_id;
	}

	public PostDraft(long post_time, String targets, String postText, List<ImageDraftImpl> images, int uploadStat,
			String area_id) {
		this(post_time, targets, postText, uploadStat, area_id);
		// May store null; addImages and imageResult both handle a null list.
		this.images = images;
	}

	public String getTargets() {
		return targets;
	}

	@Override
	public DraftType type() {
		return DraftType.post;
	}

	public void setTargets(String targets) {
		this.targets = targets;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<ImageDraftImpl> getImages() {
		return images;
	}

	public void setImages(List<ImageDraftImpl> images) {
		this.images = images;
	}

	public void addImages(ImageDraftImpl image) {
		if (images == null) {
			// Recreates the list on the first add after it was set to null.
			images = new LinkedList<ImageDraftImpl>();
		}
		images.add(image);
	}

	@Override
	public ImageResult imageResult() {
		// Returns null when there are no images; otherwise it returns the first image's path and
		// local flag plus the total count, so three images give a count of 3.
		if (images == null || images.isEmpty())
			return null;
		else
			return new ImageResult(images.get(0).getPath(), images.get(0).local, images.size());
	}

	/**
	 * Static so it can accept null. A non-null draft counts as empty only when its text is empty
	 * and its image list is also null or empty.
	 */
	public static boolean isEmpty(PostDraft postDraft) {
		return postDraft == null
				|| (StringUtils.isEmpty(postDraft.getPostText()) && // 文本为空
				(postDraft.getImages() == null || postDraft.getImages().size() == 0)); // 图片为空
	}

	@Override
	public String name() {
		return "发帖";
	}

	@Override
	public String clipTagName() {
		return "讨论区";
	}
}
