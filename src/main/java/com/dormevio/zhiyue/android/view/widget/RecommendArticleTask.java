package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Asks the server for one article to recommend to a reader who scrolled far down the feed.
 */
class RecommendArticleTask extends AsyncQueryTask<ArticleBvo> {
    final ScrollRecorder recorder;

    RecommendArticleTask(ScrollRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        try {
            result.result = recorder.zhiyueModel.recommendArticle();
        } catch (Exception e) {
            result.e = e;
            Logger.e("ScrollRecorder", "recommendArticle error ", e);
        }
    }
}
