/*
 * Saves and loads one feeds cache in "feeds_new". Blank text writes nothing and returns "",
 * leaving the earlier file; otherwise saveFeeds returns the file name.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class FeedsStorage extends BaseFileCache {

	public FeedsStorage(StorageHost storageHost) {
		super(storageHost);
	}	
	
	public String loadFeeds() throws IOException {
		String fileName = "feeds_new";
		return readFile(fileName);
	}

	public String saveFeeds(String text) throws IOException {
		if ( StringUtils.isBlank(text) )
			return "";

		String fileName = "feeds_new";
		writeFile(text, fileName);
		return fileName;
	}

}
