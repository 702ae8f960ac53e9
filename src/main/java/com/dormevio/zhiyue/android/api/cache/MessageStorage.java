/*
 * Saves and loads message text per type and optional sub type; blank text is not written.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class MessageStorage extends BaseFileCache {
	
	public MessageStorage(StorageHost storageHost) {
		super(storageHost);
	}
	
	public void saveMessage(String type, String text, String subType) throws IOException {
		if ( StringUtils.isBlank(text) )
			return;
		
		writeFile(text, getFileName(type, subType));
	}
	
	public String loadMessage(String type, String subType) throws IOException {
		return readFile(getFileName(type, subType));
	}	
	
	/**
	 * A blank subType gives "message_<type>", otherwise "message_<type>_<subType>"; type "a" with
	 * sub type "b" gives "message_a_b".
	 */
	private String getFileName(String type, String subType) {
		String fileName;
		
		if ( StringUtils.isBlank(subType) )
			fileName = "message_" + type;
		else
			fileName = "message_" + type + "_" + subType;

		return fileName;
	}	

}
