package com.dormevio.zhiyue.android.model.meta.card;

import java.util.ArrayList;

/**
 * One card of a feed: the atoms shown together in it, in order.
 */
public class CardMeta extends ArrayList<CardMetaAtom> {

	public CardMeta() {
	}

	public CardMeta(int capacity) {
		super(capacity);
	}
}
