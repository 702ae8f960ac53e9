/*
 * Guide step that lets the user set an avatar. setupContent shows the current avatar if there is
 * one, builds the image picker and centres a 130dp square area that opens the picker when tapped.
 * Picked images come back in onActivityResult under the picker's two request codes, and each one
 * is sent to a 120x120 crop under code 209. The crop result is uploaded either from its bitmap
 * extra or after its URI is loaded into a bitmap. PortraitUploadCallback then shows the image and
 * stores the returned URL that getPortraitUrl exposes.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ImageCropUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImagePicker2;
import com.dormevio.zhiyue.android.view.activity.ImagePickerDialog;
import com.dormevio.zhiyue.android.view.task.AvatarUploadTask;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.io.File;
import java.util.List;

public class FragmentGuidePortrait extends FragmentGuideBase {

    ImagePickerDialog imageChooser;
    /**
     * The same picker instance is used to build the dialog and to decode results in
     * onActivityResult.
     */
    ImagePicker2 imagePicker;

    RoundImageView portraitView;
    /**
     * Stays null until an upload succeeds with a bitmap; PortraitUploadCallback writes it.
     */
    String portraitUrl;

    @Override
    protected void setupContent(FrameLayout container, TextView contentView) {
        super.setupContent(container, contentView);
        contentView.setText("设置头像让更多人记住你");

        View contentLayout = View.inflate(getActivity(), R.layout.content_fragment_portrait, null);
        // The listener is on the whole content layout, so a tap anywhere in the square opens the
        // picker.
        contentLayout.setOnClickListener(new PortraitClickListener(this));
        portraitView = (RoundImageView) contentLayout.findViewById(R.id.riv_cfp_portrait);
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
        if (zhiyueModel != null) {
            User user = zhiyueModel.getUser();
            if (null != user) {
                String userIamgeUrl = user.getAvatar();
                if (!TextUtils.isEmpty(userIamgeUrl)) {
                    ImageLoader.getInstance().display(userIamgeUrl, portraitView);
                }
            }
        }
        // imageChooser must exist before any tap, because PortraitClickListener calls it directly.
        initImageChooser();
        // The content is 130dp on each side and centred in the container.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), 130.0F),
                DisplayUtils.dpToPx(getActivity(), 130.0F));
        contentParams.gravity = Gravity.CENTER;
        container.addView(contentLayout, contentParams);
    }

    private void initImageChooser() {
        // 207 and 208 are the request codes handed to the picker; onActivityResult matches these
        // same values to read the picked images.
        imagePicker = new ImagePicker2(getActivity(), ZhiyueApplication.getInstance().getDownloadManager(),
                207, 208);
        imageChooser = new ImagePickerDialog(getActivity(), imagePicker);
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results that arrive once the fragment is detached or its activity is finishing,
        // since the crops and toasts below need a live activity.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if (requestCode == 208
                || requestCode == 207) {
            if (resultCode == Activity.RESULT_OK) {
                List<ImageDraftImpl> imageDrafts = imagePicker.getPickedImages(requestCode, resultCode, data);
                if (imageDrafts != null) {
                    // Each non-null draft starts its own crop, while each null entry shows a
                    // pick-failure toast instead.
                    for (ImageDraftImpl imageDraft : imageDrafts) {
                        if (imageDraft != null) {
                            // Crops the image to 120x120, and the result comes back under 209,
                            // which the branch below handles.
                            ImageCropUtils.cropImage(getActivity(), new File(imageDraft.getPath()), 120, 120,
                                    209);
                        } else {
                            ToastUtils.showToast(getActivity(), "选择图片失败");
                        }
                    }
                }
            }
        } else if (requestCode == 209) {
            if (data != null) {
                Bundle extras = data.getExtras();
                Uri uri = data.getData();
                // The bitmap extra is preferred over the URI. If the extras bundle exists but
                // holds no bitmap, uploadPortrait returns false and the failure toast shows
                // without the URI being tried.
                if (extras != null) {
                    Bitmap bitmap = extras.getParcelable("data");
                    if (uploadPortrait(bitmap)) {
                        return;
                    }
                } else if (uri != null) {
                    if (StringUtils.isNotBlank(uri.toString())) {
                        try {
                            // Loads the URI into a bitmap asynchronously, and PortraitLoadListener
                            // uploads it when it is ready. An exception while starting the load
                            // falls through to the failure toast.
                            ImageLoader.getInstance().displayWithListener(getContext(), uri.toString(), new PortraitLoadListener(this));
                            return;
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            // Reached for every crop result that started neither an upload from the bitmap extra
            // nor a load of the URI.
            ToastUtils.showToast(getActivity(), "截取图片失败");
        }
    }

    /**
     * Returns whether an upload was started, which lets the caller decide whether to show the
     * failure toast. The upload runs as a task with the app's upload token and reports to
     * PortraitUploadCallback.
     */
    final boolean uploadPortrait(Bitmap bitmap) {
        if (bitmap != null) {
            new AvatarUploadTask(ZhiyueApplication.getInstance().getModel(), bitmap, ZhiyueApplication.getInstance()
                    .getDownloadManager().getUploadToken(), false)
                    .setCallback(new PortraitUploadCallback(this)).execute();
            return true;
        }
        return false;
    }

}
