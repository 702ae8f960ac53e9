package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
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
