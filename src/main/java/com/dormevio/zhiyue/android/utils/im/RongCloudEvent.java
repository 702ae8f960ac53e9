package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

/**
 * The chat events of the app: the users known to the chats by id, and the unread counts per
 * conversation that the chat screens ask for.
 */
public class RongCloudEvent {
	private static RongCloudEvent instance;

	/**
	 * Told the number of unread messages of a conversation.
	 */
	public interface IChattingMessageCountHandle {
		void handle(int messageCount);
	}

	private final Context context;
	private final Map<String, IMUserInfo> users = new HashMap<String, IMUserInfo>();
	private final Map<String, Integer> unread = new HashMap<String, Integer>();

	private RongCloudEvent(Context context) {
		this.context = context;
	}

	public static synchronized void init(Context context) {
		if (instance == null)
			instance = new RongCloudEvent(context.getApplicationContext());
	}

	public static synchronized RongCloudEvent getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public synchronized void addUser(String userId, IMUserInfo user) {
		if (userId != null && user != null)
			users.put(userId, user);
	}

	public synchronized IMUserInfo getUser(String userId) {
		return users.get(userId);
	}

	private static String key(Conversation.ConversationType type, String targetId) {
		return type.getName() + ":" + targetId;
	}

	/**
	 * Counts messages that arrived in a conversation not shown.
	 */
	public synchronized void onMessageReceived(Conversation.ConversationType type, String targetId) {
		String k = key(type, targetId);
		Integer n = unread.get(k);
		unread.put(k, n == null ? 1 : n + 1);
	}

	/**
	 * Hands the conversation's unread count to handle; the count starts again from 0.
	 */
	public void getChattingClipCount(Conversation.ConversationType type, String targetId,
			IChattingMessageCountHandle handle) {
		Integer n;
		synchronized (this) {
			n = unread.remove(key(type, targetId));
		}
		if (handle != null)
			handle.handle(n == null ? 0 : n);
	}
}
