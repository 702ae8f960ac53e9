/*
 * Bundles what card views need (context, application, model, image loader, inflater, resources,
 * system managers, menu controller and show flags) and relays load start and end to an optional
 * refresh callback. jumpToArticle reads the article's flags and picks which article screen to use.
 * When the filter gives no screen type, it falls back to the template of the article's clip. It
 * then opens the article through ArticleIntentParser and shows an error toast when the record has
 * no article or the open call reports failure.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.navigation.ArticleIntentParser;
import com.dormevio.zhiyue.android.view.navigation.MainMenuController;

public class CardViewContext {

    final ZhiyueApplication application;
    final MainMenuController navigation;
    public final int showFlags;
    public final Context context;
    final ZhiyueModel zhiyueModel;
    final ImageLoader bitmapLoader;
    final Resources resources;
    final LayoutInflater inflater;
    final SystemManagers systemManagers;
    /**
     * May be null; notifyLoadStart and notifyLoadEnd then do nothing.
     */
    final RefreshCallback listener;

    public CardViewContext(Context context, ZhiyueApplication application,
                           ImageLoader bitmapLoader, LayoutInflater inflater, ZhiyueModel zhiyueModel,
                           Resources resources, int showFlags, MainMenuController mainMenuController, RefreshCallback refreshCallback) {
        this.context = context;
        this.application = application;
        this.bitmapLoader = bitmapLoader;
        this.inflater = inflater;
        this.zhiyueModel = zhiyueModel;
        this.resources = resources;
        this.listener = refreshCallback;
        // Taken from the application's getDownloadManager(); getDisplayMetrics delegates to this
        // object.
        this.systemManagers = application.getDownloadManager();
        this.showFlags = showFlags;
        this.navigation = mainMenuController;
    }

    public void notifyLoadStart() {
        if (listener != null) {
            listener.onLoadStart();
        }
    }

    public void notifyLoadEnd() {
        if (listener != null) {
            listener.onLoadEnd();
        }
    }

    public DisplayMetrics getDisplayMetrics() {
        return systemManagers.getDisplayMetrics();
    }

    public SystemManagers getSystemManagers() {
        return systemManagers;
    }

    public Context getContext() {
        return context;
    }

    public ZhiyueApplication getApplication() {
        return application;
    }

    public ImageLoader getBitmapLoader() {
        return bitmapLoader;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public Resources getResources() {
        return resources;
    }

    /**
     * context must be an Activity, because it is cast for openArticle; filter is read only after
     * the record is found to carry an article.
     */
    public void jumpToArticle(CardMetaAtom record, FeedFilter filter) {
        ZhiyueApplication zhiyueapplication = ZhiyueApplication.getInstance();

        if (record != null && record.getArticle() != null) {
            // isThird is true only for href 1, any non-zero share value allows sharing, and
            // comments and praise are allowed only when their fields equal 1.
            boolean isThird = record.getArticle().getHref() == 1;
            boolean allowShare = record.getArticle().getShare() != 0;
            boolean allowComment = record.getArticle().getCmtAble() == 1;
            boolean allowPraise = record.getArticle().getLikeAble() == 1;
            int showType = ArticleIntentParser.toActivityType(filter.showType);
            int textCommentPosition = record.getArticle().getAction();
            // 类型为0时按文章所属栏目的模板确定类型
            if (showType == 0) {
                String clipId = record.getArticle().getClipId();
                // The article's own clip id wins; the record's clip meta id is used only when the
                // article's is blank.
                if (StringUtils.isBlank(clipId) && record.getClip() != null && record.getClip().getMeta() != null) {
                    clipId = record.getClip().getMeta().getId();
                }
                if (StringUtils.isNotBlank(clipId)) {
                    ClipMetaList clipMetaList = zhiyueapplication.getModel().getAppClips();
                    ClipMeta clip = clipMetaList == null ? null : clipMetaList.getClip(clipId);
                    // If the clip id is not found in the app's clip list, or that list is null,
                    // showType stays 0.
                    if (clip != null) {
                        // The clip template is mapped together with the app's flag level, then
                        // converted to an activity type the same way filter.showType was.
                        int type = CardLink.getType(clip.getTemplate(), zhiyueapplication.getFlagLevel());
                        showType = ArticleIntentParser.toActivityType(type);
                    }
                }
            }
            // The liked feed and any non-zero showType both pass the filter's title; only a
            // still-zero showType outside the liked feed passes the community host instead. For
            // example, showType 0 in MYLIKE_FEED still takes this first branch.
            if (filter.feedSource == MainFeeds.FeedType.MYLIKE_FEED) {
                if (!ArticleIntentParser.openArticle((Activity) context, filter.title, record, allowPraise, allowShare, isThird, allowComment, true, true, textCommentPosition, showType, showFlags)) {
                    ToastUtils.show(context, R.string.error_article_data);
                }
            } else if (showType != 0) {
                if (!ArticleIntentParser.openArticle((Activity) context, filter.title, record, allowPraise, allowShare, isThird, allowComment, true, true, textCommentPosition, showType, showFlags)) {
                    ToastUtils.show(context, R.string.error_article_data);
                }
            } else if (!ArticleIntentParser.openArticle((Activity) context, zhiyueapplication.getCommunityHost(), record, allowPraise, allowShare,
                    isThird, allowComment, true, true, textCommentPosition, showType, showFlags)) {
                ToastUtils.show(context, R.string.error_article_data);
            }
        } else {
            // Reached for a null record or a record without an article.
            ToastUtils.show(context, R.string.error_article_data);
        }
    }


}
