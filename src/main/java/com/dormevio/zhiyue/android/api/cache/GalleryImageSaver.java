/*
 * Copies a downloaded image into a subfolder of a given directory and registers the copy with
 * MediaStore so it shows in the gallery. Results are reported to the user through toasts. The
 * constructor tries to create the folder, and saveImageToGallery creates it again if needed.
 */
package com.dormevio.zhiyue.android.api.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ActivityInjector;

import java.io.File;

public class GalleryImageSaver {
	
	File saveDir;
	String subDirName;
	
	/**
	 * Exceptions here are swallowed; saveImageToGallery checks and creates the folder again before
	 * copying.
	 */
	public GalleryImageSaver(File saveDir, String subDirName) {
		try {
			this.saveDir = saveDir;
			this.subDirName = subDirName;
		
			File targetPath = new File(saveDir, subDirName);
			if ( !targetPath.exists() )
				targetPath.mkdirs();
		} catch (Exception e) {
		}
	}
	
	public void saveImageToGallery(Context context, String path, String name) {
		if ( path == null ) 
			return;
		
		try {
			File f = new File(path);
			if ( !f.exists() ) {
				ToastUtils.showToast(context, "图片暂未下载成功");
				return;
			}
			
			// mkdirs can fail without throwing, so existence is checked a second time and a toast
			// replaces the copy.
			File targetPath = new File(saveDir, subDirName);
			if ( !targetPath.exists() )
				targetPath.mkdirs();
				
			if ( !targetPath.exists() ) {
				ToastUtils.showToast(context, "无法成功访问存储设备");
				return;
			}
			
			File f2 = new File(targetPath, name);
			FileUtils.copyFile(f, f2);
			
			ContentResolver cr = context.getContentResolver();
			if (cr != null) {
				// The MIME type is recorded as JPEG for every source, and DATE_MODIFIED is in
				// seconds, hence the division by 1000.
				ContentValues values = new ContentValues(6);
				values.put(MediaStore.Images.Media.TITLE, name);
				values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				values.put(MediaStore.Images.Media.DATA, f2.getPath());
				values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
				values.put(MediaStore.Images.Media.SIZE, f2.length());
				
				cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				
				ToastUtils.showNotice(context, String.format(context.getString(R.string.save_image_success_notice), f2.getPath()));
			} else {
				ToastUtils.showToast(context, "保存失败");
			}
		} catch (Exception e) {
			// Any failure while copying or inserting shows a failure toast and passes the source
			// path to reportError.
			ToastUtils.showToast(context, "保存失败");
			ActivityInjector.reportError("copy " + path);
		}
	}
}
