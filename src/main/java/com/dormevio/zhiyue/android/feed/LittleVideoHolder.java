package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder of the feed's row of little videos: the videos it shows. The row shows only while
 * it has some.
 */
public class LittleVideoHolder extends com.dormevio.zhiyue.android.view.commen.GenericListController.ViewHolder {
	final View view;
	final List<MixFeedItemBvo> videos = new ArrayList<MixFeedItemBvo>();

	public LittleVideoHolder(View view) {
		this.view = view;
	}

	public List<MixFeedItemBvo> getVideos() {
		return videos;
	}

	public void setData(List<MixFeedItemBvo> data) {
		videos.clear();
		if (data != null)
			videos.addAll(data);
		view.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
