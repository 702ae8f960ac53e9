/*
 * Turns the job list loaded by JobListLoadTask into list rows on the corporate home. It finishes
 * refresh and removes the old job footer. On an error or an empty list it shows the empty state,
 * plus an owner footer or, for visitors, a guide footer. Otherwise each JobBvo is tagged with the
 * "corporateHome" entry and wrapped in a MixFeedItemBvo of type "job". The whole list is then set
 * at once and load-more is switched off.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.widget.ListView;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

class JobListLoadHandler implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<List<JobBvo>>> {
    JobListLoadHandler(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void handle(Exception ex, CommonResponseWrapper<List<JobBvo>> data, int totalCount) {
        controller.completeRefreshIfNeeded();
        if (controller.listView.getRefreshableView().getFooterViewsCount() > 0)
            controller.listView.getRefreshableView().removeFooterView(controller.frameActivity.getJobFooter("-"));
        // The no-data view is shown for owners and visitors alike; only the footer chosen
        // afterwards depends on isMine.
        if (ex != null || data == null || data.getData() == null || data.getData().size() <= 0) {
            controller.showNoData("");
            if (controller.isMine) {
                controller.listView.getRefreshableView().addFooterView(controller.frameActivity.getJobFooter("添加岗位帮你快速招人"));
                return;
            }
            controller.listView.getRefreshableView().addFooterView(controller.frameActivity.getJobGuideFooter("暂无岗位", "点击右上角关注最新岗位随时看", null, null));
            return;
        }
        boolean haveData = false;
        if (data != null && data.getData() != null && data.getData().size() > 0)
            haveData = true;
        if (data != null && data.getData() != null) {
            ArrayList<MixFeedItemBvo> items = new ArrayList<MixFeedItemBvo>();
            for (JobBvo info : data.getData()) {
                // The entry tag is set on the job object itself before wrapping, so the row
                // carries it into whatever the row later opens.
                info.setEntry("corporateHome");
                MixFeedItemBvo itemBvo = new MixFeedItemBvo();
                itemBvo.setType("job");
                itemBvo.setJob(info);
                items.add(itemBvo);
            }

            // setData receives a new list on every call, so this handler replaces the rows rather
            // than appending to them.
            controller.setData(items);
        }
        if (!haveData)
            controller.showNoData("");
        else
            controller.setLoadMoreEnabled(false);
    }

    @Override
    public void onBegin() {
    }
}
