/*
 * Saves and loads chat text per category and id in "<category>_msg__<categoryId>". Blank text is
 * not written, so an earlier save stays.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ChatMessageStorage extends BaseFileCache {

	public ChatMessageStorage(StorageHost storageHost) {
		super(storageHost);
	}

	public void saveMessage(String category, String categoryId, String text)
			throws IOException {
		if (StringUtils.isBlank(text))
			return;
		writeFile(text, getFileName(category, categoryId));
	}

	public String loadMessage(String category, String categoryId)
			throws IOException {
		return readFile(getFileName(category, categoryId));
	}

	/**
	 * Both parts are joined as given, so a null id yields a name ending in "_msg__null".
	 */
	private String getFileName(String category, String categoryId) {
		return category + "_msg__" + categoryId;
	}

}
