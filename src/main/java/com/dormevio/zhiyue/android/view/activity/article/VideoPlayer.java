package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Full-screen player for a video of an article page. The video comes as the intent's data or
 * as the "url" extra; with neither the screen closes.
 */
public class VideoPlayer extends Activity {
	public static final String EXTRA_URL = "url";

	private VideoView videoView;

	/** Called by an article page's video (window.video_play.start(url)): plays url full-screen. */
	public static void start(WebView view, String url) {
		view.getContext().startActivity(new Intent(view.getContext(), VideoPlayer.class).putExtra(EXTRA_URL, url));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getDataString();
		if (StringUtils.isBlank(url)) {
			url = getIntent().getStringExtra(EXTRA_URL);
		}
		if (StringUtils.isBlank(url)) {
			finish();
			return;
		}
		videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(url));
		videoView.start();
	}

	@Override
	protected void onPause() {
		if (videoView != null) {
			videoView.pause();
		}
		super.onPause();
	}
}
