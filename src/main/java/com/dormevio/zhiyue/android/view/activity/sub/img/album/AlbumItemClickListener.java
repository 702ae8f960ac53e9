/*
 * Opens PhotoActivity for the clicked folder's images, forwarding the adapter's limits, shared
 * selection and select mode. The screen title is taken from the row's displayed text, so a folder
 * renamed by AlbumLoader.filterCameraFolder passes its new name. The folder comes from the
 * AlbumViewHolder tag, which must have been set by AlbumAdapter.getView.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.sub.img.photo.PhotoActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AlbumItemClickListener implements View.OnClickListener {

    final AlbumAdapter adapter;

    AlbumItemClickListener(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        AlbumViewHolder holder = (AlbumViewHolder) v.getTag();
        ImageFolder folder = holder.getFolder();
        PhotoActivity.start(adapter.activity,
                adapter.needMax,
                adapter.needMinHeight,
                adapter.needMinWidth,
                adapter.selectedImages, adapter.selectMode, folder.getImages(), holder.getTitleText().getText().toString());
        NBSActionInstrumentation.onClickEventExit();
    }
}
