package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * Something that leads to a clip (column) when tapped.
 */
public interface ClipJumpable {
	String getJumpingClipId();
}
