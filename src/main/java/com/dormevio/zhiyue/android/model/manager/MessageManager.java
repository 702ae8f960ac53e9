/*
 * Caches one user's message lists, one per message type, in a map under a read-write lock.
 * queryNewUserMessages loads the first page of a type and replaces the cached entry.
 * queryMoreUserMessage appends the next page to that entry. setOrderStatus edits order messages in
 * the cached all-messages list. The network calls run outside the lock, so readers are not blocked
 * while a page loads.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.model.meta.order.OrderMessageMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class MessageManager {
	/**
	 * Keyed by type string such as MESSAGES_ALL. A stored value may be null when the API returned
	 * null.
	 */
	final HashMap<String, Messages> messages = new HashMap<String, Messages>();
	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * 全部消息
	 */
	public static final String MESSAGES_ALL = "-1";
	/**
	 * 评论消息
	 */
	public static final String MESSAGES_COMMENT = "3";
	/**
	 * 推送消息
	 */
	public static final String MESSAGES_PUSH = "10";

	final ZhiyueApi zhiyueApi;
	final String uid;

	/**
	 * 构造函数
	 *
	 * @param zhiyueApi
	 *            zhiyueApi
	 * @param uid
	 *            uid
	 */
	public MessageManager(ZhiyueApi zhiyueApi, String uid) {
		this.zhiyueApi = zhiyueApi;
		this.uid = uid;
	}

	/**
	 * 获取用户消息
	 * 
	 * @param type
	 *            type
	 * @return Messages
	 */
	public Messages getUserMessages(String type) {
		try {
			this.rwLocker.readLock().lock();
			Messages userMessage = messages.get(type);
			return userMessage;
		} finally {
			this.rwLocker.readLock().unlock();
		}
	}

	/**
	 * 查询新的用户消息
	 * 
	 * @param cacheStrategy
	 *            cacheStrategy
	 * @param type
	 *            type
	 * @param clientType
	 *            clientType
	 * @return Messages
	 * @throws HttpException
	 *             HttpException
	 * @throws NetworkException
	 *             NetworkException
	 * @throws ApiException
	 *             ApiException
	 * @throws IOException
	 *             IOException
	 */
	public Messages queryNewUserMessages(ApiClient.CacheStrategy cacheStrategy, String type, String clientType) throws HttpException,
			NetworkException, ApiException, IOException {

		// The entry is replaced even when data is null, which clears that type.
		Messages data = zhiyueApi.queryUserMessages(cacheStrategy, uid, type, null, clientType);
		try {
			this.rwLocker.writeLock().lock();
			this.messages.put(type, data);
			return data;
		} finally {
			this.rwLocker.writeLock().unlock();
		}

	}

	/**
	 * 查询更多的用户消息
	 * 
	 * @param type
	 *            type
	 * @param clientType
	 *            clientType
	 * @return 新消息的数量
	 * @throws HttpException
	 *             HttpException
	 * @throws NetworkException
	 *             NetworkException
	 * @throws ApiException
	 *             ApiException
	 * @throws IOException
	 *             IOException
	 */
	public int queryMoreUserMessage(String type, String clientType) throws HttpException, IOException, ApiException, NetworkException {
		// The entry and its cursor are read under the read lock. A cursor of "-1" means no more
		// pages, so the method returns 0 without a network call.
		Messages userMessage = null;
		String next = null;

		try {
			this.rwLocker.readLock().lock();
			userMessage = messages.get(type);
			if (userMessage == null) {
				return 0;
			}
			next = userMessage.getNext();
			if (next.equals("-1")) {
				return 0;
			}
		} finally {
			this.rwLocker.readLock().unlock();
		}

		Messages messages2 = zhiyueApi.queryUserMessages(ApiClient.CacheStrategy.REMOTE_ONLY, uid, type, next, clientType);

		// The append is dropped and 0 is returned if the entry was replaced or its cursor moved
		// during the fetch, for example by a refresh or another load-more. A page is therefore
		// never appended twice or to the wrong list.
		try {
			this.rwLocker.writeLock().lock();
			if (messages2 == null || messages.get(type) != userMessage || !next.equals(userMessage.getNext())) {
				return 0;
			} else {
				userMessage.concat(messages2);
				// Returns the number of messages in the appended page.
				return messages2.getItems().size();
			}
		} finally {
			this.rwLocker.writeLock().unlock();
		}
	}

	/**
	 * 设置订单状态
	 *
	 * @param orderId
	 *            orderId
	 * @param status
	 *            status
	 */
	public void setOrderStatus(String orderId, OrderMessageMeta.OrderStatus status) {
		// Expects the MESSAGES_ALL list to have been loaded. Every message of enum type 4 whose
		// order id matches gets the status's ordinal, and the cached objects are edited in place.
		Messages allMessages = getUserMessages(MESSAGES_ALL);
		List<Message> messages = allMessages.getItems();
		for (int i = 0; i < messages.size(); i++) {
			Message message = messages.get(i);
			if (message.getEnumType() == 4) {
				if (message.getOrder() != null && StringUtils.equals(message.getOrder().getId(), orderId)) {
					message.getOrder().setStatus(status.ordinal());
				}
			}

		}

	}

}
