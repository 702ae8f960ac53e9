package com.dormevio.zhiyue.android.view.task;

/**
 * Uploads a recorded comment audio file in the background.
 */
public class AudioUploadTask {

    /** Hears the upload start (with the audio's id), end, or failure. */
    public interface AudioUploadListener {
        void onStarted(String audioId);

        void onComplete();

        void onError(String error);
    }
}
