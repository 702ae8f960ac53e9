package com.dormevio.zhiyue.android.utils.callback;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records a voice comment into a file (AAC in an MPEG-4 container) for at most 60 seconds, and
 * turns the seconds the server keeps into the milliseconds the players show.
 */
public class VoiceDurationFormatter {
	public static final long MAX_DURATION = 60 * 1000L;

	/**
	 * Told when the recording failed or reached the longest length.
	 */
	public interface RecordCallback {
		void onError(String error);

		void onMaxDuration();
	}

	public final String mFileName;
	private RecordCallback listener;
	private MediaRecorder recorder;
	private long startedAt;
	private long duration;
	private boolean stopped = true;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable maxReached = new Runnable() {
		@Override
		public void run() {
			if (!stopped && listener != null)
				listener.onMaxDuration();
		}
	};

	public VoiceDurationFormatter(String fileName) {
		this.mFileName = fileName;
	}

	public void setListener(RecordCallback listener) {
		this.listener = listener;
	}

	public String getFileName() {
		return mFileName;
	}

	public boolean isStop() {
		return stopped;
	}

	/**
	 * The length recorded so far, or of the finished recording, in milliseconds.
	 */
	public long getDuration() {
		return stopped ? duration : SystemClock.elapsedRealtime() - startedAt;
	}

	public void startRecording() {
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setOutputFile(mFileName);
			recorder.prepare();
			recorder.start();
			startedAt = SystemClock.elapsedRealtime();
			stopped = false;
			handler.postDelayed(maxReached, MAX_DURATION);
		} catch (Exception e) {
			release();
			if (listener != null)
				listener.onError("录音失败");
		}
	}

	public void stopRecording() {
		if (stopped)
			return;
		duration = SystemClock.elapsedRealtime() - startedAt;
		stopped = true;
		handler.removeCallbacks(maxReached);
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// a recording too short to hold data
		}
		release();
	}

	/**
	 * Stops and throws the recording away.
	 */
	public void cancel() {
		stopRecording();
		new File(mFileName).delete();
	}

	private void release() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * Seconds as the milliseconds a player shows.
	 */
	public static long format(long seconds) {
		return toMillis(seconds);
	}

	public static long toMillis(long seconds) {
		return seconds * 1000L;
	}
}
