/*
 * Uploads images, text and videos to Qiniu using an upload token and target-name prefix held in a
 * shared QiniuMeta, which updateQiniuInfo refetches from ZhiyueApi shortly before it expires.
 * Image and text uploads refresh the meta themselves, run synchronously through ZhiyueApi and
 * throw on failure. Image names are built from the target name, the dimensions, a file-type code
 * and the running counter pos, and a rotated image is uploaded first and then rotated server-side
 * into a second name. Video uploads go through the Pili short-video uploader and report through an
 * OnVideoUploadListener instead of a return value.
 */
package com.dormevio.zhiyue.android.model.manager;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import org.apache.http.HttpException;
import org.json.JSONObject;

public class QiniuUploadManager {

	private static final String TAG  = "Qiniu";

	ZhiyueApi zhiyueApi;

	/**
	 * Wall-clock millisecond deadlines after which updateQiniuInfo refetches the image meta and
	 * the video meta; 0 forces a fetch on first use.
	 */
	long expireTime = 0, videoExpireTime = 0;

	/**
	 * Appended to every generated name so repeated uploads of the same size and type get distinct
	 * keys; reduced modulo 10000 on each meta refresh.
	 */
	long pos = 1000;

	public QiniuUploadManager(ZhiyueApi zhiyueApi) {
		super();
		this.zhiyueApi = zhiyueApi;
	}

	QiniuMeta meta;

	public ActionMessage upload(String file, int rotate) throws HttpException, ApiException {
        // Only the bounds are decoded, so width and height come from the file header; a null
        // result means the file could not be read and becomes an ApiException.
        BitmapFactory.Options opts = BitmapUtils.decodeImageBounds(file);
        if (opts == null) {
            throw new ApiException("");
        }
        return new ActionMessage(0, upload(file, opts.outWidth, opts.outHeight, rotate));
	}
	
	public String upload(String file, int width, int height, int rotate) throws HttpException, ApiException {

		updateQiniuInfo("");

		if (meta == null || file == null) {
			throw new ApiException("");
		}
		
		Logger.d(TAG, "get meta");

		// For target name T, an 800x600 jpg and pos 1000 this yields T.800.600.0.1000 and leaves
		// pos at 1001.
		String imageName = meta.getTargetName() + "." + width + "." + height
				+ "." + genImageType(file) + "." + pos++;
		Logger.e(TAG, "QiniuUploadManager imageName : " + imageName);

		QiniuUploadResult uploadFile = zhiyueApi.uploadImageToQiniu(file,
				imageName, meta.getToken());
		if (uploadFile == null || StringUtils.isBlank(uploadFile.getKey())) {
			throw new HttpException("");
		}

		Logger.d(TAG, "upload to qiniu");
		
		// For 90 and 270 the dimensions are swapped so the second name describes the rotated
		// image, e.g. T.600.800.0.1001.
		if(rotate > 0){
			if(rotate == 90 || rotate == 270){
				int tmp = width;
				width = height;
				height = tmp;
			}
			String newImageName = meta.getTargetName() + "." + width + "." + height
					+ "." + genImageType(file) + "." + pos++;
			Logger.e(TAG, "QiniuUploadManager newImageName : " + newImageName);
			try{
				ActionMessage changeImage = zhiyueApi.rotateQiniuImage(
						imageName, rotate + "", newImageName);
				Logger.d(TAG, "rotated");
				// A non-zero code, a null reply or any exception falls back to the unrotated name,
				// so a failed rotation never fails the upload.
				if(changeImage != null && changeImage.getCode() == 0){
					return newImageName;
				}else{
					return imageName;
				}
			}catch(Exception e){
				return imageName;
			}
		}else{
			return imageName;	
		}
	}

	/**
	 * 上传文字
	 */
	public String uploadText(String content, String name) throws HttpException, ApiException {
		updateQiniuInfo("");
		if (meta == null || content == null) {
			throw new ApiException("");
		}
		Logger.d(TAG, "get meta Token:"+meta.getToken());
		QiniuUploadResult uploadFile = zhiyueApi.uploadTextToQiniu(content,
				name, meta.getToken());
		if (uploadFile == null || StringUtils.isBlank(uploadFile.getKey())) {
			throw new HttpException("");
		}
		Logger.d(TAG, "upload text to qiniu");
		return uploadFile.getKey();
	}

	/**
	 * Case-sensitive suffix match: jpg 0, png 1, gif 2, mp4 3; anything else, including .JPG, maps
	 * to 0.
	 */
	private int genImageType(String filePath) {
		if(filePath.endsWith(".jpg")){
			return 0;
		}else if(filePath.endsWith(".png")){
			return 1;
		}else if(filePath.endsWith(".gif")){
			return 2;
		}else if(filePath.endsWith(".mp4")){
			return 3;
		}
		return 0;
	}
	
