/*
 * Loads one page of the controller user's service list. It passes the static offset and the page
 * size as strings, together with the stored latitude and longitude. A refresh resets the offset to
 * 0 first. Afterwards the offset takes the page's next value, or 0 when no data came back, so the
 * next paging call continues from there. The offset is a static field that the ticket and
 * liked-clip loaders also write.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ServiceListLoadTask extends AsyncQueryTask<ServiceList.DataBean> {
    ServiceListLoadTask(CorporateHomeController controller, boolean refresh, int page_size) {
        this.controller = controller;
        this.refresh = refresh;
        this.pageSize = page_size;
    }
    final CorporateHomeController controller;
    final boolean refresh;
    final int pageSize;
    @Override
    protected void query(AsyncQueryTask<ServiceList.DataBean>.QueryState queryState) throws Exception {
            if(refresh)
                CorporateHomeController.offset = 0;
            queryState.result = controller.zhiyueModel.getMyServiceList(controller.userId,1,String.valueOf(CorporateHomeController.offset),String.valueOf(pageSize),controller.subTagKeyB,controller.subTagKeyA).getData();
            // count is the number of articles on the page, or 0 with no result.
            queryState.count = queryState.result == null ? 0 : queryState.result.getArticles().size();
            CorporateHomeController.offset = queryState.result != null ? queryState.result.getNext() : 0L;
    }
}
