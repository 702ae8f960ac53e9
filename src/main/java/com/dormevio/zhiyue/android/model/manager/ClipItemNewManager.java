/*
 * Loads pages of a clip as a mixed feed through api.getMixFeed and turns them into CardLink
 * objects from the MixFeedResult that CardMetaBuilder builds. getNewImpl fetches the first page
 * with the caller's cache strategy. getMoreImpl follows the clip's next cursor from the remote
 * source only and stops at "-1". It also records newer clip creation and update times for a
 * logged-in user, and carries the feed's inform value from one response into the next first-page
 * request.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder.MixFeedResult;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import org.apache.http.HttpException;

public class ClipItemNewManager extends AbstractClipItemManager {

	/**
	 * Inform value from the latest response; null before any load.
	 */
	String inform;

	public ClipItemNewManager(ZhiyueApi api, ArticleManager articleManager,
			UserManager userManager, AppCountsManager appCountsManager,
			CardMetaBuilder cardMetaBuilder, String clipId, boolean full) {
		super(api, articleManager, userManager, appCountsManager,
				cardMetaBuilder, clipId, full);
	}

	@Override
	protected CardLink getMoreImpl(int offsetId, ApiResponse response,
			String sort, String filter, IClipItemFiler filer)
			throws GetClipFailedException, HttpException, ApiException,
			NetworkException, IOException {
		CardLink cardLink = new CardLink(clipId);

		String offset = clip == null ? null : clip.getNext();

		// With no cursor yet, or with the "-1" end marker, an empty CardLink with next "-1" is
		// returned and no request is made.
		if (offset != null && !offset.equals("-1")) {
			MixFeedResult result = reloadClip(null, offsetId, offset,
					CacheStrategy.REMOTE_ONLY, response, sort, filter, filer);
			cardLink.addBeforeHead(result.getCardMetas());
			cardLink.setNext(clip.getNext());
			cardLink.setCacheArticle(result.getCacheArticle());
			// Fixed image and link are copied only when the result has a clip with meta.
			if (result.getClip() != null && result.getClip().getMeta() != null) {
				cardLink.setFixImage(result.getClip().getMeta().getFixImage());
				cardLink.setFixLink(result.getClip().getMeta().getFixLink());
			}
			cardLink.setSearchTip(result.getSearchTip());
		} else {
			cardLink.setNext("-1");
		}

		return cardLink;
	}

	@Override
	protected CardLink getNewImpl(String tagId, int offsetId,
			CacheStrategy cacheStrategy, ApiResponse response, String sort,
			String filter, IClipItemFiler filer) throws GetClipFailedException,
			HttpException, ApiException, NetworkException, IOException {
		CardLink cardLink = new CardLink(clipId);

		MixFeedResult result = reloadClip(tagId, offsetId, null, cacheStrategy,
				response, sort, filter, filer);

		Logger.d("ClipItemManager", "get clip " + clipId);

		// First pages also carry head lines, tag infos, subject and pop link, which getMoreImpl
		// does not copy.
		cardLink.addBeforeHead(result.getCardMetas());
		cardLink.setHeadLines(result.getHeadLines());
		cardLink.setTagInfos(result.getTagInfos());
		cardLink.setSubject(result.getSubject());
		cardLink.setNext(clip.getNext());
		cardLink.setCacheArticle(result.getCacheArticle());
		if (result.getClip() != null && result.getClip().getMeta() != null) {
			cardLink.setFixImage(result.getClip().getMeta().getFixImage());
			cardLink.setFixLink(result.getClip().getMeta().getFixLink());
			cardLink.setPopLink(result.getClip().getMeta().getPopLink());
		}
		cardLink.setSearchTip(result.getSearchTip());
		return cardLink;
	}

	private MixFeedResult reloadClip(String tagId, int offsetId, String offset,
			CacheStrategy cacheStrategy, ApiResponse response, String sort,
			String filter, IClipItemFiler filer) throws NetworkException,
			IOException, GetClipFailedException, ApiException, HttpException {
		// Inform is sent only when offset is null or empty, that is on first-page loads, and an
		// empty string is sent otherwise; tag info filters come from filer, or an empty string
		// when filer is null.
		MixFeedBvo mixFeedBvo = api.getMixFeed(
				tagId, map(offsetId), clipId, offset, full, cacheStrategy,
				response, sort, StringUtils.isEmpty(offset) ? inform : "", filter, filer != null ? filer.getTagInfoFilters() : "");
		// A null feed becomes a GetClipFailedException that names the clip id and offset.
		if (mixFeedBvo == null) {
			throw new GetClipFailedException("clipid = " + clipId + ", offset = " + offset);
		}

		if (StringUtils.equals(filter, "new") && mixFeedBvo.getClip() != null
				&& appCountsManager.getOldClipCTime(clipId) < mixFeedBvo.getClip().getCtime()
				&& userManager.getUser() != null) {

			appCountsManager.updateClipCTime(userManager.getUser().getId(),
					clipId, mixFeedBvo.getClip().getCtime() + "");
		}

		if (mixFeedBvo.getClip() != null && appCountsManager.getOldClipUpdateTime(clipId) < mixFeedBvo.getClip().getUpdateTime()
				&& userManager.getUser() != null) {

			appCountsManager.updateClipTime(userManager.getUser().getId(),
					clipId, mixFeedBvo.getClip().getUpdateTime() + "");
		}

		MixFeedResult result = cardMetaBuilder.buildClipMixFeed(mixFeedBvo,
				clipId, sort);

		// Only the first result's clip is adopted; later calls just advance its next cursor.
		if (clip == null) {
			clip = result.getClip();
		}

		clip.setNext(result.getClip().getNext());
		// The raw articles of the response are attached to the result as cache articles.
		result.setCacheArticle(mixFeedBvo.getArticles());
		// Overwritten on every call, paging included, so the next first-page reload sends the most
		// recent value.
		inform = mixFeedBvo.getInform();
		return result;
	}

}
