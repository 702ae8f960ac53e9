package com.dormevio.zhiyue.android.utils.upload;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Uploads one prepared image file (turned by rotate degrees) and returns the server's answer.
 */
public interface ImageProcessor {
	Object upload(String path, int rotate) throws IOException, HttpException, ApiException, NetworkException;
}
