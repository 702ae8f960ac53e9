package com.dormevio.zhiyue.android.utils.im;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.rong.imlib.model.Conversation;

/**
 * The chat screen's list of conversations. The uri says which conversation types it shows;
 * the filter can leave conversations out, and the listener hears the list size after a change.
 */
public class CuttConversationListFragment extends Fragment {

	public interface ShouldFilterListener {
		boolean onShouldFilterListener(Conversation.ConversationType type, String targetId);
	}

	private CuttConversationListAdapter.NotifyDataSetChangedListener notifyListener;
	private ShouldFilterListener filterListener;
	private Uri uri;

	/**
	 * The place where the IM service shows the conversations; a layout's fragment tag needs a view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	public void setNotifyListener(CuttConversationListAdapter.NotifyDataSetChangedListener notifyListener) {
		this.notifyListener = notifyListener;
	}

	public void setShouldFilterListener(ShouldFilterListener filterListener) {
		this.filterListener = filterListener;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	/**
	 * Shows the conversation types of uri from now on; the listener is told the list size again
	 * when the list next changes.
	 */
	public void refreshConversationList(Uri uri) {
		setUri(uri);
	}

	public Uri getUri() {
		return uri;
	}

	/**
	 * Whether a conversation is left out of the list.
	 */
	public boolean isFiltered(Conversation.ConversationType type, String targetId) {
		return filterListener != null && filterListener.onShouldFilterListener(type, targetId);
	}

	/**
	 * The list now holds size conversations.
	 */
	public void onListChanged(int size) {
		if (notifyListener != null)
			notifyListener.onNotifyDataSetChanged(size);
	}
}
