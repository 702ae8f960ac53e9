package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.utils.callback.AudioPlayer;

import java.io.File;

/**
 * Plays a comment's audio file (recorded here or downloaded) through the list's player of that
 * file, made and kept in the list's players when there is none yet. The listener hears the start,
 * the end of the playback, or the failure.
 */
public class AudioUploadTask extends AsyncTask<Void, Void, Exception> {

    /** Hears the start (its text is an error, none when the playback began), end, or failure. */
    public interface AudioUploadListener {
        void onStarted(String error);

        void onComplete();

        void onError(String error);
    }

    private static final long POLL_MILLIS = 200;

    final File audioFile;
    final ArticleCommentListener players;
    AudioUploadListener listener;

    public AudioUploadTask(File audioFile, ArticleCommentListener players) {
        this.audioFile = audioFile;
        this.players = players;
    }

    public AudioUploadTask setListener(AudioUploadListener listener) {
        this.listener = listener;
        return this;
    }

    public AudioUploadTask setCallback(AudioUploadListener listener) {
        return setListener(listener);
    }

    @Override
    protected Exception doInBackground(Void... params) {
        String path = audioFile.getAbsolutePath();
        try {
            AudioPlayer player = players.findPlayer(path);
            if (player == null) {
                player = new AudioPlayer(path);
                players.add(player);
            }
            player.play();
            publishProgress();
            while (player.isPlaying() || player.isPaused()) {
                Thread.sleep(POLL_MILLIS);
            }
            return null;
        } catch (Exception e) {
            Logger.e("AudioUploadTask", "play " + path, e);
            return e;
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        if (listener != null) {
            listener.onStarted(null);
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onComplete();
        } else {
            listener.onError(error.getMessage());
        }
    }
}
