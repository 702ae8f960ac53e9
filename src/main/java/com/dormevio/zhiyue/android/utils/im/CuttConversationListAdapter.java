package com.dormevio.zhiyue.android.utils.im;

/**
 * The conversation list's adapter hooks: told how many conversations the list holds after it
 * changed.
 */
public class CuttConversationListAdapter {

	public interface NotifyDataSetChangedListener {
		void onNotifyDataSetChanged(int listSize);
	}
}
