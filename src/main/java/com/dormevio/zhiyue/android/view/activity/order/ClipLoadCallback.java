/*
 * Drives the clip screen through one async load. onBegin shows the progress bar and hides both the
 * body and the empty-state layout. onResult hides the progress bar and then shows the body, the
 * empty-state layout, or, on error, only a notice with both layouts still hidden. Which binder
 * fills the body depends on whether the activity has a productIds list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ClipLoadCallback implements AsyncQueryTask.ActionCallback {

    final ShopProductApplyClipActivity activity;

    ClipLoadCallback(ShopProductApplyClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception err, Object ret, int page) {
        // The untyped result is cast here; a null result passes through, but a result of another
        // type throws ClassCastException.
        onResult(err, (ProductListClipsMeta) ret, page);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.lay_body).setVisibility(View.GONE);
        activity.findViewById(R.id.lay_none_clip).setVisibility(View.GONE);
    }

    public void onResult(Exception err, ProductListClipsMeta clipMetas, int page) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (err != null) {
            // Returning here leaves both lay_body and lay_none_clip hidden, so after an error only
            // the notice is shown.
            activity.noticeText(activity.getString(R.string.action_fail) + err.getMessage());
            return;
        }

        // A null meta, a null list and an empty list all fall through to the empty-state layout.
        if (clipMetas != null && clipMetas.getAll() != null && clipMetas.getAll().size() > 0) {
            // With productIds set, only the list is bound; otherwise bindClips also receives the
            // whole meta object.
            if (activity.productIds != null) {
                activity.bindClipList(clipMetas.getAll());
            } else {
                activity.bindClips(clipMetas.getAll(), clipMetas);
            }
            activity.findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.lay_none_clip).setVisibility(View.VISIBLE);
        }

    }
}
