/*
 * Handles a tapped feed card according to its content type, writing to the controller reached
 * through the owning click handler. An article tap sets the statistics' current article and stores
 * the article on the controller. It then logs an analytics request with the item's list position.
 * User-dynamic and area-news taps run the base handling first, then record this card's atom on the
 * controller. Tabloid taps use the base handling only.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.commen.FeedTypeSwitchHandler;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.task.ActionLogs;

class FeedCardCallback extends FeedTypeSwitchHandler {

    final CardItemClickHandler owner;
    final MixFeedItemBvo feedItem;
    final GenericListController.ItemPosition positionProvider;
    final CardMetaAtom cardAtom;

    FeedCardCallback(CardItemClickHandler owner, MixFeedItemBvo feedItem, GenericListController.ItemPosition positionProvider, CardMetaAtom cardAtom) {
        this.owner = owner;
        this.feedItem = feedItem;
        this.positionProvider = positionProvider;
        this.cardAtom = cardAtom;
    }

    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta meta, FeedInfoBvo info) {
        ZhiyueApplication.getInstance().getDataStatistic().setCurrentArticle("article_link");
        owner.controller.articleDetail = article;
        // A missing area description gives an empty area id, so the request is still built.
        String areaDescId = feedItem.getAreaDesc() == null ? "" : feedItem.getAreaDesc().getAreaId();
        ActionLogs.ArticleListRequest req;
        // Pinned articles log their one-based position in the whole list. Other articles subtract
        // the controller's pin count so that numbering starts after the pinned items. For example,
        // list position 4 with 2 pins gives 4 + 1 - 2 = 3.
        if (article.getPin() > 0) {
            int position = positionProvider.getPosition() + 1;
            req = ActionLogs.buildPinnedRequest(ActionLogs.PageType.HOME_PAGE.getValue(),
                    article.getId(),
                    position,
                    ActionLogs.buildArticleInfo(article),
                    areaDescId);
        } else {
            int position = positionProvider.getPosition() + 1 - owner.controller.pinCount;
            req = ActionLogs.buildRequest(ActionLogs.PageType.HOME_PAGE.getValue(),
                    article.getId(),
                    position,
                    ActionLogs.buildArticleInfo(article),
                    areaDescId);
        }
        Analytics.log(req);
    }

    @Override
    public void userDynamic(UserDynamic userDynamic) {
        super.userDynamic(userDynamic);
        // The atom is recorded after the base handling returns, so adAtom points at this card from
        // then on.
        owner.controller.adAtom = cardAtom;
    }

    @Override
    public void tabloid(TabloidFeedBvo item) {
        super.tabloid(item);
    }

    @Override
    public void areaNews(MixFeedItemBvo item) {
        super.areaNews(item);
        owner.controller.areaNewsAtom = cardAtom;
    }
}
