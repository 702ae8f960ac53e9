/*
 * Receives the folders from AlbumLoadTask and posts an AlbumListUpdater to the loader's handler,
 * so adapter and view changes run on the thread that built the AlbumLoader.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import java.util.List;

class AlbumLoadCallback implements AlbumLoadTask.LoadCallback {

    final AlbumLoader loader;

    AlbumLoadCallback(AlbumLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> folders) {
        loader.handler.post(new AlbumListUpdater(this, folders));
    }
}