	/**
	 * An empty path selects the image meta and expireTime, any other path the video meta for that
	 * file and videoExpireTime. Deadlines sit 300 seconds before the server expiry: expireSeconds
	 * 3600 fetched at time t gives t + 3,300,000 ms. Meta is cleared before the fetch, so if the
	 * fetch throws, meta stays null and later uploads fail the null check.
	 */
	public void updateQiniuInfo(String filePath) throws HttpException, ApiException{
		long timeInterval = System.currentTimeMillis();
		if(TextUtils.isEmpty(filePath)) {
			if (timeInterval >= expireTime) {
				meta = null;
				meta = getQiniuInfo();
				if (meta != null) {
					expireTime = timeInterval + (meta.getExpireSeconds() - 300L) * 1000L;
					pos = pos % 10000;
				}
			}
		}else{
			if (timeInterval >= videoExpireTime) {
				meta = null;
				meta = getQiniuInfo(filePath);
				if (meta != null) {
					videoExpireTime = timeInterval + (meta.getVideoExpireSeconds() - 300L) * 1000L;
					pos = pos % 10000;
				}
			}
		}
	}
	private QiniuMeta getQiniuInfo() throws HttpException, ApiException {
		return zhiyueApi.getQiniuInfo();
	}
	
	private QiniuMeta getQiniuInfo(String filePath) throws HttpException, ApiException {
		return zhiyueApi.getQiniuInfo(filePath);
	}

	public interface OnVideoUploadListener{
		public void success(String url);

		public void failed(String error);

		void progress(String path, double percent);
	}

	/**
	 * Does not refresh meta itself; it uses the video target name and token from whatever meta was
	 * loaded earlier, e.g. by updateQiniuInfo(file).
	 */
	public void uploadVideo(final String file, int width , int height ,final int rotate , final OnVideoUploadListener listener){
		Logger.d(TAG , "uploadVideo file:" + file);

		if ((meta == null || file == null)) {
			if(listener!=null){
				Logger.d(TAG , "uploadVideo file not exist");
				listener.failed("file not exist");
				return;
			}
		}

		if(rotate == 90 || rotate == 270){
			int tmp = width;
			width = height;
			height = tmp;
		}
		final String videoName = meta.getVideoTargetName() + "." + width + "." + height
				+ "." + genImageType(file) + "." + pos++;
		Logger.d(TAG , "uploadVideo videoName : " + videoName);

		PLUploadSetting settings = new PLUploadSetting();
		//视频上传
		PLShortVideoUploader plShortVideoUploader = new PLShortVideoUploader(ZhiyueApplication.getInstance() ,settings);
		plShortVideoUploader.setUploadProgressListener(new UploadProgressListener(listener));
		plShortVideoUploader.setUploadResultListener(new PLUploadResultListener() {
			@Override
			public void onUploadVideoSuccess(JSONObject jsonObject) {
				Logger.d(TAG, "uploadVideo PLShortVideoUploader onUploadVideoSuccess ");
				if (listener != null) {
					// A non-blank key is reported as the result; with no key and no error the
					// locally generated videoName is reported, otherwise the error text goes to
					// failed.
					String hash = jsonObject.optString("hash");
					String key = jsonObject.optString("key");
					String error = jsonObject.optString("error");
					Logger.d(TAG, "hash: " + hash + "  key: " + key + "  error: " + error);
					if (StringUtils.isNotBlank(key)) {
						listener.success(key);
					} else {
						if(StringUtils.isBlank(error)) {
							listener.success(videoName);
						} else {
							listener.failed(error);
						}
					}
				}
			}

			@Override
			public void onUploadVideoFailed(int i , String s) {
				Logger.d(TAG , "onUploadVideoFailed  i : " + i + "   s : " + s);
				if(listener!=null){
					listener.failed(s);
				}
			}
		});

		plShortVideoUploader.startUpload(file , videoName , meta.getVideoToken());
	}

	private class UploadProgressListener implements PLUploadProgressListener {
		OnVideoUploadListener listener;
		public UploadProgressListener(OnVideoUploadListener listener) {
			this.listener = listener;
		}
		@Override
		public void onUploadProgress(String uploadKey, double percent) {
			Logger.d(TAG, "uploadKey:" + uploadKey + "   percent:" + percent);
			if(listener!=null ){
				listener.progress(uploadKey, percent);
			}
		}
	}
}
