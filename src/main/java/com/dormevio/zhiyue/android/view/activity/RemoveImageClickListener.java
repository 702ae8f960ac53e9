/*
 * Removes a picked item from the horizontal grid when its delete icon is tapped. The draft found
 * through the image view's tag leaves the selection, and the bind-time position leaves the
 * adapter's list, which is the controller's imageShows.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemoveImageClickListener implements View.OnClickListener {

    final HorizontalImageUploadController.ImageGridAdapter adapter;
    final RoundImageView imageView;
    final int position;

    RemoveImageClickListener(HorizontalImageUploadController.ImageGridAdapter adapter, RoundImageView imageView, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        ImageDraftImpl imageDraftInfo = (ImageDraftImpl) imageView.getTag(R.id.imageDraftInfo);
        int selectPosition = adapter.controller.indexOf(imageDraftInfo);
        // An untagged draft, or one no longer selected, stops here and leaves both lists
        // untouched.
        if (selectPosition == -1) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        adapter.controller.selectedImageInfos.remove(selectPosition);
        if (adapter.controller.changeListener != null) {
            adapter.controller.changeListener.onCountChanged(adapter.controller.changeKey, adapter.controller.selectedImageInfos.size());
        }

        BitmapRecycler.recycle(v);
        adapter.imageList.remove(position);
        // After the redraw, the columns are set to the remaining items plus one for the add cell.
        // Example: removing one of 3 items gives 3 columns, for 2 images and the add cell.
        adapter.notifyDataSetChanged();
        // 更新GridView宽度
        adapter.controller.updateColumnCount(adapter.imageList.size() + 1);

        if (adapter.controller.deleteListener != null) {
            adapter.controller.deleteListener.onImageRemoved();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
