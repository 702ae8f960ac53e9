/*
 * Click handler for one image in a post's grid: it opens the image viewer over the whole URL list,
 * starting at the tapped image.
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
 * Shows the post's images in the viewer, starting at the tapped one (the view's tag holds its index).
 */
@NBSInstrumented
class GridImageClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Context context;
	final List<String> imageUrls;

	GridImageClickListener(BasePostsViewHolder owner, Context context, List<String> imageUrls) {
		this.owner = owner;
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The index comes from the tapped view's tag. A missing or non-Integer tag falls back to
		// 0, the first image; a tag of 2 opens the third.
		int index = v.getTag() instanceof Integer ? (Integer) v.getTag() : 0;
		// The viewer needs an Activity, so with any other Context the tap does nothing. A holder
		// with no article passes a null id.
		if (context instanceof Activity)
			ImageViewerLauncher.launch((Activity) context, imageUrls, index, owner.article == null ? null : owner.article.getId(), "", "", true);
		NBSActionInstrumentation.onClickEventExit();
	}
}
