package com.dormevio.zhiyue.android.view.activity.video;

/**
 * What a feed item of a video hands the text submitted on it to. The item only holds it; nothing
 * is submitted through it yet.
 */
public interface SubmitTextClickListener {
}
