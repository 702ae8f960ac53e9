/*
 * Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo): uploads a video to the
 * storage. The storage here is the one at the app's upload address (ImageUrlBuilder.uploadUrl),
 * which takes the same form upload as the images (a multipart POST of token, key and file). The
 * file goes there under the key and token handed in, with its progress told as it is sent; the
 * storage's answer ends the upload on the main thread: its key, or its error (a token it did not
 * hand out). A missing file fails with STATUS_NO_FILE, an unreachable storage with
 * STATUS_UNAVAILABLE.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class PLShortVideoUploader {
    /** The storage service can't be reached. */
    public static final int STATUS_UNAVAILABLE = -1004;
    /** The file to upload does not exist. */
    public static final int STATUS_NO_FILE = -1005;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        this.progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        this.resultListener = listener;
    }

    /** Uploads file under key with the upload token. */
    public void startUpload(final String file, final String key, String token) {
        if (file == null || !new File(file).isFile()) {
            fail(STATUS_NO_FILE, "no such file: " + file);
            return;
        }
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", String.valueOf(token)).addFormDataPart("key", String.valueOf(key))
                .addFormDataPart("file", key, new FileBody(new File(file), key)).build();
        Request request = new Request.Builder().url(ImageUrlBuilder.uploadUrl()).post(form).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(STATUS_UNAVAILABLE, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                JSONObject answer;
                try {
                    answer = new JSONObject(body);
                } catch (JSONException e) {
                    fail(response.code(), body);
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(response.code(), answer.optString("message", body));
                    return;
                }
                final JSONObject result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListener != null) {
                            resultListener.onUploadVideoSuccess(result);
                        }
                    }
                });
            }
        });
    }

    private void fail(final int status, final String error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    resultListener.onUploadVideoFailed(status, error);
                }
            }
        });
    }

    /** The file's bytes, telling the progress (0..1) as they are written. */
    private final class FileBody extends RequestBody {
        private final File file;
        private final String key;

        FileBody(File file, String key) {
            this.file = file;
            this.key = key;
        }

        @Override
        public MediaType contentType() {
            return MediaType.get("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long length = Math.max(1, file.length());
            long sent = 0;
            try (Source source = Okio.source(file)) {
                for (long read; (read = source.read(sink.getBuffer(), 64 * 1024)) != -1; ) {
                    sink.emit();
                    sent += read;
                    final double percent = (double) sent / length;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressListener != null) {
                                progressListener.onUploadProgress(key, percent);
                            }
                        }
                    });
                }
            }
        }
    }
}
