package com.dormevio.zhiyue.android.view.task;

/**
 * Downloads a comment audio file in the background.
 */
public class AudioDownloadTask {

    /** The downloaded file, or why it failed. */
    public static class AudioDownloadResult {
        public String path;
        public Exception error;
    }

    /** Hears the download end; the outcome goes by two names. */
    public interface AudioDownloadListener {
        default void onResult(AudioDownloadResult result) {
            onDownloaded(result);
        }

        default void onDownloaded(AudioDownloadResult result) {
        }
    }
}
