/*
 * Finishes a switch once the action listener runs it. It restyles the old and new footer types,
 * notifies the FooterCallback of the deselection and the selection, hides the soft keyboard and
 * records the tapped item as selected.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

class ClipSwitchCallback implements FixNavFooter.SwitchCallback {
	final ClipClickListener clipClickListener;

	ClipSwitchCallback(ClipClickListener clipClickListener) {
		this.clipClickListener = clipClickListener;
	}

	@Override
	public void onSwitchComplete() {
		// selectedItem is read here before it is overwritten at the end, so the old type is the
		// one deselected.
		clipClickListener.clipItem.getFooter()
				.deselectType(clipClickListener.clipItem.getFooter().selectedItem.type);
		clipClickListener.clipItem.getFooter()
				.selectType(clipClickListener.navItem.type);

		clipClickListener.clipItem.getFooter().footerCallback
				.onItemDeselected(clipClickListener.clipItem.getFooter().new ClipItemView(
						clipClickListener.clipItem.getFooter().selectedView));
		clipClickListener.clipItem.getFooter().inputMethodManager
				.hideSoftInputFromWindow(clipClickListener.clipItem.view
						.getWindowToken(), 0);
		clipClickListener.clipItem.getFooter().footerCallback
				.onItemSelected(clipClickListener.clipItem.getFooter().new ClipItemView(
						clipClickListener.clipItem.view));

		clipClickListener.clipItem.getFooter().selectedItem = clipClickListener.navItem;
	}
}
