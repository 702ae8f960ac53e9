/*
 * Runs the model's editable-text query on an AsyncTask and reports to a LoadCallback: onBegin on
 * the main thread first, then onLoaded with the text or the error.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads an article's editable text (title and body) from the server in the background, for an
 * editor that reopens the article.
 */
public class ArticleLoader {

	final ZhiyueModel model;

	public ArticleLoader(ZhiyueModel model) {
		this.model = model;
	}

	public void load(final String articleId, final ArticleLoadTask.LoadCallback callback) {
		new AsyncTask<Void, Void, ArticleEditText>() {
			// Written only in the background on failure and read in onPostExecute, which AsyncTask
			// runs after doInBackground has finished.
			Exception error;

			@Override
			protected void onPreExecute() {
				// With a null callback the article is still loaded, but no one is told.
				if (callback != null) {
					callback.onBegin();
				}
			}

			@Override
			protected ArticleEditText doInBackground(Void... params) {
				try {
					return model.getEditTextArticle(articleId);
				} catch (Exception e) {
					Logger.e("ArticleLoader", "load " + articleId, e);
					// On failure onLoaded gets the exception and a null article; on success the
					// error stays null.
					error = e;
					return null;
				}
			}

			@Override
			protected void onPostExecute(ArticleEditText article) {
				if (callback != null) {
					callback.onLoaded(error, article);
				}
			}
		}.execute();
	}
}
