/*
 * Click handler on the preview screen that plays the current page's video with an ACTION_VIEW
 * intent. The file is shared through FileProvider under the authority packageName plus
 * ".fileprovider", with read access granted to the player. A toast is shown if no app can play
 * video.
 */
package com.imagepicker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

/**
 * Plays the video of the page shown in the device's video player.
 */
@NBSInstrumented
class PlayClickListener implements View.OnClickListener {
    final ImagePreActivity activity;

    PlayClickListener(ImagePreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The pager's current item is used directly as an index into the activity's item list, so
        // both must hold the same items in the same order.
        String path = activity.images.get(activity.viewPager.getCurrentItem()).getPath();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(path)), "video/*");
        // This flag lets the receiving player read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可播放视频的应用", Toast.LENGTH_SHORT).show();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
