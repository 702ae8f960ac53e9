/*
 * Receives the outcome of a share started from the article activity, and only success does
 * anything. It may log a share-success event, then reports the share to the server through an
 * ArticleShareTask whose result goes to ShareResultHandler.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;

class ShareSnsListener implements ShareHelper.ShareActionListener {
    final ArticleForumActivity activity;


    ShareSnsListener(final ArticleForumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareInfo info) {
        String moduleType = info.getModuleName();
        // Target "4" maps to source "2_4", and every other target maps to "1_3".
        String shareSource = "4".equals(info.getTarget()) ? "2_4" : "1_3";
        // The success log is written only when the share info's module name is the click module.
        if (ActionLogger.ModuleName.CLICK.equals(moduleType)) {
            new ActionLogger().logShare(ActionLogger.ShareSource.SHARE, ActionLogger.ModuleName.SUCCESS, shareSource, ActionLogger.ClickEvent.ARTICLE, "", activity.getArticleId(), "");
        }
        ArticleShareTask shareArticle = new ArticleShareTask(activity.zhiyueModel);
        shareArticle.share(info.getArticleId(), "", info.getTarget(), info.getShareText(),
                null, 1, activity.shareEntry, new ShareResultHandler(this),activity.areaId);
    }

    @Override
    public void onFailure(ShareInfo info) {

    }

    @Override
    public void onCancel(ShareInfo info) {

    }
}
