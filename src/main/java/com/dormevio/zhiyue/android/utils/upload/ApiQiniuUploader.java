package com.dormevio.zhiyue.android.utils.upload;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;

import org.apache.http.HttpException;

/**
 * Uploads the images of a chat (task) to the image storage and sends each as a chat message.
 * next is the chat's paging cursor when the upload started.
 */
public class ApiQiniuUploader implements ImageProcessor {
	final ZhiyueApi api;
	final QiniuUploadManager uploadManager;
	final String next;
	final String taskId;

	public ApiQiniuUploader(ZhiyueApi api, QiniuUploadManager uploadManager, String next, String taskId) {
		this.api = api;
		this.uploadManager = uploadManager;
		this.next = next;
		this.taskId = taskId;
	}

	/**
	 * Puts the image into the storage, then sends it as a message of the chat; the answer is the
	 * chat's MpMessageBvo.
	 */
	@Override
	public Object upload(String path, int rotate) throws HttpException, ApiException {
		String imageId = uploadManager.upload(path, rotate).getMessage();
		return api.uploadMpImage(imageId, next, taskId);
	}
}
