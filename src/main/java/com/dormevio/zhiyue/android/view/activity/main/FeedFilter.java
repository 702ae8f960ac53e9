/*
 * Mutable bundle of feed query state that the clip item manager uses as its filter: which clip or
 * user feed to load, the selected tag, sort and filter strings, and draft and push info. copy
 * builds a separate FeedFilter, but the tags list, params map and pushInfo are the same objects as
 * in the source, so changes inside them show through both. update reuses this object for another
 * clip and clears the pending state. buildFeedKey derives the list key from feedSource.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.manager.AbstractClipItemManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.Tag;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds.FeedType;

import java.util.List;
import java.util.Map;

public class FeedFilter implements AbstractClipItemManager.IClipItemFiler {
	/**
	 * Returns copy() instead of calling Object.clone, so the result follows copy's rules and this
	 * method never throws CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}
	public String clipId;
	public String pendingDraft;
	public String draft;
	public String tag;
	public String title;
	public FeedType feedSource;
	public int showType;
	public String userId;
	public List<Tag> tags;
	public boolean isFilterOnly;
	public int sub;
	public boolean isLbs;
	public Map<String, String> params;
	/**
	 * Starts true; the constructors and update leave it alone, and only copy and setShowRefresh
	 * change it.
	 */
	public boolean showRefresh = true;

	public String sort;
	public String filter;

	public boolean isOpen, isVip;

	public boolean isSelectAll;

	public FeedFilter() {
		super();
	}

	public PushVO pushInfo;

	/**
	 * Sets isFilterOnly and isLbs to false explicitly; tag, draft, sub, sort, filter, userId and
	 * pushInfo keep their Java defaults, and showRefresh stays true.
	 */
	public FeedFilter(String clipId, String title, FeedType feedSource,
			int showType, boolean isVip, boolean isOpen, List<Tag> tags,
			Map<String, String> params) {
		super();
		this.clipId = clipId;
		this.title = title;
		this.feedSource = feedSource;
		this.showType = showType;
		this.isVip = isVip;
		this.isOpen = isOpen;
		this.tags = tags;
		isFilterOnly = false;
		isLbs = false;
		this.params = params;
	}

	/**
	 * Sets every field the constructor does not take, so the copy matches the source in all
	 * fields; only the FeedFilter object itself is new.
	 */
	public FeedFilter copy() {
		FeedFilter data = new FeedFilter(clipId, title, feedSource, showType,
				isVip, isOpen, tags, params);
		data.setTag(tag);
		data.draft = draft;
		data.pendingDraft = pendingDraft;
		data.pushInfo = pushInfo;
		data.userId = userId;
		data.isSelectAll = isSelectAll;
		data.isFilterOnly = this.isFilterOnly;
		data.sub = this.sub;
		data.isLbs = isLbs;
		data.showRefresh = showRefresh;
		data.sort = sort;
		data.filter = filter;
		return data;
	}

	/**
	 * Replaces the clip fields in place, clears pendingDraft and pushInfo, and forces isFilterOnly
	 * to false. Keeps draft, userId, isVip, isSelectAll, sort, filter and showRefresh as they
	 * were, and returns this for chaining.
	 */
	public FeedFilter update(String clipId, String tag, String title,
			FeedType feedSource, int showType, boolean isOpen, List<Tag> tags,
			int sub, boolean lbs, Map<String, String> params) {
		this.clipId = clipId;
		this.title = title;
		this.feedSource = feedSource;
		this.showType = showType;
		this.isOpen = isOpen;
		this.tags = tags;
		this.tag = tag;
		pendingDraft = null;
		pushInfo = null;
		isFilterOnly = false;
		this.sub = sub;
		this.isLbs = lbs;
		this.params = params;
		return this;
	}

	/**
	 * Mutates and returns this exactly as update does; no new filter is created.
	 */
	public FeedFilter withClip(String clipId, String tag, String title,
			FeedType feedSource, int showType, boolean isOpen, List<Tag> tags,
			int sub, boolean lbs, Map<String, String> params) {
		return update(clipId, tag, title, feedSource, showType, isOpen, tags, sub, lbs, params);
	}

	public boolean isLbs() {
		return this.isLbs;
	}

	public void setLbs(boolean lbs) {
		this.isLbs = lbs;
	}

	public int getSub() {
		return sub;
	}

	public void setSub(int sub) {
		this.sub = sub;
	}

	public boolean isFilterOnly() {
		return this.isFilterOnly;
	}

	public FeedFilter setFilterOnly(boolean filterOnly) {
		this.isFilterOnly = filterOnly;
		return this;
	}

	public boolean isSelectAll() {
		return isSelectAll;
	}

	public void setSelectAll(boolean selectAll) {
		this.isSelectAll = selectAll;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String uid) {
		this.userId = uid;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	/**
	 * Unlike update, this also drops draft, and it leaves the clip fields untouched.
	 */
	public void clearPending() {
		pendingDraft = null;
		pushInfo = null;
		draft = null;
	}

	public String getPendingDraft() {
		return pendingDraft;
	}

	public void setPendingDraft(String draft) {
		this.pendingDraft = draft;
	}

	public String getDraft() {
		return draft;
	}

	public void setDraft(String draft) {
		this.draft = draft;
	}

	public String getClipId() {
		return clipId;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public FeedType getFeedSource() {
		return feedSource;
	}

	public void setFeedSource(FeedType feedSource) {
		this.feedSource = feedSource;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	/**
	 * CLIP_FEED uses the clip id as its key, the liked and user feeds use fixed keys, and any
	 * other source gives null. A null feedSource throws NullPointerException at the switch.
	 */
	public String buildFeedKey() {
		switch (feedSource) {
		case CLIP_FEED:
			return clipId;
		case MYLIKE_FEED:
			return "my-liked";
		case USER_FEED:
			return "user-feed";
		default:
			return null;
		}
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public boolean isShowRefresh() {
		return showRefresh;
	}

	public void setShowRefresh(boolean showRefresh) {
		this.showRefresh = showRefresh;
	}

	/**
	 * True only when params maps streetType to "2"; a null map or a missing key gives false.
	 */
	public boolean isProductGroup() {
		if (params == null) {
			return false;
		}
		return "2".equals(params.get("streetType"));
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	/**
	 * True only when both tag and filter are blank; sort plays no part.
	 */
	public boolean hasNoFilters() {
		return StringUtils.isBlank(tag) && StringUtils.isBlank(filter);
	}

	/**
	 * Hands only the filter string to the item manager; tag and sort are not included.
	 */
	@Override
	public String getTagInfoFilters() {
		return filter;
	}

	public PushVO getPushInfo() {
		return pushInfo;
	}

	public void setPushInfo(PushVO pushInfo) {
		this.pushInfo = pushInfo;
	}

}
