package com.dormevio.zhiyue.android.utils;

/**
 * Collects the lines of an abstract up to a size in characters; it works as TextAccumulator.
 */
public class TextTruncator extends TextAccumulator {

	public TextTruncator(int size, boolean ellipsize) {
		super(size, ellipsize);
	}
}
