/*
 * ClipMetaTask callback that RegionSelectCallback attaches to the clip refresh it starts after a
 * region is chosen. Whatever error or clip list arrives is dropped, so the refresh's outcome has
 * no effect here.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.ClipMetaTask;

class EmptyClipCallback implements ClipMetaTask.Callback {
    final RegionSelectCallback parent;

    EmptyClipCallback(RegionSelectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClipsLoaded(Exception error, ClipMetaList clipList) {
        // do nothing
    }
}
