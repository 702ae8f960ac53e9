/*
 * Removes a feed item that the user chose to kill. The card list is rebuilt without the matching
 * card and handed to the controller. Then a kill request keyed by the item's dynamic kid is sent
 * through the model, with a response handler tied to this listener.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

import java.util.ArrayList;
import java.util.List;

class FeedRemoveListener implements MixFeedItemViewFactory.FeedActionCallback {

	/*package*/ final DistrictMenuWithFeedController controller;

	FeedRemoveListener(DistrictMenuWithFeedController controller) {
		this.controller = controller;
	}

	@Override
	public void onFeedAction(MixFeedItemBvo bvo) {
		List<CardMetaAtom> cardMetas = controller.feedListView.getData();
		List<CardMetaAtom> newList = new ArrayList<>();
		if (cardMetas != null && cardMetas.size() > 0) {
			for (CardMetaAtom c : cardMetas) {
				// Matching is by reference, so only the exact object passed in is dropped; an
				// equal but distinct object stays.
				if (c.getMixFeedItemBvo() != bvo)
					newList.add(c);
			}
		}
		// The list is replaced before the request is sent, so the card disappears immediately.
		controller.setFeedCards(newList);
		ZhiyueApplication
				.getInstance()
				.getModel()
				.userkillNewFeed(this, bvo.getDynamic().getKid(),
						new KillFeedResponseHandler(FeedRemoveListener.this));
	}
}
