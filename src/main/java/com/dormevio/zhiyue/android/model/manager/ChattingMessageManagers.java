/*
 * Keeps one user's chat task list (people tasks, group tasks and discover types) in memory, writes
 * it to local storage through the api after each change, and hands out one ChattingMessageManager
 * per target user. queryChattingTaskWithDiscover loads the list remotely and falls back to the
 * stored copy. setChattingTasks marks each task modified when its update time is newer than in the
 * list it replaces. Later calls merge tasks, update a task's last message and re-sort lists newest
 * first. The read-write lock guards the task list in most methods, but grabMessageManager and
 * updateModified run without it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ChattingMessageManagers {

	final String audioDir;

	final String imgDir;

	final String userId;

	final QiniuUploadManager qiniuUploadManager;

	final ZhiyueApi api;

	/**
	 * Maps a target user id to its message manager and is filled lazily by grabMessageManager;
	 * rwLocker does not cover this map.
	 */
	final HashMap<String, ChattingMessageManager> chattingMessageManagers;

	/**
	 * Null until the first setChattingTasks call; while it is null, lookups return null or 0 and
	 * merging does nothing.
	 */
	ChattingTasksWithDiscover chattingTasks;

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	public ChattingMessageManagers(ZhiyueApi api,
			QiniuUploadManager qiniuUploadManager, String audioDir,
			String imgDir, String userId) {
		this.api = api;
		this.qiniuUploadManager = qiniuUploadManager;
		this.audioDir = audioDir;
		this.imgDir = imgDir;
		this.userId = userId;
		chattingMessageManagers = new HashMap<String, ChattingMessageManager>();
	}

	public ChattingMessageManager grabMessageManager(String targetUserId) {
		// All blank ids map to the key "0", so they share a single manager.
		if (StringUtils.isBlank(targetUserId)) {
			targetUserId = "0";
		}
		ChattingMessageManager chattingMessageManager = chattingMessageManagers
				.get(targetUserId);
		if (chattingMessageManager == null) {
			chattingMessageManager = new ChattingMessageManager(api,
					qiniuUploadManager, audioDir, imgDir, targetUserId);
			chattingMessageManagers.put(targetUserId, chattingMessageManager);
		}
		return chattingMessageManager;
	}

	public ChattingTasksWithDiscover getChattingTasks() {
		try {
			rwLocker.readLock().lock();
			return chattingTasks;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Group tasks are searched before people tasks, so if both hold the same id the group task is
	 * returned; returns null when nothing is loaded or no id matches.
	 */
	public ChattingTask findChattingTask(String taskId) {
		try {
			rwLocker.readLock().lock();
			if (chattingTasks == null) {
				return null;
			}

			for (ChattingTask chattingTask : chattingTasks.getGroupTasks()) {
				if (StringUtils.equals(chattingTask.getTaskId(), taskId)) {
					return chattingTask;
				}
			}

			for (ChattingTask chattingTask : chattingTasks.getPeopleTasks()) {
				if (StringUtils.equals(chattingTask.getTaskId(), taskId)) {
					return chattingTask;
				}
			}
			return null;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * A task whose id already exists replaces the old entry and new ids are added; the union is
	 * then sorted newest first and stored. For example, holding a@100 and b@200 and merging
	 * [a@300] gives [a@300, b@200].
	 */
	public void megerChattingTask(List<ChattingTask> tasks) {
		try {
			rwLocker.writeLock().lock();

			HashMap<String, ChattingTask> map = chattingTasks == null ? null
					: chattingTasks.getChattingTaskHashMap();
			if (map != null) {
				for (ChattingTask task : tasks) {
					map.put(task.getTaskId(), task);
				}
				Collection<ChattingTask> taskCollection = map.values();
				List<ChattingTask> taskList = new ArrayList<ChattingTask>();
				taskList.addAll(taskCollection);
				sortTask(taskList);
				chattingTasks.setTasks(taskList);
				storeLocalChattingTask();
			}

		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	public ChattingTasksWithDiscover queryChattingTaskWithDiscover()
			throws NetworkException, ApiException, HttpException, IOException {
		MpMessageListBvo mpMessageListBvo = null;
		try {
			mpMessageListBvo = api.getMpMessageList(CacheStrategy.REMOTE,
					null, null, 1, userId, "-1");
		} catch (Exception e) {
		}
		// Any remote failure is swallowed and leaves the result null, so the method falls back
		// instead of throwing.
		if (mpMessageListBvo != null) {
			// This local chattingTasks shadows the field only inside this block; the else-if test
			// reads the field, so a list already in memory is kept when the remote call fails, and
			// storage is read only when nothing is loaded.
			ChattingTasksWithDiscover chattingTasks = new ChattingTasksWithDiscover(
					mpMessageListBvo.getTasks(),
					rebuildDiscoverType(mpMessageListBvo.getTypes()),
					rebuildDiscoverType(mpMessageListBvo.getGroups()));
			setChattingTasks(chattingTasks);
		} else if (chattingTasks == null) {
			setChattingTasks(getLocalChattingTask());
			// 如果获取远程没有获取到，从缓存中获取
		}
		return getChattingTasks();
	}

	/**
	 * 展示类型不合法时，直接去掉
	 */
	private static List<DiscoverType> rebuildDiscoverType(
			List<DiscoverType> discoverTypes) {
		// Null or empty input is returned as it is; otherwise a new list holds only the entries
		// whose showType() is non-null.
		if (discoverTypes == null || discoverTypes.size() == 0) {
			return discoverTypes;
		}
		List<DiscoverType> rebuildDiscoverTypes = new ArrayList<DiscoverType>(
				discoverTypes.size());
		for (DiscoverType t : discoverTypes) {
			if (t.showType() != null) {
				rebuildDiscoverTypes.add(t);
			}
		}
		return rebuildDiscoverTypes;
	}

	/**
	 * The previous list is captured before it is replaced, and the stored copy stands in when none
	 * is in memory, so the first load after start still compares against persisted tasks when it
	 * sets modified flags.
	 */
	private void setChattingTasks(ChattingTasksWithDiscover _chattingTasks) {
		try {
			rwLocker.writeLock().lock();
			ChattingTasksWithDiscover oldChattingTasks = chattingTasks;
			if (chattingTasks == null) {
				oldChattingTasks = getLocalChattingTask();
			}
			chattingTasks = _chattingTasks;
			if (chattingTasks != null) {
				List<ChattingTask> oldPeopleTasks = oldChattingTasks == null ? null
						: oldChattingTasks.getPeopleTasks();
				setModified(chattingTasks.getPeopleTasks(), oldPeopleTasks);
				List<ChattingTask> oldGroupTasks = oldChattingTasks == null ? null
						: oldChattingTasks.getGroupTasks();
				setModified(chattingTasks.getGroupTasks(), oldGroupTasks);
			}
			storeLocalChattingTask();
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * A task is marked modified only when an old task with the same id has a strictly smaller
	 * update time; a new id, an equal or older time, or a null old list gives false. Example: old
	 * a@100, with new a@120 and c@50, marks a true and c false.
	 */
	private void setModified(List<ChattingTask> tasks,
			List<ChattingTask> oldTasks) {
		if (tasks != null) {
			for (ChattingTask t : tasks) {
				boolean modified = false;
				if (oldTasks != null) {
					for (ChattingTask ot : oldTasks) {
						if (StringUtils.equals(ot.getTaskId(), t.getTaskId())
								&& ot.getUpdateTime() < t.getUpdateTime()) {
							modified = true;
							break;
						}
					}
				}
				t.setModified(modified);
			}
		}
	}

	/**
	 * Runs without the lock and stores the whole list right after changing one flag.
	 */
	public void updateModified(ChattingTask task, boolean modified) {
		task.setModified(modified);
		storeLocalChattingTask();
	}

	/**
	 * Returns 1 when the task is found among people tasks, 2 when it is found among group tasks,
	 * and 0 when nothing is loaded, no task has the id, or the message result is non-zero; in that
	 * last case the task is left untouched.
	 */
	public int updateLastMessage(String taskId, ChattingMessage message) {
		try {
			rwLocker.writeLock().lock();
		if (chattingTasks == null) {
			return 0;
		}
		List<ChattingTask> peopleTasks = chattingTasks.getPeopleTasks();
		if (peopleTasks != null) {
			for (ChattingTask task : peopleTasks) {
				if (StringUtils.equals(taskId, task.getTaskId())) {
					if (message.getResult() != 0) {
						return 0;
					}

					task.setUpdateTime(message.getPostTime());
					task.setMessage(message.getTextMessage());
					// The method returns straight after sorting the list it is iterating, so the
					// loop's iterator is never advanced again.
					sortTask(peopleTasks);
					chattingTasks.setPeopleTasks(peopleTasks);
					storeLocalChattingTask();
					return 1;
				}
			}
		}

		List<ChattingTask> groupTasks = chattingTasks.getGroupTasks();
		if (groupTasks != null) {
			for (ChattingTask task : groupTasks) {
				if (StringUtils.equals(taskId, task.getTaskId())) {
					if (message.getResult() != 0) {
						return 0;
					}

					task.setUpdateTime(message.getPostTime());
					task.setMessage(message.getTextMessage());
					sortTask(groupTasks);
					chattingTasks.setGroupTasks(groupTasks);
					storeLocalChattingTask();
					return 2;
				}
			}
		}
		return 0;
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Orders by update time, newest first, using the sign of the long difference rather than
	 * casting it to int; for one@100 and other@200 the difference is 100, compare returns 1 and
	 * other sorts ahead.
	 */
	private void sortTask(List<ChattingTask> taskList) {
		Collections.sort(taskList, new Comparator<ChattingTask>() {

			@Override
			public int compare(ChattingTask one, ChattingTask other) {
				long otherBigThanOne = other.getUpdateTime()
						- one.getUpdateTime();
				if (otherBigThanOne > 0) {
					return 1;
				} else if (otherBigThanOne < 0) {
					return -1;
				} else {
					return 0;
				}
			}
		});
	}

	/**
	 * Serializes the whole current list under the user id; storage failures are ignored, so memory
	 * and storage can diverge without notice.
	 */
	private void storeLocalChattingTask() {
		try {
			api.saveLocalChattingTasks(userId,
					(JsonSerializer.toJson(chattingTasks)));
		} catch (Exception e) {
		}
	}

	/**
	 * Falls back to an empty ChattingTasksWithDiscover only when loading throws; otherwise
	 * whatever the api returns, null included, is passed on.
	 */
	private ChattingTasksWithDiscover getLocalChattingTask() {
		try {
			return api.loadLocalChattingTasks(userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ChattingTasksWithDiscover();
	}

}
