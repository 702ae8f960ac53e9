/*
 * Binds a card's mixed feed item into a list row, and leaves rows without a feed item untouched.
 * The item is tagged as coming from the feed along with its row position. The controller's shared
 * dense feed options are created on first use. A view factory then wires the click callbacks and
 * picks the row layout from the item type.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;

class CardItemClickHandler extends GenericItemBinder<CardMetaAtom> {

	/*package*/ final DistrictMenuWithFeedController controller;
	/*package*/ final MixFeedItemViewFactory.FeedActionCallback listener;

	CardItemClickHandler(DistrictMenuWithFeedController controller,
			MixFeedItemViewFactory.FeedActionCallback listener) {
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public void bind(View view, CardMetaAtom data, GenericListController.ItemPosition itemPosition) {
		// The instanceof test is also false for null data, so a null card binds nothing.
		if (data instanceof CardMetaAtom) {
			MixFeedItemBvo bvo = data.getMixFeedItemBvo();
			if (bvo == null)
				return;

			bvo.setFrom("feed");
			// A null item position falls back to position 0.
			bvo.setPostion(itemPosition == null ? 0 : itemPosition.getPosition());
			// The options are created once and stored on the controller, so every later row reuses
			// the same dense settings.
			if (controller.feedAdapter == null) {
				controller.feedAdapter = new MixFeedItemViewFactory.FeedItemOptions();
				controller.feedAdapter.setDense(true);
			}
			new MixFeedItemViewFactory(
					controller.activity, new FeedCardCallback(this, bvo,
							itemPosition, data), null, listener)
					.bindCallbacks(view, controller, controller)
					.bindTypeSwitch(view, bvo, itemPosition, controller.feedAdapter);
		}
	}
}
