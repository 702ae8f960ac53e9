package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.ArrayList;
import java.util.List;

/**
 * The portal (home) feed in its mixed form: the cards of its items, the cursor of the next
 * page, and the fixed image and link the home clip shows.
 */
public class AppPortalItemsNewManager {
	static final String FEED_TYPE = "portal";

	final AppClipManager appClipManager;
	final CardMetaBuilder cardMetaBuilder;
	final ZhiyueApi api;
	final Object locker = new Object();
	AppPortalItems appPortalItems;
	String fixImage;
	FixLink fixLink;

	public AppPortalItemsNewManager(AppClipManager appClipManager, CardMetaBuilder cardMetaBuilder, ZhiyueApi api) {
		this.appClipManager = appClipManager;
		this.cardMetaBuilder = cardMetaBuilder;
		this.api = api;
	}

	public AppPortalItems getAppPortalItemsNew() {
		return appPortalItems;
	}

	public String getFixImage() {
		return fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}

	/**
	 * Replaces the items with this first page.
	 */
	public void setAppPortalItems(MixFeedBvo items) {
		synchronized (locker) {
			if (appPortalItems != null)
				appPortalItems.clear();
			append(items);
		}
	}

	/**
	 * Items the builder turns into null are dropped; the cursor still moves on. Returns how many
	 * cards were added.
	 */
	private int append(MixFeedBvo items) {
		if (items == null)
			return 0;
		if (appPortalItems == null) {
			appPortalItems = new AppPortalItems();
			appPortalItems.setAppPortalItems(new ArrayList<CardMetaAtom>());
		}
		if (items.getClip() != null) {
			fixImage = items.getClip().getFixImage();
			fixLink = items.getClip().getFixLink();
		}
		List<CardMetaAtom> cards = new ArrayList<CardMetaAtom>();
		if (items.getArticles() != null) {
			for (MixFeedItemBvo item : items.getArticles()) {
				CardMetaAtom atom = cardMetaBuilder.buildCardMeta(item);
				if (atom != null)
					cards.add(atom);
			}
		}
		appPortalItems.getAppPortalItems().addAll(cards);
		appPortalItems.setNext(items.getNext());
		return cards.size();
	}

	/**
	 * Loads the first page again (from the server first when remote is set) and returns the
	 * number of cards.
	 */
	public int getNew(boolean isLeader, boolean remote) throws Exception {
		MixFeedBvo items = api.getMixFeed(remote ? ApiClient.CacheStrategy.REMOTE_FIRST
				: ApiClient.CacheStrategy.LOCAL_FIRST, FEED_TYPE, isLeader, false, "0", "");
		synchronized (locker) {
			if (items == null)
				return -1;
			if (appPortalItems != null)
				appPortalItems.clear();
			return append(items);
		}
	}

	/**
	 * Loads the page after the current one; -1 when there is none or nothing came back.
	 */
	public int getMore(boolean isLeader, boolean remote) throws Exception {
		String next;
		synchronized (locker) {
			next = appPortalItems == null ? "0" : appPortalItems.getNext();
		}
		if (next == null || "".equals(next))
			return -1;
		MixFeedBvo items = api.getMixFeed(remote ? ApiClient.CacheStrategy.REMOTE_FIRST
				: ApiClient.CacheStrategy.LOCAL_FIRST, FEED_TYPE, isLeader, true, next, "");
		synchronized (locker) {
			return items == null ? -1 : append(items);
		}
	}
}
