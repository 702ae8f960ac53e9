/*
 * Applies the result of an article load to the submission screen. It stops the loading state,
 * shows a failure notice on error, and otherwise copies the article's text, title, images and
 * contact into both the activity's draft and its input widgets.
 */
package com.dormevio.zhiyue.android.view.activity.admin;


import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleLoadTask;

class ArticleLoadCallback implements ArticleLoadTask.LoadCallback {
    final TougaoActivity activity;
    ArticleLoadCallback(TougaoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onLoaded(Exception e, ArticleEditText article) {
        // Loading is switched off before the error check, so the indicator stops on failure as
        // well as on success.
        activity.setLoading(false);

        // A thrown error and a null article both count as failure, and neither the draft nor any
        // widget is changed.
        if (e != null || article == null) {
            activity.notice(R.string.error_query_data_failed);
            return;
        }

        // The draft takes the text and title even when they are blank, but the edit fields below
        // are overwritten only with non-blank values.
        activity.draft.setPostText(article.getText());
        activity.draft.setTitle(article.getTitle());
        if (StringUtils.isNotBlank(article.getText()))
            activity.contentEdit.setText(article.getText());

        if (StringUtils.isNotBlank(article.getTitle()))
            activity.titleEdit.setText(article.getTitle());

        if (article.getImageIds() != null) {
            activity.imageGrid.setList(article.getImageIds());
            activity.imageGrid.refresh();
        }

        if (article.getContact() != null) {
            activity.setContactInfo(
                    true, article.getContact().getName(),
                    article.getContact().getAddress(),
                    article.getContact().getPhone());
        } else {
            // Without a contact, the contact section is turned off with an empty name, address and
            // phone.
            activity.setContactInfo(false,
                    "", "", "");
        }
    }
}
