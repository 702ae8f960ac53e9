/*
 * Callback that FolderPopup thumbnails invoke with the tapped view, tagged with its
 * GridItemHolder.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img;

import android.view.View;

public interface PhotoClickListener {

	void onPhotoClick(View view);

}
