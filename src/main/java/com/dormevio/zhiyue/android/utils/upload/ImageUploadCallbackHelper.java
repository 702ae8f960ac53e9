package com.dormevio.zhiyue.android.utils.upload;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.apache.http.HttpException;

/**
 * Uploads the images of a post through the model's image upload (to the image storage); the
 * answer's message is the new image's id.
 */
public class ImageUploadCallbackHelper implements ImageProcessor {
	final ZhiyueModel model;

	public ImageUploadCallbackHelper(ZhiyueModel model) {
		this.model = model;
	}

	@Override
	public Object upload(String path, int rotate) throws HttpException, ApiException {
		return model.getQiniuUploadManager().upload(path, rotate);
	}
}
