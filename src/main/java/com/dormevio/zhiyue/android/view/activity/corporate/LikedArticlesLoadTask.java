package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.model.manager.MyLikedManager;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Loads the liked articles: refresh asks for the first page, load-more for the next. The result is
 * every liked article loaded so far.
 */
class LikedArticlesLoadTask extends AsyncQueryTask<CardLink> {
    LikedArticlesLoadTask(CorporateHomeController controller, boolean refresh, int max) {
        this.controller = controller;
        this.refresh = refresh;
        this.max = max;
    }

    final CorporateHomeController controller;
    final boolean refresh;
    final int max;

    @Override
    protected void query(AsyncQueryTask<CardLink>.QueryState queryState) throws Exception {
        MyLikedManager manager = controller.zhiyueModel.getMyLikedManager();
        CardLink page = refresh ? manager.getNew() : manager.getMore();
        queryState.count = page != null ? Math.min(page.atomSize(), max) : 0;
        queryState.result = manager.getData();
    }
}
