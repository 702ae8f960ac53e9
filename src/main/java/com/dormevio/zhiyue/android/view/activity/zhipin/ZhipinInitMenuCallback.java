/*
 * Applies the result of the initial-menu query to ZhipinMainController. A successful response
 * builds real tabs; anything else builds default menus, with a toast describing the failure.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.InitMenuBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class ZhipinInitMenuCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<List<InitMenuBvo>>> {

        final ZhipinMainController controller;

        ZhipinInitMenuCallback(ZhipinMainController zhipinMainController) {
            this.controller = zhipinMainController;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, CommonResponseWrapper<List<InitMenuBvo>> result, int requestFlag) {
            try {
                // Nothing is touched once the activity is finishing or destroyed, so a late
                // response never builds tabs on a dead screen. An exception while applying the
                // result is logged and not rethrown.
                if (!this.controller.activity.isFinishing() && !this.controller.activity.isDestroyed()) {
                    if (e != null || result == null) {
                        ToastUtils.showToast(this.controller.getActivity(), "加载栏目菜单失败 " + (e != null ? e.getMessage() : ""));
                    } else {
                        // Success means a result code of 0 with non-null data, and it returns
                        // right after createTabs. A code of 1, or 0 with null data, falls through
                        // to the server message toast (when non-empty) and then to
                        // createDefaultMenus.
                        if (!(result == null || result.getResult() != 0 || result.getData() == null)) {
                            this.controller.createTabs(result.getData());
                            return;
                        } else if (StringUtils.isNotEmpty(result.getMessage())) {
                            ToastUtils.showToast(this.controller.getActivity(), result.getMessage());
                        }
                    }
                    this.controller.createDefaultMenus();
                }
            } catch (Exception e2) {
                Logger.e("ZhipinMainController", "getInitMenu handle error ", e2);
            }
        }
    }
