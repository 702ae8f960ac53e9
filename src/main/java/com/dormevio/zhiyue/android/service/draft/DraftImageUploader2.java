/*
 * Turns one image draft into an upload result. A remote image is passed straight through. A local
 * file is checked, recompressed into the cache directory unless it is a GIF, sent through the
 * ImageProcessor, and then the temporary copy is deleted. IOException, HttpException, ApiException
 * and NetworkException come back as negative codes inside ImagePostResult rather than being
 * thrown. An upload answered with a non-blank ActionMessage rewrites the draft's path and marks it
 * non-local, so a later call on the same draft takes the pass-through branch.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.upload.ImageProcessor;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpException;

public class DraftImageUploader2 {

    /**
     * postResult holds the outcome in most cases; rawResult is set only when the processor returns
     * something other than an ActionMessage, and then postResult stays null.
     */
    public class UploadResult {
        public ImagePostResult postResult;
        public Object rawResult;
    }

    final String cacheDir;
    final ImageProcessor imageProcessor;

    public DraftImageUploader2(String cahceDir, ImageProcessor imageProcessor) {
        this.cacheDir = cahceDir;
        this.imageProcessor = imageProcessor;
    }

    /**
     * Decodes the image scaled against a 720 by 720 bound and saves it under dir with quality 85;
     * returns null when decoding yields no bitmap.
     */
    static public File compressImage(String dir, File file) throws IOException {
        Bitmap bm = BitmapUtils.decodeScaledBitmap(file.getAbsolutePath(), 720, 720);
        if (bm != null) {
            // The millisecond timestamp makes repeated compressions of the same name unlikely to
            // share a path, e.g. photo.png becomes photo.png<millis>.compress.jpg.
            String savePath = dir + file.getName() + System.currentTimeMillis() + ".compress.jpg";
            File savefile = new File(savePath);
            FileUtils.saveBitmap(bm, savefile, 85);
            bm.recycle();
            return savefile;
        }
        return null;
    }

    /**
     * Returns false only when the file's decoded header reports image/gif, so GIFs are uploaded as
     * they are; a null file, a blank path or an unreadable header all yield true.
     */
    static public boolean shouldCompress(File file) {
        if (file != null && StringUtils.isNotBlank(file.getAbsolutePath())) {
            BitmapFactory.Options options = BitmapUtils.getBitmapOptions(file.getAbsolutePath());
            if (options != null) {
                if (StringUtils.equals("image/gif", options.outMimeType))
                    return false;
            }
        }
        return true;
    }

    public UploadResult uploadImage(ImageDraftImpl image) {
        UploadResult result = new UploadResult();
        String path = image.getPath();
        if (!image.isLocal()) {
            // Remote images need no upload: the existing path is returned as the message with code
            // 0 and size 0.
            result.postResult = new ImagePostResult(new ActionMessage(0, image.getPath()), 0);
        } else {
            ActionMessage msg = null;
            // Stays -1 for every failure detected before the file length is known.
            long size = -1l;
            File file = null;
            boolean shouldCompress = false;
            try {
                file = new File(path);
                if (!file.exists()) {
                    // Codes used by this method: -4 missing file, -3 decode failure, -6 null
                    // upload result or read error, -1 HTTP, -2 API, -5 no network.
                    msg = new ActionMessage(-4, "图片不存在");
                    result.postResult = new ImagePostResult(msg, size);
                    return result;
                }
                shouldCompress = shouldCompress(file);
                if (shouldCompress) {
                    // From here file may point at the compressed copy; the draft's own file is not
                    // modified.
                    file = compressImage(cacheDir, file);
                }

                if (file == null) {
                    msg = new ActionMessage(-3, "解码图片失败");
                    result.postResult = new ImagePostResult(msg, size);
                    return result;
                }

                // The size reported is that of the file actually uploaded, which is the compressed
                // copy when one was made.
                size = file.length();
            } catch (IOException e1) {
                e1.printStackTrace();
                ActivityUtils.ActivityInjector.logError("write/delete " + path);
                msg = new ActionMessage(-3, "解码图片失败");
                result.postResult = new ImagePostResult(msg, size);
                return result;
            }

            try {
                Object uploadResult = imageProcessor.upload(file.getAbsolutePath(), image.getRotate());
                if (uploadResult == null) {
                    msg = new ActionMessage(-6, "图片上传失败");
                } else {
                    if (uploadResult instanceof ActionMessage) {
                        ActionMessage message = (ActionMessage) uploadResult;

                        result.postResult = new ImagePostResult(message, size);
                        String path2 = message.getMessage();
                        // The returned message text becomes the draft's path, and the draft is
                        // marked remote, whenever that text is non-blank.
                        if (image != null && StringUtils.isNotBlank(path2)) {
                            image.setLocal(false);
                            image.setPath(path2);
                        }
                    } else {
                        result.rawResult = uploadResult;
                    }
                    // Returning here still runs the finally block, so the compressed copy is
                    // removed on this path too.
                    return result;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
                ActivityUtils.ActivityInjector.logError("write/delete " + path);
                msg = new ActionMessage(-6, "图片上传失败");
            } catch (HttpException e1) {
                e1.printStackTrace();
                msg = new ActionMessage(-1, "网络错误");
            } catch (ApiException e1) {
                e1.printStackTrace();
                msg = new ActionMessage(-2, "数据错误");
            } catch (NetworkException e) {
                e.printStackTrace();
                msg = new ActionMessage(-5, "网络不可用");
            } finally {
                // the compressed copy is temporary; the original image is kept
                if (shouldCompress) {
                    try {
                        deleteFile(file);
                    } catch (Exception e) {
                    }
                }
            }
            // Reached only for a null upload result or a caught exception, with msg set by that
            // branch.
            result.postResult = new ImagePostResult(msg, size);
        }

        return result;
    }

    /**
     * Ignores null or already missing files and swallows any error, so cleanup cannot replace the
     * upload outcome.
     */
    void deleteFile(File file) {
        try {
            if (file != null && file.exists())
                FileUtils.deleteFile(file);
        } catch (Exception e) {
        }
    }
}
