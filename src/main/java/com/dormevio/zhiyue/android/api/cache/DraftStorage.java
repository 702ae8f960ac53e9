/*
 * Keeps one draft per DraftType in "draft_" plus the constant's name, so a newer draft of a type
 * overwrites the older one. saveDraft returns "" for blank text and the file name otherwise; a
 * null type fails on name().
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class DraftStorage extends BaseFileCache {

	public DraftStorage(StorageHost storageHost) {
		super(storageHost);
	}	

	public String loadDraft(DraftType draftType) throws IOException {
		String fileName = "draft_" + draftType.name();
		return readFile(fileName);
	}
	
	public String saveDraft(String text, DraftType draftType) throws IOException {
		if ( StringUtils.isBlank(text) )
			return "";

		String fileName = "draft_" + draftType.name();
		writeFile(text, fileName);
		return fileName;
	}
	
}
