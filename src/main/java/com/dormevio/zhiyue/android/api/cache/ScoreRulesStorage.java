/*
 * Saves and loads two separate texts, in "score_rules" and "apppa". Saves skip blank text, keeping
 * any earlier file. They return nothing, so callers cannot tell whether a write happened.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ScoreRulesStorage extends BaseFileCache {

	public ScoreRulesStorage(StorageHost storageHost) {
		super(storageHost);
	}	
	
	public void saveScoreRules(String text) throws IOException {
		if ( StringUtils.isBlank(text) )
			return;

		String fileName = "score_rules";
		writeFile(text, fileName);
	}
	
	public String loadScoreRules() throws IOException {
		String fileName = "score_rules";
		return readFile(fileName);
	}		
	
	public void saveAppPa(String text) throws IOException {
		if ( StringUtils.isBlank(text) )
			return;

		String fileName = "apppa";
		writeFile(text, fileName);
	}
	
	public String loadAppPa() throws IOException {
		String fileName = "apppa";
		return readFile(fileName);
	}		
}
