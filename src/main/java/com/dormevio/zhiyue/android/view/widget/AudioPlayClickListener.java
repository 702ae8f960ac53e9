/*
 * Routes a click on the audio widget by which of its three buttons is visible. Play starts from a
 * local file or from a download; resume and pause act on the player stored under the state's
 * title. Each path sets a numeric state on the shared controller.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.AudioPlayer;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class AudioPlayClickListener implements View.OnClickListener {

	AudioPlayController controller;
	CuttAudioView audioView;
	Activity activity;

	AudioPlayClickListener(AudioPlayController controller,
			CuttAudioView audioView, Activity activity) {
		this.controller = controller;
		this.audioView = audioView;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if (audioView.playButton.getVisibility() == View.VISIBLE) {

			// A downloader size of 4 or more refuses the click, while a size of 3 still proceeds.
			if (controller.downloader.size() > 3) {
				ToastUtils.showToast(activity, "你打开太多语音播放了");
				// Every early return closes the instrumentation call opened on entry, matching the
				// exit at the end.
				NBSActionInstrumentation.onClickEventExit();
				return;
			}

			// A file already on disk wins over the key, and its path becomes the title that resume
			// and pause later use to look up the player.
			if (controller.playState.audioFile != null
					&& new File(controller.playState.audioFile).exists()) {
				controller.playState.title = controller.playState.audioFile;
				controller.setState(2);
				new AudioUploadTask(new File(controller.playState.audioFile),
						controller.downloader)
						.setListener(controller.playState.getStateCallback())
						.execute();
			} else if (controller.playState.audioKey != null
					&& !controller.playState.audioKey.equals("-1")) {

				// With a key but no local file, autoPlay shows the deleted-data toast and stops.
				// Otherwise state 1 is set before the download, whose result arrives through the
				// state's play callback.
				if (controller.playState.autoPlay) {
					ToastUtils.showToast(activity, "本地数据已被删除");
					NBSActionInstrumentation.onClickEventExit();
					return;
				}

				controller.setState(1);
				ZhiyueApplication mApplication = (ZhiyueApplication) activity
						.getApplicationContext();

				new AudioDownloadTask(mApplication.getModel(),
						controller.playState.audioKey)
						.setListener(controller.playState.getPlayCallback())
						.execute();
			} else {
				ToastUtils.showToast(activity, "本地数据已被删除");
			}

		} else if (audioView.resumeButton.getVisibility() == View.VISIBLE) {
			// Without a title no player can be looked up, so the click is ignored.
			if (StringUtils.isEmpty(controller.playState.title)) {
				NBSActionInstrumentation.onClickEventExit();
				return;
			}

			AudioPlayer player = controller.downloader
					.getPlayer(controller.playState.title);
			// Resume acts only on a paused player; a missing player, or one that is not paused,
			// leaves the state unchanged.
			if (player != null && player.isPaused()) {
				player.resume();
				controller.setState(2);
			}
		} else if (audioView.pauseButton.getVisibility() == View.VISIBLE) {
			if (StringUtils.isEmpty(controller.playState.title)) {
				NBSActionInstrumentation.onClickEventExit();
				return;
			}

			AudioPlayer player = controller.downloader
					.getPlayer(controller.playState.title);
			// Pause acts only on a player that reports playing, and then sets state 3.
			if (player != null && player.isPlaying()) {
				player.pause();
				controller.setState(3);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
