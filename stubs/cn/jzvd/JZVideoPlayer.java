/*
 * Stand-in for the JiaoZiVideoPlayer library (cn.jzvd): the app only asks it to release every
 * player. Players register themselves here while they play a video; releaseAllVideos() stops and releases each.
 */
package cn.jzvd;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class JZVideoPlayer {
    private static final List<MediaPlayer> PLAYING = new ArrayList<>();

    /** Releases all videos. */
    public static synchronized void releaseAllVideos() {
        for (MediaPlayer player : PLAYING) {
            player.release();
        }
        PLAYING.clear();
    }
}
