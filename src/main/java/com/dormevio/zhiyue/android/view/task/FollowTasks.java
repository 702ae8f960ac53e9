package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Callback kinds of the follow requests.
 */
public final class FollowTasks {

	private FollowTasks() {
	}

	/** Hears a follow request start and its answer (code 0 on success). */
	public abstract static class FollowCallback {
		public void onBegin() {
		}

		public abstract void handle(Exception e, ActionMessage message);

		/** Adapts this callback to the task callbacks. */
		AsyncQueryTask.ActionCallback<ActionMessage> asTaskCallback() {
			final FollowCallback self = this;
			return new AsyncQueryTask.ActionCallback<ActionMessage>() {
				@Override
				public void onBegin() {
					self.onBegin();
				}

				@Override
				public void handle(Exception e, ActionMessage result, int count) {
					self.handle(e, result);
				}
			};
		}
	}
}
