package com.dormevio.zhiyue.android.view.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Uploads a picture for the user's avatar: the bitmap is written as a JPEG into the upload folder,
 * sent to the image store, and, with updateUser, made the user's avatar at once. The callback gets
 * the bitmap, the server's message when it refused the avatar, the stored image's key and the error.
 */
public class AvatarUploadTask extends AsyncTask<Void, Void, String> {

	/** Hears the upload's end. */
	public interface AvatarUploadCallback {
		void onUploadFinished(Bitmap bitmap, String message, String portraitUrl, Exception e);
	}

	private static final String TAG = "AvatarUploadTask";

	final ZhiyueModel model;
	final Bitmap bitmap;
	final File uploadDir;
	final boolean updateUser;
	AvatarUploadCallback callback;
	String message;
	Exception error;

	public AvatarUploadTask(ZhiyueModel model, Bitmap bitmap, File uploadDir, boolean updateUser) {
		this.model = model;
		this.bitmap = bitmap;
		this.uploadDir = uploadDir;
		this.updateUser = updateUser;
	}

	public AvatarUploadTask setCallback(AvatarUploadCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected String doInBackground(Void... params) {
		File file = new File(uploadDir, "avatar_" + System.currentTimeMillis() + ".jpg");
		try {
			uploadDir.mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			String key = model.uploadImage(file.getAbsolutePath(), 0).getMessage();
			if (updateUser) {
				ResultMessage result = model.updateUserAvatar(key);
				if (result == null || result.getResult() != 0) {
					message = result == null ? "" : result.getMessage();
				}
			}
			return key;
		} catch (Exception e) {
			Logger.e(TAG, "upload", e);
			error = e;
			return null;
		} finally {
			file.delete();
		}
	}

	@Override
	protected void onPostExecute(String key) {
		if (callback != null) {
			callback.onUploadFinished(error == null ? bitmap : null, message, key, error);
		}
	}
}
