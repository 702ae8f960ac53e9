/*
 * Loads pages of a clip's article items through api.getClipItemPage and turns them into CardLink
 * objects via CardMetaBuilder. getNewImpl fetches the first page with the caller's cache strategy.
 * getMoreImpl continues from the next cursor held on the clip field and always goes to the remote
 * source. reloadClip keeps that cursor current after each fetch, and getMoreClip also records
 * newer clip creation and update times in AppCountsManager for a logged-in user.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder.Result;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import org.apache.http.HttpException;

public class ClipItemManager extends AbstractClipItemManager {

	public ClipItemManager(ZhiyueApi api, ArticleManager articleManager,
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

		// Before any successful load there is no cursor, and that is treated like the end of the
		// list.
		String offset = clip == null ? null : clip.getNext();

		// The cursor "-1" marks the last page; in that case an empty CardLink with next "-1" is
		// returned without any request.
		if (offset != null && !offset.equals("-1")) {
			Result result = reloadClip(null, offsetId, offset,
					CacheStrategy.REMOTE_ONLY, response, sort, filter);

			cardLink.addBeforeHead(cardMetaBuilder.buildCardMetaList(clip,
					result.getArticles()));
			// reloadClip has already moved the clip's cursor to the page just loaded.
			cardLink.setNext(clip.getNext());
			cardLink.setSubject(result.getSubject());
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

		Result result = reloadClip(tagId, offsetId, null, cacheStrategy,
				response, sort, filter);

		Logger.d("ClipItemManager", "get clip " + clipId);

		cardLink.addBeforeHead(cardMetaBuilder.buildCardMetaList(clip,
				result.getArticles()));
		cardLink.setHeadLines(result.getHeadLines());
		cardLink.setNext(clip.getNext());
		cardLink.setSubject(result.getSubject());
		return cardLink;
	}

	/**
	 * The first fetched clip is kept as the clip field, and later fetches only advance its next
	 * cursor. For example, cursor "20" fetches offset "20", and a page reporting next "40" leaves
	 * "40" for the following call.
	 */
	private Result reloadClip(String tagId, int offsetId, String offset,
			CacheStrategy cacheStrategy, ApiResponse response, String sort,
			String filter) throws NetworkException, IOException,
			GetClipFailedException, ApiException, HttpException {
		Result result = getMoreClip(tagId, offsetId, offset, cacheStrategy,
				response, sort, filter);
		if (clip == null) {
			clip = result.getClip();
		}
		clip.setNext(result.getClip().getNext());
		return result;
	}

	private Result getMoreClip(String tagId, int offsetId, String offset,
			CacheStrategy cacheStrategy, ApiResponse response, String sort,
			String filter) throws GetClipFailedException, HttpException,
			ApiException, NetworkException, IOException {
		ClipItemPage clipPage = api.getClipItemPage(
				tagId, map(offsetId), clipId, offset, full, cacheStrategy,
				response, sort, filter);
		// A null page is turned into a GetClipFailedException that names the clip id and offset.
		if (clipPage == null) {
			throw new GetClipFailedException("clipid = " + clipId + ", offset = " + offset);
		}
		// Creation time is recorded only for the "new" filter, a logged-in user and a time
		// strictly newer than the stored one.
		if (StringUtils.equals(filter, "new") && clipPage.getClip() != null
				&& appCountsManager.getOldClipCTime(clipId) < clipPage.getClip().getCtime()
				&& userManager.getUser() != null) {

			appCountsManager.updateClipCTime(userManager.getUser().getId(), clipId, clipPage.getClip().getCtime() + "");
		}

		// Update time is recorded for any filter under the same newer-time and logged-in
		// conditions; both times are passed as decimal strings.
		if (clipPage.getClip() != null && appCountsManager.getOldClipUpdateTime(clipId) < clipPage.getClip().getUpdateTime()
				&& userManager.getUser() != null) {

			appCountsManager.updateClipTime(userManager.getUser().getId(), clipId, clipPage.getClip().getUpdateTime() + "");
		}
		return cardMetaBuilder.buildClipAndArticles(clipPage, clipId,
				offsetId == 0 || offsetId == 6, sort);
	}

}
