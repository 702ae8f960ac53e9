/*
 * Loads an article's detail off the UI thread, then builds an Article on the UI thread and binds
 * it into the preview activity: comment bar, like state, share views, more-action dialog and
 * comment list. doInBackground fetches JSON for the activity's articleId and parses it, yielding
 * null when parsing throws ApiException. onPostExecute writes activity fields (article,
 * moreActionDialog) that the header "more" click listener later reads, and may then show a prompt
 * after a share. Any exception during binding, including one caused by a null result, is printed
 * and the remaining binding steps are skipped.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.ArticleDataSource;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.AsyncLoadTask;
import com.dormevio.zhiyue.android.view.task.CommentListLoader;
import com.dormevio.zhiyue.android.view.widget.AreaSelectDialog;
import com.dormevio.zhiyue.android.view.widget.ShareSuccessDialog;

class ArticleLoadTask extends AsyncLoadTask<Void, Void, VoArticleDetail> {
    final TougaoPreviewActivity activity;
    /**
     * When true, the post-load step shows either an area selection dialog or a share success
     * dialog.
     */
    final boolean showShare;

    ArticleLoadTask(TougaoPreviewActivity activity, boolean showShare) {
        this.activity = activity;
        this.showShare = showShare;
    }

    @Override
    protected VoArticleDetail doInBackground(Void... params) {
        ArticleDataSource articleSource = new ArticleDataSource(
                activity.zhiyueModel);
        String jsonString = articleSource.getArticleDetailJson(
                activity.articleId, false, 0);

        try {
            // A parse failure is swallowed here, so the caller receives null instead of an
            // exception.
            return articleSource.getArticleDetail(jsonString);
        } catch (ApiException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(VoArticleDetail vo) {
        super.onPostExecute(vo);
        try {
            HtmlParserImpl htmlParserImpl = ZhiyueApplication.getInstance().getHtmlParserImpl();
            // Every binding call below reads activity.article, so it must be built first. A null
            // vo makes this line or the next ones throw, which lands in the catch.
            activity.article = ArticleBuilder.make(vo, new ArticleAbstractTransform(htmlParserImpl.getSize(), htmlParserImpl), htmlParserImpl, ZhiyueApplication.getInstance().getModel()
                    .getMaxArticleImageWidth());

            activity.initCommentBar(activity.article.getId(), vo.getItemId());
            activity.bindLikeState(activity.article);
            activity.bindShareView(activity.article);
            activity.bindShareCount(activity.article);
            // The first argument is the current user's id, or null when no user is set.
            activity.moreActionDialog = activity.new MoreActionDialog(
                    activity.currentUser != null ? activity.currentUser.getUserId() : null,
                    false, activity.newestFirst, true, false, activity.article,
                    activity.zhiyueModel.getUser()
            );
            // The comment loader uses the built article's id, and the adapter then loads with
            // true.
            CommentListLoader commentLoader = new CommentListLoader(activity.zhiyueModel,
                    activity.article.getId());
            activity.commentListAdapter.setLoader(commentLoader);
            activity.commentListAdapter.load(true, activity);
            activity.headerContainer.findViewById(R.id.header_more).setVisibility(View.VISIBLE);
            // This listener reads activity.moreActionDialog when clicked, so it is attached only
            // after that dialog has been assigned above.
            activity.headerContainer.findViewById(R.id.header_more).setOnClickListener(new ShowShareDialogClickListener(this));
            if (showShare) {
                // In city mode, the area dialog appears only when the logged-in user has no
                // big-city area name and the model has no geo area id. A null user counts as
                // having no area name. In any other city-mode case, no prompt is shown.
                if (ZhiyueApplication.getInstance().getModel().isCity()) {
                    User loginUser = activity.zhiyueModel.getUser();
                    if ((loginUser == null || StringUtils.isBlank(loginUser.getBigcityAreaName())) && StringUtils.isBlank(activity.zhiyueModel.getGeoAreaId())) {
                        AreaSelectDialog dialog2 = new AreaSelectDialog();
                        dialog2.create(activity, activity.article.getItemId()).show();
                    }

                } else {
                    // Outside city mode, the share success dialog is built from the activity's exp
                    // and score values.
                    ShareSuccessDialog.showShareSuccess(activity, activity.buildShareInfo(activity.article), 4, activity.article.getWeiboShareText(), 1, activity.exp, activity.score);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
