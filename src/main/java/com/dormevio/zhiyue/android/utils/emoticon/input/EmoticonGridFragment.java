package com.dormevio.zhiyue.android.utils.emoticon.input;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;

/**
 * The grid of emoticons a page shows under its input box.
 */
public class EmoticonGridFragment {

	/**
	 * Told which emoticon was picked. Pages name the callback differently (onEmoticonSelected,
	 * onEmoticonClicked or insertEmoticon); each one passes on to the next, so a page overrides
	 * the one it uses and the grid may call any of them.
	 */
	public interface OnEmoticonSelectedListener {
		default void onEmoticonSelected(EmoticonItem item) {
			onEmoticonClicked(item);
		}

		default void onEmoticonClicked(EmoticonItem item) {
			insertEmoticon(item);
		}

		default void insertEmoticon(EmoticonItem item) {
			onEmoticonSelected(item);
		}
	}
}
