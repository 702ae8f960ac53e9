/*
 * Declares what callers use to page through a clip's cards: the clip and its id, the current
 * CardLink, two calls that load a first page (getNew and getNewRemote), one that loads the next
 * page, removal of a stored item, and post-processing of a fetched CardLink. The paging calls
 * return a CardLink and pass network, IO, API, HTTP and clip failures to the caller as checked
 * exceptions, and each of them takes an IClipItemFiler.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * What a clip's item manager offers: its clip and pages of cards, new or more.
 */
public interface ClipItemManagerHandle {

	String getClipId();

	Clip getClip();

	CardLink getCardLink();

	CardLink getNew(String source, int pageSize, ApiClient.ApiResponse response, String preloadId, String subject,
			AbstractClipItemManager.IClipItemFiler filer)
			throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException;

	CardLink getNewRemote(String source, int pageSize, ApiClient.ApiResponse response, String preloadId,
			String subject, AbstractClipItemManager.IClipItemFiler filer)
			throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException;

	/**
	 * Unlike the two first-page calls, this one takes no preloadId, and its first argument is
	 * pageSize rather than source.
	 */
	CardLink getMore(int pageSize, ApiClient.ApiResponse response, String source, String subject,
			AbstractClipItemManager.IClipItemFiler filer)
			throws NetworkException, IOException, GetClipFailedException, ApiException, HttpException;

	void removeStoredClip(String refContent, String refType, String tag, String userId) throws IOException;

	CardLink handleCardLink(CardLink cardLink, boolean isRefresh);
}
