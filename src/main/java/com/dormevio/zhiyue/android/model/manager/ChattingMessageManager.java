/*
 * Keeps the in-memory message list of one chat and syncs it with the server through ZhiyueApi.
 * Queries create or extend the shared ChattingMessages under the write lock, while readers and
 * flush use the read lock. Uploads of text, stickers, images and audio each send the list's
 * current next cursor and turn the server's reply into a ChattingMessage. queryStartup clears the
 * list, loads the local cache and then the remote page, and leaves a non-null list even if the
 * remote query fails. Uploaded images and audio are also copied into the local image and audio
 * directories.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingMessages;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader2;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.utils.upload.ApiQiniuUploader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ChattingMessageManager {

	static final String TAG = "ChattingMessageManager";

	/**
	 * Shared message list, null until a query returns a response; every access in this class goes
	 * through rwLocker.
	 */
	ChattingMessages chattingMessages;

	final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	final ZhiyueApi api;

	final String audioDir;

	final String imgDir;

	final String taskId;

	final QiniuUploadManager qiniuUploadManager;

	public ChattingMessageManager(ZhiyueApi api,
			QiniuUploadManager qiniuUploadManager, String audioDir,
			String imgDir, String taskId) {
		super();
		this.api = api;
		this.qiniuUploadManager = qiniuUploadManager;
		this.audioDir = audioDir;
		this.imgDir = imgDir;
		this.taskId = taskId;
	}

	/**
	 * Returns the list object itself, so callers use it outside the lock.
	 */
	public ChattingMessages getChattingMessages() {
		try {
			rwLocker.readLock().lock();
			return chattingMessages;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public ChattingMessage getSystemMessages() {
		try {
			rwLocker.readLock().lock();
			if (chattingMessages == null) {
				return null;
			}
			return chattingMessages.getLastSystemMessage();
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Saves the current list through the API while holding the read lock, so no query can swap the
	 * list during the save; nothing is saved while the list is null.
	 */
	public void flush(String chatId) throws IOException, ApiException2 {
		try {
			rwLocker.readLock().lock();
			if (chattingMessages != null) {
				MpMessageListBvo mpMessageListBvo = chattingMessages.toBvo();
				api.saveMpMessageList(taskId, mpMessageListBvo, chatId);
			}
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Returns the message count of the remote page, or 0 when the remote query fails or returns
	 * nothing.
	 */
	public int queryStartup(int qcount, String chatId, String systemMsgNext)
			throws NetworkException, IOException, HttpException, ApiException {
		try {
			try {
				// Clearing first makes the local query below create a fresh list instead of
				// merging into an older one.
				rwLocker.writeLock().lock();
				chattingMessages = null;
			} finally {
				rwLocker.writeLock().unlock();
			}
			// A failure while loading the local cache is only printed, and startup goes on to the
			// remote query.
			query(CacheStrategy.LOCAL, null, null, qcount, chatId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			int r = query(CacheStrategy.REMOTE_ONLY, null, systemMsgNext,
					qcount, chatId);
			return r;
		} catch (Exception e) {
			e.printStackTrace();
			// On remote failure, if no list exists, an empty one is created that carries
			// systemMsgNext, so getNext and later queries still have a cursor.
			try {
				rwLocker.writeLock().lock();
				if (chattingMessages == null) {
					chattingMessages = new ChattingMessages(null);
					chattingMessages.setNext(systemMsgNext);
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}

		return 0;
	}

	public int queryChattingMessageList(CacheStrategy cs, String next,
			String systemMsgNext, int qcount, String chatId)
			throws NetworkException, IOException, HttpException, ApiException {
		return query(cs, next, systemMsgNext, qcount, chatId);
	}

	public String getNext() {
		try {
			rwLocker.readLock().lock();
			return chattingMessages != null ? chattingMessages.getNext() : null;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Fetches outside the lock, then merges under the write lock. The first response creates the
	 * list; later ones are added with flags for whether a next cursor was given and whether
	 * systemMsgNext differs from the stored cursor. Returns the page's message count; for example,
	 * 20 messages gives 20 and a null message list gives 0.
	 */
	private int query(CacheStrategy cs, String next, String systemMsgNext,
			int qcount, String chatId) throws NetworkException, IOException,
			HttpException, ApiException {

		MpMessageListBvo bvo = api.queryMpMessageList(cs, next, systemMsgNext,
				qcount, chatId, taskId);

		try {
			rwLocker.writeLock().lock();

			// A null response leaves the list as it was.
			if (bvo == null) {
				return 0;
			}

			if (chattingMessages != null) {
				boolean hasChange = false;
				if (!StringUtils.equals(systemMsgNext,
						chattingMessages.getNext())) {
					hasChange = true;
				}
				chattingMessages.addList(bvo, next != null, hasChange);
			} else {
				chattingMessages = new ChattingMessages(bvo);
			}

			return bvo.getMessages() == null ? 0 : bvo.getMessages().size();

		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public ChattingMessage uploadMpText(String text) throws NetworkException,
			IOException, HttpException, ApiException {
		// The server's reply becomes the new message, or null when no reply object comes back.
		MpMessageBvo bvo = api.uploadMpText(text, getNext(), taskId);
		return bvo != null ? new ChattingMessage(bvo) : null;
	}

	public ChattingMessage uploadMpSticker(Sticker sticker)
			throws HttpException, NetworkException, ApiException, IOException {
		MpMessageBvo bvo = api.uploadMpSticker(getNext(), taskId, sticker);
		return bvo != null ? new ChattingMessage(bvo) : null;
	}

	public ChattingMessage uploadMpImage(String path, int fileType)
			throws NetworkException, IOException, HttpException, ApiException {

		// The uploader posts through ApiQiniuUploader with the same cursor and task id; its raw
		// result is cast to MpMessageBvo.
		DraftImageUploader2 uploader = new DraftImageUploader2(imgDir,
				new ApiQiniuUploader(api, qiniuUploadManager, getNext(), taskId));

		MpMessageBvo bvo = (MpMessageBvo) uploader.uploadImage(new ImageDraftImpl(
				path, fileType, true, 0, 0)).rawResult;
		ChattingMessage msg = bvo != null ? new ChattingMessage(bvo) : null;
		if (msg != null) {
			if (StringUtils.isNotBlank(msg.getMessage())) {
				// For fileType 0, the local file is copied into imgDir and named after the image
				// cache key of the returned image URL, plus ".jpg".
				if (fileType == 0) {
					String name = ImageCache.toCacheKey(ImageUrlBuilder
							.getImageUrl(msg.getMessage()));
					File output = new File(imgDir, File.separator + name
							+ ".jpg");
					FileUtils.copyFile(new File(path), output);
				}
			}
		}
		return msg;
	}

	public ChattingMessage uploadMpAudio(String path, int duration)
			throws NetworkException, IOException, HttpException, ApiException {

		MpMessageBvo bvo = api.uploadMpAudio(path, duration,
				getNext(), taskId);
		ChattingMessage msg = bvo != null ? new ChattingMessage(bvo) : null;
		if (msg != null) {
			if (StringUtils.isNotBlank(msg.getMessage())) {

				// The returned message text names the target file in audioDir; the copy happens
				// only if the resolved path stays inside that directory.
				String mp3 = audioDir + File.separator + msg.getMessage();
				File mp3File = new File(mp3);
				if (isInsideDir(audioDir, mp3File)) {
					FileUtils.copyFile(new File(path), mp3File);
				}
			}
		}
		return msg;
	}

	/**
	 * Compares canonical paths, so ".." segments and links are resolved first. The trailing
	 * separator on base means a sibling such as "audio2/x" does not count as inside "audio".
	 * Throws IOException if a path cannot be resolved.
	 */
	private static boolean isInsideDir(String dir, File file) throws IOException {
		String base = new File(dir + File.separator).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}
}
