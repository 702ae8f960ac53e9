/*
 * Opens the image viewer on a post's single image, passing the post's id along.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.List;
/**
 * Shows the post's only image in the viewer.
 */
@NBSInstrumented
class SingleImageClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final List<String> imageIds;
	final Context context;

	SingleImageClickListener(BasePostsViewHolder owner, List<String> imageIds, Context context) {
		this.owner = owner;
		this.imageIds = imageIds;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Nothing happens unless the context is an Activity. The viewer starts at index 0 of
		// imageIds, and gets a null post id when the holder has no article bound.
		if (context instanceof Activity)
			ImageViewerLauncher.launch((Activity) context, imageIds, 0, owner.article == null ? null : owner.article.getId(), "", "", true);
		NBSActionInstrumentation.onClickEventExit();
	}
}
