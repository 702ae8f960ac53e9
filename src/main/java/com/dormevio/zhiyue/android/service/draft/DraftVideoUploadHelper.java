/*
 * Uploads a video attached to a draft through a chain of callbacks. For a local video, upload
 * reads the size, rotation and bitrate, then either saves the cover straight away or transcodes
 * first. After saveThumbnail writes the cover as a JPEG, CoverSaveListener starts CoverUploadTask,
 * and on success CoverUploadListener calls uploadVideo2. A video that is not local is reported at
 * once through onVideoUploaded.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.qncamera.config.CameraPaths;
import com.dormevio.zhiyue.android.qncamera.config.TranscodeParams;
import com.dormevio.zhiyue.android.qncamera.edit.BitmapLoader;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

public class DraftVideoUploadHelper {
    /**
     * The draft's path is the cover image and its video path is the video file; transcodeVideo
     * overwrites its width, height and rotation with values read from the file.
     */
    ImageDraftImpl draft;
    final ZhiyueModel zhiyueModel;
    UploadCallback callback;
    Handler handler;
    Context context;
    /**
     * CoverUploadTask sets this to the uploaded cover's id; it is still null when upload reports a
     * video that is not local.
     */
    String imageId;
    String thumbUrl;

    public DraftVideoUploadHelper(Context context, ImageDraftImpl imageDraftImpl, UploadCallback callback) {
        this.context = context;
        this.draft = imageDraftImpl;
        this.callback = callback;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }


    public void upload() {
        // Null drafts and drafts that are not VIDEO return without any callback.
        if (draft == null) {
            return;
        }
        if (draft.getType() != ImageDraftImpl.TYPE.VIDEO) {
            return;
        }
        boolean local = draft.isLocal();
        Logger.d("DraftVideoUploadHelper", "upload local : " + local);
        if (!local) {
            if (callback != null) {
                // The summary is one tag line: video path v and cover path c give
                // "[video=v,img=c]\n".
                callback.onVideoUploaded(imageId, draft.getVideoPath(), "[video=" + draft.getVideoPath() + ",img=" + draft.getPath() + "]\n");
            }
        } else {
            transcodeVideo();
        }
    }

    /**
     * CoverSaveListener calls this once the cover file is on disk.
     */
    final void uploadCover(String path) {
        new CoverUploadTask(this, path).setCallback(new CoverUploadListener(this)).execute();
    }


    /**
     * 保存视频封面
     */
    public void saveThumbnail() {
        // The fixed name means each save replaces the previous cover file in the output folder.
        String thumbName = "thumb.jpg";
        savePicture(thumbName, draft.getPath(), new CoverSaveListener(this));
    }

    private void transcodeVideo() {
        Logger.d("DraftVideoUploadHelper", "doTranscode start");
        String videoPath = draft.getVideoPath();

        com.qiniu.pili.droid.shortvideo.PLMediaFile videoInfoReader = new com.qiniu.pili.droid.shortvideo.PLMediaFile(videoPath);
        int videoWidth = videoInfoReader.getVideoWidth();
        int videoHeight = videoInfoReader.getVideoHeight();
        int videoRotation = videoInfoReader.getVideoRotation();
        // Dividing by 1000 turns a reported 3,000,000 into 3000, which needs transcoding, while
        // 2,000,000 becomes 2000 and skips straight to the cover save.
        int bitrate = videoInfoReader.getVideoBitrate()/1000;
        Logger.d("DraftVideoUploadHelper", "doTranscode  videoWidth: " + videoWidth + "   videoHeight: " + videoHeight + "   videoRotation: "+videoRotation+"   bitrate: "+bitrate);
        videoInfoReader.release();
        // The values are copied before the bitrate check, so both branches upload with them.
        draft.setWidth(videoWidth);
        draft.setHeight(videoHeight);
        draft.setRotate(videoRotation);
        //检查码率是否满足要求，如果满足要求，不需要转码
        if (bitrate <= 2200) {
            saveThumbnail();
            return;
        }
        int dstWidth = 0;
        int dstHeight = 0;
        // A landscape video such as 1920x1080 targets 1280x720; a square or portrait video targets
        // 720x1280.
        if (videoWidth > videoHeight) {
            dstWidth = 1280;
            dstHeight = 720;
        } else {
            dstWidth = 720;
            dstHeight = 1280;
        }

        // The output name starts with the current time in milliseconds, so each transcode writes a
        // new file in the camera video folder.
        com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder videoTranscoder = new com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder(context, videoPath,
                CameraPaths.VIDEO_DIR
                        + System.currentTimeMillis() + "transcoder.mp4");
        boolean result = videoTranscoder.transcode(dstWidth, dstHeight, TranscodeParams.VIDEO_BITRATES[5], TranscodeParams.VIDEO_ROTATIONS[0], new VideoTranscodeCallback(this));
        // A true result only means the transcode started, and VideoTranscodeCallback continues the
        // flow. A false result ends the flow here with an empty failure message and a toast.
        if (result) {
            Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder 开始转码");
        } else {
            Logger.d("DraftVideoUploadHelper", "PLShortVideoTranscoder 转码失败");
            if (callback != null) {
                callback.fail("");
            }
            ToastUtils.show(context, "转码失败");
        }
    }


    final void uploadVideo2() {
        Logger.d("DraftVideoUploadHelper", "uploadVideo start");
        // The upload uses the width, height and rotation stored on the draft, and
        // VideoUploadCallback receives this helper.
        zhiyueModel.getQiniuUploadManager().uploadVideo(draft.getVideoPath(), draft.getWidth(), draft.getHeight(), draft.getRotate(), new VideoUploadCallback(this));
    }


    public void savePicture(String fileName, String imagePath, SaveCallback callback) {
        Logger.d("DraftVideoUploadHelper", "savePicture fileName:" + fileName + "   path:" + imagePath);
        BitmapLoader loader = new BitmapLoader(imagePath);
        // The callback runs synchronously and receives only the saved path; the bitmap is recycled
        // after it returns.
        Bitmap bitmap = loader.loadBitmap();
        String path;
        try {
            path = saveBitmap(fileName, bitmap);
            if (callback != null) {
                callback.success(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.fail();
            }
        }
        bitmap.recycle();
    }


    public String saveBitmap(String fileName, Bitmap bitmap) throws Exception {
        // Files go into a "cutt" folder under the download directory, which is created if it is
        // missing.
        String path = ZhiyueApplication.getInstance().getCurrentApp().getDownloadManager().getDownloadDir().getAbsolutePath() + "/cutt";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        path = path + "/" + fileName;
        FileOutputStream fos = new FileOutputStream(path);
        try {
            // Quality 100 is the highest JPEG quality. The finally block closes the stream even if
            // compress or flush throws, and the exception still reaches savePicture, which turns
            // it into fail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return path;
    }

    public interface SaveCallback {
        void success(String path);

        void fail();
    }


    /**
     * fail may get an empty message. onVideoUploaded gets the cover image id, the video file name
     * and a tag-line summary.
     */
    public static interface UploadCallback {
        void progress(String what, double percent);

        void fail(String msg);

        void onVideoUploaded(String imageId, String filename, String summary);
    }

}
