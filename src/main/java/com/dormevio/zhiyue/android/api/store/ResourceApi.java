package com.dormevio.zhiyue.android.api.store;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.apache.http.HttpException;

/**
 * Audio files: downloaded into the store's folder once, and uploaded voice recordings.
 */
public class ResourceApi extends StoreApi {

    public ResourceApi(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient);
    }

    /** The audio at {@code url}, downloaded on first use; null when it could not be fetched. */
    public File getAudio(String url) throws HttpException {
        File file = new File(new File(storageHost.getRootDir(), "audio"), name(Integer.toHexString(url.hashCode())));
        if (file.exists() && file.length() > 0) {
            return file;
        }
        file.getParentFile().mkdirs();
        boolean done = false;
        try (OutputStream out = new FileOutputStream(file)) {
            done = apiClient.getStream(url, out, null);
        } catch (IOException e) {
            Logger.e("ResourceApi", "audio not saved", e);
        }
        if (!done) {
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Sends a recorded voice comment; the answer is the comment it became. Named after what the audio
     * comment uploaders (AudioCommentUploader, AudioCommentCallback) pass through ZhiyueModel, in order.
     * The recording's bytes go to the storage first, as images do; the comment names the key they are kept under.
     */
    public CommentBvo uploadAudio(String audioFile, String commentType, String duration, String articleId, String commentId,
                                  String text, String areaId, String entry) throws HttpException, ApiException {
        QiniuMeta meta = apiClient.getQiniuInfo();
        String key = apiClient.uploadQiniuFile(audioFile, meta.getTargetName() + "." + new File(audioFile).getName(),
                meta.getToken()).getKey();
        return apiClient.call("uploadAudio", CommentBvo.class, "audioFile", key, "commentType", commentType, "duration", duration,
                "articleId", articleId, "commentId", commentId, "text", text, "areaId", areaId, "entry", entry);
    }
}
