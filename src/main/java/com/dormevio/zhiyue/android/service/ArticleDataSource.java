/*
 * Wraps article loading for callers. Three typed getters return parsed detail, grab-action and
 * tabloid objects from a DraftApi built once per instance. Three JSON getters delegate to the
 * injected ZhiyueModel and return the raw string. The typed getters return null for a null or
 * empty id and let ApiException propagate. The JSON getters instead print HttpException and
 * ApiException and return null, so a caller cannot tell a failure from an absent result.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

import org.apache.http.HttpException;

public class ArticleDataSource {

    private final ZhiyueModel zhiyueModel;

    /**
     * Built with its own JsonParser for each data source; the typed getters use only this API and
     * never touch the model passed to the constructor.
     */
    private final DraftApi articleApi = new DraftApi(new JsonParser());

    public ArticleDataSource(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public VoArticleDetail getArticleDetail(String articleId) throws ApiException {
        // length() <= 0 matches only the empty string, so a blank id such as " " still reaches the
        // API.
        if (articleId == null || articleId.length() <= 0)
            return null;

        return articleApi.toArticleDetail(articleId);
    }

    public GrabActionMessage getGrabAction(String articleId) throws ApiException {
        if (articleId == null || articleId.length() <= 0)
            return null;

        return articleApi.toGrabActionMessage(articleId);
    }

    public TabloidArticleBean getTabloidArticle(String articleId) throws ApiException {
        if (articleId == null || articleId.length() <= 0)
            return null;

        return articleApi.toTabloidArticle(articleId);
    }


    /**
     * 获取文章详情JSON字符串
     */
    public String getArticleDetailJson(String articleId, boolean loadIfNecessary, int articleItem) {
        // Stays null when either exception is caught, so null is the only failure signal the
        // caller gets.
        String detailJson = null;
        try {
            detailJson = zhiyueModel.getArticleDetailJSONFromId(articleId, loadIfNecessary, articleItem);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        return detailJson;
    }

    /**
     * 获取文章详情JSON字符串
     */
    public String getArticleDetailJsonByItemId(String articleId, boolean loadIfNecessary, int articleItem) {
        // Same flow as getArticleDetailJson, but the model looks the article up by item id instead
        // of article id.
        String detailJson = null;
        try {
            detailJson = zhiyueModel.getArticleDetailJSONFromItemId(articleId, loadIfNecessary, articleItem);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        return detailJson;
    }

    public String getArticleGrabJson(String articleId) {
        String grabJson = null;
        try {
            grabJson = zhiyueModel.getArticleGrabJSONFromId(articleId);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        return grabJson;
    }
}
