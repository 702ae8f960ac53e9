/*
 * Wraps the model's article post, second-hand post and article update calls so that an
 * HttpException or ApiException comes back as an ActionMessage instead of being thrown. The
 * narrower post overloads fill the fields they do not take with empty strings or a tag of 0, and
 * all of them end in postArticleFull. postSecondHandFull and updateArticleSimple call the model
 * directly. Other exceptions are not caught and reach the caller.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.apache.http.HttpException;

public class ArticlePoster {

	/**
	 * Model that performs the network calls; it is set once in the constructor and shared by every
	 * method here.
	 */
	final ZhiyueModel zhiyueModel;

	public ArticlePoster(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	protected ActionMessage postArticleSimple(String coverimg, String content, String title, String link, String summary, String loc, String boardId, String tagId, String issueId) {
		// Uses 0 as the integer tag, then goes through postArticleWithIntTag.
		return postArticleWithIntTag(coverimg, content, title, link, summary, loc, boardId, 0, tagId, issueId);
	}

	protected ActionMessage postArticleWithIntTag(String coverimg, String content, String title, String link, String summary, String loc, String boardId, int tag, String category,
			String issueId) {
		// Fields this overload does not take are sent as empty strings.
		return postArticleFull(coverimg, content, title, link, summary, loc, boardId, "", tag, category, issueId, "", "");
	}

	protected ActionMessage postArticleWithExtras(String coverimg, String content, String title, String link, String summary, String loc, String boardId, String indstry, int tag,
			String category, String issueId) {
		return postArticleFull(coverimg, content, title, link, summary, loc, boardId, indstry, tag, category, issueId, "", "");
	}

	protected ActionMessage postArticleWithExtra(String coverimg, String content, String title, String link, String summary, String loc, String boardId, String indstry, int tag,
			String category, String issueId, String publish_target) {
		// Differs from postArticleWithExtras only in forwarding publish_target as the last
		// argument instead of an empty string.
		return postArticleFull(coverimg, content, title, link, summary, loc, boardId, indstry, tag, category, issueId, "", publish_target);
	}

	protected ActionMessage postArticleWithIssue(String coverimg, String content, String loc, String boardId, String indstry, int tag, String category, String issueId) {
		return postArticleFull(coverimg, content, loc, boardId, "", indstry, "", "", tag, "", category, issueId, "");
	}

	protected ActionMessage postArticleFull(String coverimg, String content, String title, String link, String summary, String loc, String boardId, String category, int tag, String industry,
			String target, String goods_id, String goods_price) {
		ActionMessage msg;
		// A result from the model is returned as is; msg is only assigned on the two caught
		// failures.
		try {
			return zhiyueModel.postArticle(content, coverimg, title, link, summary, loc, boardId, category, tag, industry, target, goods_id, goods_price);
		} catch (HttpException e2) {
			e2.printStackTrace();
			// Code -1 marks an HTTP failure and -2 an API failure; the other two methods here use
			// the same mapping.
			msg = new ActionMessage(-1, "网络错误");
		} catch (ApiException e) {
			e.printStackTrace();
			msg = new ActionMessage(-2, "数据错误");
		}
		return msg;
	}

	protected ActionMessage postSecondHandFull(String coverimg, String content, String title, String link, String summary, String loc, String boardId, int tag, String category, String industry,
			String target, String goods_id, String goods_price, String express_fee, String reduce_price, String quality) {
		ActionMessage msg;
		try {
			return zhiyueModel.postSecondHand(coverimg, content, title, link, summary, loc, boardId, tag, category, industry, target, goods_id, goods_price, express_fee, reduce_price, quality);
		} catch (HttpException e2) {
			e2.printStackTrace();
			msg = new ActionMessage(-1, "网络错误");
		} catch (ApiException e) {
			e.printStackTrace();
			msg = new ActionMessage(-2, "数据错误");
		}
		return msg;
	}

	protected ActionMessage updateArticleSimple(String target, String content, String coverimg, String title, String link, String summary) {
		ActionMessage msg;
		try {
			// The final argument to updateArticle is always an empty string here.
			return zhiyueModel.updateArticle(target, content, coverimg, title, link, summary, "");
		} catch (HttpException e2) {
			e2.printStackTrace();
			msg = new ActionMessage(-1, "网络错误");
		} catch (ApiException e) {
			e.printStackTrace();
			msg = new ActionMessage(-2, "数据错误");
		}
		return msg;
	}

}
