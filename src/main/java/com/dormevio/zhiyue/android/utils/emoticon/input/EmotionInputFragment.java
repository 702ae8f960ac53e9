package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;

/**
 * The emoticon keyboard of an input box: puts an emoticon's code into the text at the cursor, and
 * works the backspace key.
 */
public class EmotionInputFragment {

	/**
	 * Told about the keyboard's own keys.
	 */
	public interface OnEmotionInputListener {
		void onEmoticonBackspaceClicked(android.view.View v);

		/**
		 * The emoticon keyboard was closed. Only pages that lay themselves out around the
		 * keyboard need to act, so by default the page is left as it is.
		 */
		default void onEmoticonPanelHide() {
		}

		/**
		 * The soft keyboard went away; pages that show a placeholder bar in its place bring it back.
		 */
		default void onKeyboardHidden() {
		}
	}

	/**
	 * Replaces the selection (or inserts at the cursor) with the emoticon's code; the text field
	 * draws the code as the picture.
	 */
	public static void insert(EditText editText, EmoticonItem item) {
		if (editText == null || item == null || item.getCode() == null)
			return;
		Editable text = editText.getText();
		int start = Math.max(editText.getSelectionStart(), 0);
		int end = Math.max(editText.getSelectionEnd(), 0);
		text.replace(Math.min(start, end), Math.max(start, end), item.getCode());
	}

	/**
	 * Sends a backspace to the field, so a whole emoticon code goes at once when the field treats
	 * it as one.
	 */
	public static void delete(EditText editText) {
		if (editText == null)
			return;
		editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
	}
}
