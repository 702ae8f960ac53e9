/*
 * Runs on the handler's thread once folders are loaded: puts the reordered folders into the
 * adapter, hides the loading view and shows a toast when the device has no albums.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.List;

class AlbumListUpdater implements Runnable{

    final AlbumLoadCallback outer;
    final List folders;

    AlbumListUpdater(AlbumLoadCallback outer, List folders) {
        this.outer = outer;
        this.folders = folders;
    }

    @Override
    public void run() {
        outer.loader.adapter.setFolders(outer.loader.filterCameraFolder(folders));
        outer.loader.activity.findViewById(R.id.loading_field).setVisibility(View.INVISIBLE);
        // The toast checks the unfiltered list, e.g. an empty result leaves an empty list and the
        // message.
        if (folders == null || folders.size() == 0) {
            ToastUtils.showToast(outer.loader.activity, "您的手机没有相册");
        }
    }
}
