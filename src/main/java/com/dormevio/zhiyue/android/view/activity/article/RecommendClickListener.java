/*
 * Opens a recommended item shown under an article and reports the click against the current
 * article's item id. Feed items of type "article" open through the activity's link helper. Items
 * of type "ad" branch on template and ad type: they either load the ad link in the internal
 * browser or open the ad's attached article. Ad reports carry the ad id and, for attached
 * articles, the area id. Any other type, a missing payload, or an unhandled template or ad type
 * does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.task.ActionLogs;

class RecommendClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final MixFeedItemBvo feedItem;


    RecommendClickListener(final ArticleForumActivity activity, final MixFeedItemBvo feedItem){
        this.activity = activity;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.equals(feedItem.getType(), "article") && feedItem.getArticle() != null) {
            activity.linkHelper.openArticle(feedItem.getArticle().getId(), false, 1);
            Analytics.report(ActionLogs.create(activity.article.getItemId(), feedItem.getArticle().getId(), ActionLogs.ActionType.ARTICLE_RECOMMEND));
        } else if (StringUtils.equals(feedItem.getType(), "ad") && feedItem.getAd() != null) {
            int adType = feedItem.getAd().getType();
            String link = feedItem.getAd().getLink();
            ArticleBvo glanceArticle = feedItem.getAd().getArticle();
            int template = feedItem.getAd().getTemplate();
            String areaId = null;
            // Templates 1, 2, 3 and 5 split on ad type, template 4 opens the attached article, and
            // any other template is ignored.
            if (template == 1 || template == 2 || template == 3 || template == 5) {
                // Ad type 0 is a plain link. For example, template 2 with type 0 opens the link in
                // InternalBrowser and reports without an area.
                if (adType == 0) {
                    Intent intent = new Intent(activity.getActivity(), InternalBrowser.class);
                    intent.putExtra("url", link);
                    activity.startActivity(intent);
                    Analytics.report(ActionLogs.create(activity.article.getItemId(), feedItem.getAd().getAdId() + "", ActionLogs.ActionType.ARTICLE_RECOMMEND));
                } else if (adType == 1) {
                    // Without an attached article there is nothing to open, so the click is
                    // dropped and nothing is reported.
                    if (glanceArticle == null) {
                        return;
                    }
                    ArticleActionHelper helper = new ArticleActionHelper(activity.getActivity(), feedItem);
                    helper.openItem(glanceArticle.getItemId());
                    // The area id stays null when the feed item has no area description.
                    if (feedItem != null && feedItem.getAreaDesc() != null) {
                        areaId = feedItem.getAreaDesc().getAreaId();
                    }
                    Analytics.report(ActionLogs.createWithArea(activity.article.getItemId(), feedItem.getAd().getAdId() + "", ActionLogs.ActionType.ARTICLE_RECOMMEND,areaId));
                }
            } else if (template == 4) {
                if (glanceArticle == null) {
                    return;
                }
                if (feedItem != null && feedItem.getAreaDesc() != null) {
                    areaId = feedItem.getAreaDesc().getAreaId();
                }
                ArticleActionHelper helper = new ArticleActionHelper(activity.getActivity(), feedItem);
                helper.openItem(glanceArticle.getItemId());
                Analytics.report(ActionLogs.createWithArea(activity.article.getItemId(), feedItem.getAd().getAdId() + "", ActionLogs.ActionType.ARTICLE_RECOMMEND,areaId));
            }
        }
    }
}
