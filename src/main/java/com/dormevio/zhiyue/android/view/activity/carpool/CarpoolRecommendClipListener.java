/*
 * Logs an analytics event when a recommended feed item is acted on. The event carries the carpool
 * recommendation source, the article id, the item's position, the normal action type and a detail
 * marking the recommendation page.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ActionLogs;

class CarpoolRecommendClipListener implements MixFeedItemViewFactory.ItemCallback {
    final CarpoolRecommendItemHandler itemHandler;

    CarpoolRecommendClipListener(CarpoolRecommendItemHandler itemHandler) {
        this.itemHandler = itemHandler;
    }

    @Override
    public void onItemAction(MixFeedItemBvo item) {
        // A missing article or a blank article id is logged as "0", so the event always has an id
        // string.
        String articleId;
        VoArticleDetail article = item.getArticle();
        if (article != null) {
            articleId = StringUtils.isBlank(article.getId()) ? "0" : article.getId();
        } else {
            articleId = "0";
        }
        ActionLogs.ArticleListRequest articleListRequest = ActionLogs.build(ActionLogs.NoticeSource.PINCHE_RECOMMEND, articleId, item.getPostion(), ActionLogs.ActionType.NORMAL);
        articleListRequest.detail = "recommendPage";
        Analytics.log(articleListRequest);
    }
}
