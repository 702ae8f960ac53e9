/*
 * Click handler for a link card: it opens the card's URL in the in-app browser, with the link
 * title as the page title.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Opens the page of the link card under a post in the in-app browser.
 */
@NBSInstrumented
class LinkCardClickListener implements View.OnClickListener {
	final BasePostsViewHolder owner;
	final ItemLink itemLink;
	final Context context;

	LinkCardClickListener(BasePostsViewHolder owner, ItemLink itemLink, Context context) {
		this.owner = owner;
		this.itemLink = itemLink;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// A null link, or a URL that StringUtils.isNotBlank rejects, makes the tap do nothing, so
		// the browser is only opened with an address.
		if (itemLink != null && StringUtils.isNotBlank(itemLink.getLinkUrl()))
			SimpleBorwser.startWithUrl(context, itemLink.getLinkTitle(), itemLink.getLinkUrl());
		NBSActionInstrumentation.onClickEventExit();
	}
}
