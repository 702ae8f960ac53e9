package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;

/**
 * Downloads a comment audio file in the background (the model keeps it in its audio cache); the
 * listener gets the local file, or why it failed.
 */
public class AudioDownloadTask extends AsyncTask<Void, Void, AudioDownloadTask.AudioDownloadResult> {

    /** The downloaded file, or why it failed (the error's message). */
    public static class AudioDownloadResult {
        File file;
        String error;

        public File getFile() {
            return file;
        }

        public String getError() {
            return error;
        }
    }

    /** Hears the download end; the outcome goes by two names. */
    public interface AudioDownloadListener {
        default void onResult(AudioDownloadResult result) {
            onDownloaded(result);
        }

        default void onDownloaded(AudioDownloadResult result) {
        }
    }

    final ZhiyueModel model;
    final String url;
    AudioDownloadListener listener;

    public AudioDownloadTask(ZhiyueModel model, String url) {
        this.model = model;
        this.url = url;
    }

    public AudioDownloadTask setListener(AudioDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public AudioDownloadTask setCallback(AudioDownloadListener listener) {
        return setListener(listener);
    }

    @Override
    protected AudioDownloadResult doInBackground(Void... params) {
        AudioDownloadResult result = new AudioDownloadResult();
        try {
            result.file = model.getAudio(url);
        } catch (Exception e) {
            Logger.e("AudioDownloadTask", "download " + url, e);
            result.error = e.getMessage() == null ? e.toString() : e.getMessage();
        }
        return result;
    }

    @Override
    protected void onPostExecute(AudioDownloadResult result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
