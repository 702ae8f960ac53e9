/*
 * Caches task text in "mptask_<taskId>" and list text per channel and sub channel. Blank values
 * are skipped on save, and each load reads the same derived name.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class MpStorage extends BaseFileCache {
	
	public MpStorage(StorageHost storageHost) {
		super(storageHost);
	}
	
	public void saveMpTask(String taskId, String value) throws IOException {
		if ( StringUtils.isBlank(value) )
			return;
		
		String fileName = "mptask_" + taskId;
		writeFile(value, fileName);
	}
	
	public String loadMpTask(String taskId) throws IOException {
		String fileName = "mptask_" + taskId;
		return readFile(fileName);
	}	
	
	public void saveMpList(String channel, String value, String channelSub) throws IOException {
		if ( StringUtils.isBlank(value) )
			return;
		
		writeFile(value, getFileName(channel, channelSub));
	}
	
	public String loadMpList(String channel, String channelSub) throws IOException {
		return readFile(getFileName(channel, channelSub));
	}	
	
	/**
	 * A blank or "0" channel drops the channel prefix, giving "mplist" or "mplist_<sub>".
	 * Otherwise the channel leads: channel "5" gives "5_mplist_x" with sub "x", and "5_mplist"
	 * with a blank sub.
	 */
	private String getFileName(String channel, String channelSub) {
		String fileName;
		
		if (StringUtils.isBlank(channel) || StringUtils.equals(channel, "0")) {
			if (StringUtils.isBlank(channelSub)) {
				fileName = "mplist";
			} else {
				fileName = "mplist_" + channelSub;
			}
		} else {
			if (StringUtils.isBlank(channelSub)) {
				fileName = channel + "_mplist";
			} else {
				fileName = channel + "_mplist_"	+ channelSub;
			}
		}
		
		return fileName;
	}	

}
