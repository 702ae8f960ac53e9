/*
 * Reacts to share results from the share controller. On completion, it derives a share source from
 * the target and logs a success event when the module name is the click module. It then sends the
 * share to the server through ArticleShareTask with a ShareActionCallback. Errors and cancels do
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.share.ShareController;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;

class ShareListener implements ShareController.ShareActionListener {

    final ArticleQuestionAnswersActivity activity;

    ShareListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareComplete(ShareInfo shareInfo) {
        String moduleName = shareInfo.getModuleName();
        String shareSource = "";
        // Target "4" maps to source "2_4"; every other target, null included, maps to "1_3",
        // because equals is called on the literal.
        if ("4".equals(shareInfo.getTarget())) {
            shareSource = "2_4";
        } else {
            shareSource = "1_3";
        }

        // Logging is limited to the click module, but the server call below runs for any module
        // name.
        if (ActionLogger.ModuleName.CLICK.equals(moduleName)) {
            ActionLogger actionLogger = new ActionLogger();
            actionLogger.logView(ActionLogger.ShareSource.SHARE,
                    ActionLogger.ModuleName.SUCCESS,
                    shareSource,
                    ActionLogger.ClickEvent.ARTICLE, "", activity.getArticleId(),
                    "");
        }

        // The share count is raised only later, in ShareActionCallback, after the server replies
        // with code 0.
        ArticleShareTask task = new ArticleShareTask(activity.zhiyueModel);
        task.shareArticle(shareInfo.getArticleId(), "", shareInfo.getTarget(),
                shareInfo.getShareText(), null, 1, activity.shareEntry, new ShareActionCallback(this));
    }

    @Override
    public void onShareError(ShareInfo shareInfo) {

    }

    @Override
    public void onShareCancel(ShareInfo shareInfo) {

    }
}
