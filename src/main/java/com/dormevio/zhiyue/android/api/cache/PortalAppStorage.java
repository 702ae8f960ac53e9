/*
 * Holds three separate caches in fixed files: "portal_apps" (read back by read()), "portal_all"
 * and "bookmark_apps". Each save returns "" for blank input, otherwise it overwrites its file and
 * returns the name. Each load reads the matching file.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.data.cache.host.StorageHost;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class PortalAppStorage extends BaseFileCache {
	
	public PortalAppStorage(StorageHost storageHost) {
		super(storageHost);
	}	
	
	/**
	 * Loader for savePortalApps; unlike the other two loaders, its name has no load prefix.
	 */
	public String read() throws IOException {
		String fileName = "portal_apps";
		return readFile(fileName);
	}
	
	public String savePortalApps(String portalApps) throws IOException {
		if ( StringUtils.isBlank(portalApps) )
			return "";
		
		String fileName = "portal_apps";
		writeFile(portalApps, fileName);
		return fileName;
	}
	
	public String loadPortalAll() throws IOException {
		String fileName = "portal_all";
		return readFile(fileName);		
	}
	
	public String savePortalAll(String portalAll) throws IOException {
		if ( StringUtils.isBlank(portalAll) )
			return "";
		
		String fileName = "portal_all";
		writeFile(portalAll, fileName);
		return fileName;
	}	
	
	public String loadBookmarkApps() throws IOException {
		String fileName = "bookmark_apps";
		return readFile(fileName);		
	}
	
	public String saveBookmarkApps(String bookmarkApps) throws IOException {
		if ( StringUtils.isBlank(bookmarkApps) )
			return "";
		
		String fileName = "bookmark_apps";
		writeFile(bookmarkApps, fileName);
		return fileName;
	}		
}
