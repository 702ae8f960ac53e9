package com.dormevio.zhiyue.android.utils;

/**
 * Collects lines of text up to a size in characters. A line that does not fit is cut to the room
 * left (followed by "..." when ellipsize is set) and ends the collecting.
 */
public class TextAccumulator {
	private final int size;
	private final boolean ellipsize;
	private final StringBuilder sb = new StringBuilder();
	private boolean full;

	public TextAccumulator(int size, boolean ellipsize) {
		this.size = size;
		this.ellipsize = ellipsize;
	}

	/**
	 * False once the text is full; then no more lines are taken.
	 */
	public boolean appendLine(String line) {
		if (full || line == null)
			return !full;
		int room = size - sb.length();
		if (line.length() <= room) {
			sb.append(line);
			return true;
		}
		sb.append(line, 0, Math.max(room, 0));
		if (ellipsize)
			sb.append("...");
		full = true;
		return false;
	}

	public boolean isFull() {
		return full;
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
