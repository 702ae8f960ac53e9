package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;

/**
 * The load of an article's editable text; its callback hears the start and the text (or the error).
 */
public class ArticleLoadTask {

	public interface LoadCallback {
		void onBegin();

		void onLoaded(Exception e, ArticleEditText article);
	}
}
