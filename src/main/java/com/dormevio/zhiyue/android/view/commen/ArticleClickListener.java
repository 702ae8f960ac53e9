/*
 * Handles a tap on an article in a mixed feed. First it logs a view when the item has an entry
 * source. Then it opens the article through ArticleOpener, and after that it runs either feed
 * analytics or the type-switch hook. Last, it notifies the factory's detail and item callbacks if
 * they are set. The factory's activity, its TOP key and its hooks are read at click time, so
 * changes made to the factory after construction are seen.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.type.ListTypes;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    private final MixFeedItemViewFactory factory;
    private final MixFeedItemBvo feedItem;
    private final String tabKey;
    private final VoArticleDetail detail;
    private final int listType;
    private final MixFeedItemViewFactory.FeedItemOptions callback;
    private final FeedInfoBvo feedInfo;
    private final ClipMeta clipMeta;

    ArticleClickListener(MixFeedItemViewFactory factory, MixFeedItemBvo feedItem, String tabKey,
                         VoArticleDetail detail, int listType, MixFeedItemViewFactory.FeedItemOptions callback,
                         FeedInfoBvo feedInfo, ClipMeta clipMeta) {
        this.factory = factory;
        this.feedItem = feedItem;
        this.tabKey = tabKey;
        this.detail = detail;
        this.listType = listType;
        this.callback = callback;
        this.feedInfo = feedInfo;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null or blank entry skips view logging. Only a non-blank entry is compared with the
        // clip source.
        if (StringUtils.isNotBlank(feedItem.entry)) {
            if (feedItem.entry.equals(ActionLogger.ShareSource.CLIP)) {
                // Clip entries are logged under the clip source, with module TOP when tabKey
                // equals factory.TOP and GENERAL otherwise. Every other entry passes its own entry
                // and subEntry through.
                new ActionLogger().logView(ActionLogger.ShareSource.CLIP,
                        factory.TOP.equals(tabKey) ? ActionLogger.ModuleName.TOP : ActionLogger.ModuleName.GENERAL,
                        feedItem.entryId, ActionLogger.ClickEvent.ARTICLE, "0", detail.getId(), "");
            } else {
                new ActionLogger().logView(feedItem.entry, feedItem.subEntry, feedItem.entryId,
                        ActionLogger.ClickEvent.ARTICLE, "0", detail.getId(), "");
            }
        }
        // ListTypes.NONE selects openDirect, which takes only the detail. Any other list type is
        // forwarded to open along with the detail.
        if (listType != ListTypes.NONE) {
            new ArticleOpener(factory.activity, feedItem, callback).open(detail, listType);
        } else {
            new ArticleOpener(factory.activity, feedItem, callback).openDirect(detail);
        }
        // Analytics and the type-switch hook never both run. The hook is reached only when
        // feedInfo is null, so the feedInfo it receives is always null.
        if (feedInfo != null) {
            Analytics.trackFeedArticleClick(feedInfo.getFeedId(), feedInfo.getPosition(),
                    feedItem.getType(), detail.getId(), "2");
        } else if (factory.typeSwitchHandle != null) {
            factory.typeSwitchHandle.articleHandle(detail, clipMeta, feedInfo);
        }

        // Both callbacks run after opening and tracking, and each is checked for null separately.
        if (factory.detailCallback != null) {
            factory.detailCallback.onDetailAction(detail);
        }
        if (factory.itemCallback != null) {
            factory.itemCallback.onItemAction(feedItem);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
