/*
 * Handles a tap on the agree icon under a post: AgreeToggle flips the post's agreed state and
 * starts the server call, and then the holder redraws the icon and its text from the model.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Agrees from the icon under a post and shows the icon's new state.
 */
@NBSInstrumented
class AgreeIconClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final Context context;
	final ImageView image;
	final TextView textView;
	final MixFeedItemBvo model;

	/**
	 * The image and text views are stored so that the icon which was tapped is the one redrawn,
	 * rather than one looked up later.
	 */
	AgreeIconClickListener(BasePostsViewHolder owner, Context context, ImageView image, TextView textView, MixFeedItemBvo model) {
		this.owner = owner;
		this.context = context;
		this.image = image;
		this.textView = textView;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// A false return means the feed item has no post, so nothing changed and the icon is left
		// as it is.
		if (AgreeToggle.toggle(owner, model))
			owner.bindAgreeIcon(context, model, image, textView);
		NBSActionInstrumentation.onClickEventExit();
	}
}
