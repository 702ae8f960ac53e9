/*
 * Runs operations for an mp, identified by its id, each as a one-shot background task that reports
 * back through a callback. Each public method builds a task holding the id, attaches the callback
 * and executes the task. In doInBackground the task calls the shared model and catches any
 * exception into a TaskResult. onPostExecute then passes the error, together with the one result
 * field that task fills, to the callback. Apply, delete and set-push-url report an ActionMessage
 * through TaskCallback.handle, while the group and members tasks cast the callback to
 * GroupCallback or MembersCallback; loadGroup and loadMembers take only those types.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.bitmap.AsyncLoadTask;

public class MpActionTasks {

	/**
	 * onBegin is called as each task starts, and handle receives the error and the message from
	 * the apply, delete and push-url tasks.
	 */
	public interface TaskCallback {

		void onBegin();

		void handle(Exception e, ActionMessage actionMessage);

	}

	/**
	 * Implements the message handler as a no-op so group callers only write the GroupMeta
	 * overload, which is the only one MpGroupTask calls.
	 */
	public static abstract class GroupCallback implements TaskCallback {

		@Override
		public void handle(Exception e, ActionMessage actionMessage) {
		}

		public abstract void handle(Exception e, GroupMeta group);

	}

	/**
	 * Same arrangement as GroupCallback: the message handler does nothing, and MpMembersTask calls
	 * only onMembers.
	 */
	public static abstract class MembersCallback implements TaskCallback {

		@Override
		public void handle(Exception e, ActionMessage actionMessage) {
		}

		public abstract void onMembers(Exception e, DiscoverUsers users);

	}

	/**
	 * One result shape for every task. Each task fills only its own data field; when the model
	 * call throws, that field stays null and error holds the exception.
	 */
	class TaskResult {

		ActionMessage actionMessage;

		GroupMeta groupMeta;

		DiscoverUsers members;

		Exception error;

	}

	private abstract class BaseTask extends AsyncLoadTask<Void, Void, TaskResult> {

		/**
		 * The mp id that was passed to the public method that created the task.
		 */
		final String taskId;

		TaskCallback callback;

		private BaseTask(String taskId) {
			this.taskId = taskId;
		}

		/**
		 * Returns this so that construction, callback and execute chain in one expression. A null
		 * callback is allowed, and every notification below checks for it.
		 */
		public BaseTask setCallback(TaskCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (callback != null)
				callback.onBegin();
		}

	}

	private abstract class ActionTask extends BaseTask {

		private ActionTask(String taskId) {
			super(taskId);
		}

		@Override
		protected void onPostExecute(TaskResult result) {
			super.onPostExecute(result);
			if (callback != null) {
				callback.handle(result.error, result.actionMessage);
			}
		}

		@Override
		protected TaskResult doInBackground(Void... p) {
			// Never throws: an Exception from fetchMessage is stored in result.error and
			// actionMessage stays null, so a TaskResult is returned in every case.
			TaskResult result = new TaskResult();
			try {
				result.actionMessage = fetchMessage();
			} catch (Exception e) {
				result.error = e;
			}
			return result;
		}

		/**
		 * The one step subclasses supply: the model call that produces the ActionMessage.
		 */
		protected abstract ActionMessage fetchMessage() throws Exception;

	}

	private class MpApplyTask extends ActionTask {

		private MpApplyTask(String taskId) {
			super(taskId);
		}

		@Override
		protected ActionMessage fetchMessage() throws Exception {
			return zhiyueModel.mpApply(taskId);
		}
	}

	private class MpDeleteTask extends ActionTask {

		final String type;

		private MpDeleteTask(String taskId, String type) {
			super(taskId);
			this.type = type;
		}

		@Override
		protected ActionMessage fetchMessage() throws Exception {
			return zhiyueModel.mpDelete(taskId, type);
		}
	}

	private class MpGroupTask extends BaseTask {

		private MpGroupTask(String taskId) {
			super(taskId);
		}

		@Override
		protected void onPostExecute(TaskResult result) {
			// The cast to GroupCallback holds because only loadGroup creates this task and it
			// accepts only a GroupCallback; a plain TaskCallback set on this task would throw
			// ClassCastException here.
			super.onPostExecute(result);
			if (callback != null) {
				((GroupCallback) callback).handle(result.error, result.groupMeta);
			}
		}

		@Override
		protected TaskResult doInBackground(Void... p) {
			TaskResult result = new TaskResult();
			try {
				// On failure groupMeta stays null, so the callback receives a null group together
				// with the error.
				result.groupMeta = zhiyueModel.mpGroup(taskId);
			} catch (Exception e) {
				result.error = e;
			}
			return result;
		}
	}

	private class MpMembersTask extends BaseTask {

		final DiscoverUsers users;

		private MpMembersTask(String taskId, DiscoverUsers users) {
			super(taskId);
			this.users = users;
		}

		@Override
		protected void onPostExecute(TaskResult result) {
			// The cast to MembersCallback holds for the same reason as in MpGroupTask: only
			// loadMembers creates this task, and it takes a MembersCallback.
			super.onPostExecute(result);
			if (callback != null) {
				((MembersCallback) callback).onMembers(result.error, result.members);
			}
		}

		@Override
		protected TaskResult doInBackground(Void... p) {
			TaskResult result = new TaskResult();
			try {
				// The id and the given DiscoverUsers go to the members manager's load, and
				// whatever load returns is what onMembers receives.
				result.members = zhiyueModel.getMpMembersManager().load(taskId, users, "50");
			} catch (Exception e) {
				result.error = e;
			}
			return result;
		}
	}

	private class MpPushUrlTask extends ActionTask {

		final String pushUrl;

		private MpPushUrlTask(String taskId, String pushUrl) {
			super(taskId);
			this.pushUrl = pushUrl;
		}

		@Override
		protected ActionMessage fetchMessage() throws Exception {
			return zhiyueModel.mpSetPushUrl(taskId, pushUrl);
		}
	}

	/**
	 * The model every task calls, set once in the constructor and shared by all tasks this
	 * instance starts.
	 */
	final ZhiyueModel zhiyueModel;

	public MpActionTasks(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public void applyMp(String mpId, TaskCallback callback) {
		new MpApplyTask(mpId).setCallback(callback).execute();
	}

	/**
	 * The uid argument is stored as the task's type and passed to mpDelete in that position.
	 */
	public void deleteMp(String mpId, String uid, TaskCallback callback) {
		new MpDeleteTask(mpId, uid).setCallback(callback).execute();
	}

	public void loadGroup(String mpId, GroupCallback callback) {
		new MpGroupTask(mpId).setCallback(callback).execute();
	}

	/**
	 * The given DiscoverUsers is passed through to the members manager along with the id.
	 */
	public void loadMembers(String mpId, DiscoverUsers firstUser, MembersCallback callback) {
		new MpMembersTask(mpId, firstUser).setCallback(callback).execute();
	}

	public void setPushUrl(String mpId, String pushUrl, TaskCallback callback) {
		new MpPushUrlTask(mpId, pushUrl).setCallback(callback).execute();
	}
}
