/*
 * Fetches one page of liked items of kind "clip", asking for 20, through the controller's model.
 * The page starts at the offset held in a static field of CorporateHomeController, and the task
 * reports how many articles came back.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads a page of the user's collected posts. Refresh starts from offset 0; load-more goes on from
 * the offset CollectedClipsLoadHandler stored.
 */
class CollectedClipsLoadTask extends AsyncQueryTask<ClipItemPage> {
    CollectedClipsLoadTask(CorporateHomeController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    final CorporateHomeController controller;
    final boolean refresh;

    @Override
    protected void query(AsyncQueryTask<ClipItemPage>.QueryState queryState) throws Exception {
        // The offset is static, so it is shared by all controllers, and a refresh resets it for
        // all of them.
        if (refresh)
            CorporateHomeController.offset = 0;
        queryState.result = controller.zhiyueModel.getMyLiked("clip", String.valueOf(CorporateHomeController.offset), "20");
        // Zero when the page or its article list is null, so an empty response counts as 0.
        queryState.count = queryState.result != null && queryState.result.getArticles() != null
                ? queryState.result.getArticles().size() : 0;
    }
}
