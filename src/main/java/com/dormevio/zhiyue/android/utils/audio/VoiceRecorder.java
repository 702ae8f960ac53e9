package com.dormevio.zhiyue.android.utils.audio;

import com.dormevio.zhiyue.android.utils.callback.VoiceDurationFormatter;

/**
 * A voice-comment recorder (at most 60 seconds) that reports to a RecordCallback.
 */
public class VoiceRecorder extends VoiceDurationFormatter {

	/**
	 * Told when recording failed, or when the longest length was reached.
	 */
	public interface RecordCallback {
		void onError(String errMsg);

		void onMaxLength();
	}

	public VoiceRecorder(String fileName, final RecordCallback callback) {
		super(fileName);
		if (callback != null) {
			setListener(new VoiceDurationFormatter.RecordCallback() {
				@Override
				public void onError(String error) {
					callback.onError(error);
				}

				@Override
				public void onMaxDuration() {
					callback.onMaxLength();
				}
			});
		}
	}
}
