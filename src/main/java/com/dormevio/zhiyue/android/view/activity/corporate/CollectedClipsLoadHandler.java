/*
 * Puts the result of loading the user's liked clips into the corporate home list. It ends any
 * pull-to-refresh and drops the previous collect footer. On an error or an empty page it shows an
 * empty state, and adds a footer only when the page is the viewer's own. Otherwise it builds card
 * metas from the clip page and wraps them in a CardLink whose next cursor is also stored in the
 * controller's static offset. It then replaces or appends the controller's feedItems according to
 * refresh, and turns load-more on or off from that cursor. Any exception is caught and logged.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.model.manager.MyLikedManager;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;

class CollectedClipsLoadHandler implements AsyncQueryTask.ActionCallback {
    CollectedClipsLoadHandler(CorporateHomeController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }
    final CorporateHomeController controller;
    final boolean refresh;

    @Override
    public void handle(Exception ex, Object data, int totalCount) {
        // The callback receives an untyped result and casts it to ClipItemPage, so the paired task
        // must produce that type.
        showCollectedClips(ex, (ClipItemPage) data, totalCount);
    }
    public void showCollectedClips(Exception e, final ClipItemPage clipItem, int totalCount){
        try {
        // Refresh completion runs before any early return, so the pull indicator is released even
        // when the load fails or comes back empty.
        controller.completeRefreshIfNeeded();
        if (controller.listView.getRefreshableView().getFooterViewsCount() > 0)
            controller.listView.getRefreshableView().removeFooterView(controller.frameActivity.getCollectFooter("-"));
        // When the viewer is not the owner, this branch returns without touching the list, and the
        // previous rows stay.
        if (e != null || clipItem == null || clipItem.getArticles() == null || clipItem.getArticles().size() <= 0) {
            if (controller.isMine) {
                controller.showNoData("");
                controller.listView.getRefreshableView().addFooterView(controller.frameActivity.getCollectFooter("您还没有收藏帖子哦~"));
                return;
            }
            return;
        }
        boolean haveData = false;
        boolean haveMore = false;
        CardLink cardlink = new CardLink("my_liked_clip_id");
        if(controller.cardMetaBuilder == null) { // 尚未创建时补建 cardMetaBuilder
            controller.cardMetaBuilder = ZhiyueApplication.getInstance().getModel().getCardMetaBuilder();
        }

        // "my_liked_clip_id" is used as the clip id here, the same id given to the CardLink above.
        ArrayList<Article> articles = controller.cardMetaBuilder.buildClipAndArticles(clipItem, "my_liked_clip_id", MyLikedManager.getNeedSummary(), null).getArticles();
        if (articles != null) {
            // The next cursor string is parsed into the shared static offset, so a later page
            // request starts from it. A non-numeric next throws NumberFormatException, which the
            // outer catch logs, and setData is then never reached.
            CorporateHomeController.offset = Long.parseLong(clipItem.getNext());

            cardlink.setNext(String.valueOf(CorporateHomeController.offset));
            cardlink.addBeforeHead(controller.cardMetaBuilder.buildCardMetaList(null, articles));
        }
        // A refresh clears feedItems and then replaces it. Paging appends to the existing list and
        // creates it first if it is null.
        if (refresh) {
            if (controller.feedItems != null)
                controller.feedItems.clear();
            controller.feedItems = controller.toPostItems2(cardlink);
        } else {
            if (controller.feedItems == null)
                controller.feedItems = new ArrayList<>();
            controller.feedItems.addAll(controller.toPostItems2(cardlink));
        }
        controller.setData(controller.feedItems);
        // haveData is true when the CardLink holds at least one atom, and haveMore when its next
        // parses to a positive number. For example, next "40" turns load more on and "0" turns it
        // off.
        if (cardlink != null && cardlink.atomSize() > 0)
            haveData = true;
        if (NumberUtils.parseLong(cardlink.getNext()) > 0L)
            haveMore = true;
        if (!haveData)
            controller.showNoData("");
        else if (!haveMore)
            controller.setLoadMoreEnabled(false);
        else
            controller.setLoadMoreEnabled(true);
        }catch (Exception ee){
            Logger.e("CorporateHomeLoadController", "loadCollectPost handle error : ", ee);
        }
    }
    @Override
    public void onBegin() {
    }
}
