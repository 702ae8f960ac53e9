/*
 * Callback for the remote user load; on success it only writes a debug log line and takes no other
 * action.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.LoadUserTask;

final class LoadUserCallback implements LoadUserTask.UserCallback {
	public void success() {
		Logger.d("LoadingEssentialDialog", "load user remote success");
	}
}
