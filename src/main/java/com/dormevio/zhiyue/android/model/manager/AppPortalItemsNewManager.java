package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;

public class AppPortalItemsNewManager {
	private String appPortalItemsNew;
	private String fixImage;
	private FixLink fixLink;
	private MixFeedBvo appPortalItems;

	public String getAppPortalItemsNew() {
		return appPortalItemsNew;
	}

	public String getFixImage() {
		return fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}

	public void setAppPortalItems(MixFeedBvo appPortalItems) {
		this.appPortalItems = appPortalItems;
	}
}
