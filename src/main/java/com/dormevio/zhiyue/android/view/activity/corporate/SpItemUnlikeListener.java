/*
 * Serves as the confirm button's listener for taking a service provider out of the favorites. The
 * unlike call runs through AsyncQueryTask; a toast reports the outcome and, only on success, the
 * current tab reloads.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Confirmed: takes the service provider out of the favorites, then reloads the tab.
 */
class SpItemUnlikeListener implements CuttDialog.ClickListener {
    SpItemUnlikeListener(CorporateHomeController controller, SpItem spItem, Context context) {
        this.controller = controller;
        this.spItem = spItem;
        this.context = context;
    }

    final CorporateHomeController controller;
    final SpItem spItem;
    final Context context;

    @Override
    public void onClick(View view) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<Object>() {
            @Override
            public Object run() throws Exception {
                // The request names the provider by its id.
                return controller.zhiyueModel.zhiyueApi.unlikeSpItem(spItem.getId());
            }
        }, new AsyncQueryTask.ActionCallback<Object>() {
            // No loading indicator is shown while the request runs.
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                if (e != null) {
                    // On failure the list is left as it is, so the provider stays shown.
                    ToastUtils.showToast(context, "操作失败");
                    return;
                }
                ToastUtils.showToast(context, "已取消收藏");
                // The tab is reloaded from the server instead of having the row dropped locally.
                controller.loadTabContent(true, true);
            }
        });
    }
}
