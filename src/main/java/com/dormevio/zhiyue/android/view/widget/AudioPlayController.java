/*
 * Drives a voice-clip widget through four display states and owns the frame animation shown while
 * playing. loadFrames or loadCommentFrames builds frameAnimation, and setState starts and stops
 * it, so one of them runs before prepare or startPlay. startPlay wraps the clip in a fresh
 * AudioPlayState and resets the view to idle. Taps on the view's click area reach
 * AudioPlayClickListener, which gets this controller. Each AudioPlayState lazily creates one
 * upload callback and one download callback, both bound to that state.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Unified action for audio voice play
 */
public class AudioPlayController {

	/**
	 * Holds what one playback needs and caches its callbacks. startPlay replaces it for each new
	 * clip, so callbacks built earlier keep pointing at the older state.
	 */
	public class AudioPlayState {
		/** The controller this playback belongs to, for the download and upload callbacks. */
		final AudioPlayController controller = AudioPlayController.this;
		public final String audioKey;

		public String title = null;
		public final String audioFile;
		public final boolean autoPlay;

		// the context
		final Context context;
		final ArticleCommentListener mediaLoader;

		View.OnClickListener onPlayClick = null;
		View.OnClickListener onStopClick = null;
		View.OnClickListener onDeleteClick = null;
		AudioDownloadTask.AudioDownloadListener playCallback = null;
		AudioUploadTask.AudioUploadListener stateCallback = null;

		public AudioPlayState(Context context, ArticleCommentListener mediaLoader,
							  String audioFilePath, String audioKey, boolean autoPlay) {
			this.context = context;
			this.mediaLoader = mediaLoader;
			this.audioFile = audioFilePath;
			this.audioKey = audioKey;
			this.autoPlay = autoPlay;
		}

		/**
		 * Built on the first call and reused afterward, so every caller of one state shares one
		 * listener; getPlayCallback caches the same way.
		 */
		public AudioUploadTask.AudioUploadListener getStateCallback() {
			if (stateCallback == null) {
				stateCallback = new AudioUploadCallback(this);
			}
			return stateCallback;
		}

		public AudioDownloadTask.AudioDownloadListener getPlayCallback() {
			if (playCallback == null) {
				playCallback = new AudioDownloadCallback(this);
			}
			return playCallback;
		}
	}

	// view
	CuttAudioView audioView;
	// the parent activity
	Activity activity;
	public AnimationDrawable frameAnimation;

	protected AudioPlayState playState;
	final ArticleCommentListener downloader;

	public AudioPlayController(Activity activity, CuttAudioView view) {
		this.audioView = view;
		this.activity = activity;
		this.downloader = new ArticleCommentListener();

		// Taps on clickArea go to AudioPlayClickListener with this controller, the view and the
		// activity.
		view.clickArea.setOnClickListener(new AudioPlayClickListener(this,view,activity));
	}

	/**
	 * Sets the displayed time
	 * 
	 * @param time 语音长短，秒为单位
	 */
	public void setDuration(long time) {
		// The seconds are followed by a double-quote mark, so 12 shows as 12".
		audioView.durationText.setText(time + "\"");
	}

	/**
	 * Returns without change when frames is null or the view has no animation image, leaving
	 * frameAnimation as it was.
	 */
	public void loadFrames(Context context, List<String> frames) {
		if (frames == null || audioView.animationImage == null)
			return;

		if (frameAnimation == null) {
			frameAnimation = new AnimationDrawable();
		}
		// Each name is looked up as a drawable in the app's own package and shown for 300 ms.
		// Frames are appended to the existing drawable, so a second call adds to the first call's
		// frames rather than replacing them.
		for (String frame : frames) {
			frameAnimation.addFrame(context
					.getResources()
					.getDrawable(
							context.getResources().getIdentifier(frame,
									"drawable",
									context.getPackageName())), 300);
		}
		// Loops until setState stops it.
		frameAnimation.setOneShot(false);
		audioView.animationImage.setImageDrawable(frameAnimation);
	}

	public void loadCommentFrames(Context context) {
		List<String> frames = new ArrayList<>(3);
		frames.add("comment_voice_1");
		frames.add("comment_voice_2");
		frames.add("comment_voice_3");
		// The three comment frames play in this order, 900 ms per cycle.
		loadFrames(context, frames);
	}

	public void prepare() {
		setState(0);
	}

	public void startPlay(final Context context,
			final ArticleCommentListener downloader,
			final String audioFile, final String audioKey, boolean autoPlay) {
		// Replaces any earlier playState; the downloader argument, not the controller's own field,
		// goes into the state.
		playState = new AudioPlayState(context, downloader, audioFile, audioKey, autoPlay);
		prepare();
	}

	/**
	 * Each case sets all four parts, so nothing from the previous state is left showing, and only
	 * state 2 runs the animation. Values outside 0 to 3 change nothing. GONE on playIcon in states
	 * 2 and 3 frees its layout space, where INVISIBLE in states 0 and 1 keeps it.
	 */
	protected void setState(int state) {
		switch (state) {
		case 0: // idle
			audioView.playIcon.setVisibility(View.VISIBLE);
			audioView.completeIcon.setVisibility(View.INVISIBLE);
			audioView.progressBar.setVisibility(View.INVISIBLE);
			audioView.animationImage.setVisibility(View.INVISIBLE);
			frameAnimation.stop();
			break;
		case 1: // loading, no data yet
			audioView.playIcon.setVisibility(View.VISIBLE);
			audioView.completeIcon.setVisibility(View.INVISIBLE);
			audioView.progressBar.setVisibility(View.VISIBLE);
			audioView.animationImage.setVisibility(View.INVISIBLE);
			frameAnimation.stop();
			break;
		case 2: // playing
			audioView.playIcon.setVisibility(View.GONE);
			audioView.completeIcon.setVisibility(View.INVISIBLE);
			audioView.progressBar.setVisibility(View.INVISIBLE);
			audioView.animationImage.setVisibility(View.VISIBLE);
			frameAnimation.start();
			break;
		case 3: // complete
			audioView.playIcon.setVisibility(View.GONE);
			audioView.completeIcon.setVisibility(View.VISIBLE);
			audioView.progressBar.setVisibility(View.INVISIBLE);
			audioView.animationImage.setVisibility(View.VISIBLE);
			frameAnimation.stop();
			break;
		default:
			break;
		}
	}

	public void setAudioViewVisible(boolean isVisible) {

		// GONE rather than INVISIBLE, so a hidden widget takes no room in its parent.
		audioView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

}
