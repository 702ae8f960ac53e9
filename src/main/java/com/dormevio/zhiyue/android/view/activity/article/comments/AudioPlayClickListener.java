/*
 * Drives a comment's audio row from one tap, choosing the action by which layout is visible. The
 * play layout starts an upload task for a local file or a download for a remote id; the resume and
 * pause layouts act on the player found by the playing path. Players are tracked in the adapter's
 * shared audioPlayers, so the limit below counts players across all rows.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.AudioPlayer;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;

import java.io.File;

class AudioPlayClickListener implements View.OnClickListener {

	final CommentAdapter.CommentViewHolder holder;

	AudioPlayClickListener(CommentAdapter.CommentViewHolder viewHolder) {
		holder = viewHolder;
	}

	@Override
	public void onClick(View view) {
		// The layouts are tested in the order play, resume, pause, and only the first visible one
		// acts.
		if (holder.playLayout.getVisibility() == View.VISIBLE) {
			// More than three players blocks a new one: with four open the toast shows and nothing
			// starts, while with three playback goes ahead.
			if (holder.adapter.audioPlayers.size() > 3) {
				ToastUtils.showLong(holder.adapter.activity, "你打开太多语音播放了");
				return;
			}

			// A local file takes priority over the remote id. A remote id of "-1", or a download
			// already running, falls through to the toast.
			if (holder.audio.audioFile != null
					&& new File(holder.audio.audioFile).exists()) {
				holder.audio.playingPath = holder.audio.audioFile;
				holder.updateAudioState(2);
				new AudioUploadTask(new File(holder.audio.audioFile),
						holder.adapter.audioPlayers).setCallback(
						holder.audio.uploadCallback()).execute();
			} else if (holder.audio.remoteId != null
					&& !holder.audio.remoteId.equals("-1")
					&& !holder.audio.downloading) {
				holder.updateAudioState(1);
				ZhiyueApplication zhiyueApplication = ((ZhiyueApplication) holder.adapter.activity
						.getApplicationContext());
				new AudioDownloadTask(
						zhiyueApplication.getModel(), holder.audio.remoteId)
						.setCallback(holder.audio.downloadCallback()).execute();
			} else {
				ToastUtils.showLong(holder.adapter.activity, "本地数据已被删除");
			}
		} else if (holder.resumeLayout.getVisibility() == View.VISIBLE) {
			if (StringUtils.isEmpty(holder.audio.playingPath))
				return;

			AudioPlayer player = holder.adapter.audioPlayers
					.findPlayer(holder.audio.playingPath);
			if (player != null && player.isPaused()) {
				player.resume();
				holder.updateAudioState(2);
			}
		} else if (holder.pauseLayout.getVisibility() == View.VISIBLE) {
			if (StringUtils.isEmpty(holder.audio.playingPath))
				return;

			AudioPlayer player = holder.adapter.audioPlayers
					.findPlayer(holder.audio.playingPath);
			// A missing player or one that is not playing leaves the state unchanged, as does the
			// resume branch for a player that is not paused.
			if (player != null && player.isPlaying()) {
				player.pause();
				holder.updateAudioState(3);
			}
		}
	}
}
