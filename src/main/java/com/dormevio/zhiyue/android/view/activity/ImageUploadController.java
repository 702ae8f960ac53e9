/*
 * Controls the vertical picker, whose add and extra buttons are rewired whenever updateButtons
 * runs. Each button gets one of three listener instances: the limit toast, the picker opener or
 * the preview handler. The listener passed in hears about taps from the add and limit handlers.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

public class ImageUploadController extends AlbumPicker {


    /**
     * These handlers are created once per controller and reused, so rewiring only swaps which
     * instance a button holds.
     */
    View.OnClickListener limitClickListener = new ImageLimitClickListener(this);
    View.OnClickListener addClickListener = new AddImageSelectClickListener(this);

    View.OnClickListener previewClickListener = new PreviewButtonClickListener(this);

    String TAG = "ImageUploadController";
    View addButton;
    View extraButton;
    ImageButtonListener listener;

    View footerView;

    /**
     * The remove button is kept as extraButton and may be null. updateButtons runs at the end so
     * both buttons have handlers from the start.
     */
    public ImageUploadController(ZhiyueActivity activity, SystemManagers sysMgr, ImageLoader imageLoader, View addButton, View removeButton, LinearLayout containerLayout, int imageWidth, int imageHeight, Boolean allowVideo,
                                 int maxSize, int imageSize, AlbumPicker.AlbumCountListener albumCountListener, ImageButtonListener listener, View footerView) {
        super(activity, sysMgr, imageLoader, containerLayout, maxSize, imageSize, allowVideo, imageWidth, imageHeight, albumCountListener, 2);
        this.addButton = addButton;
        this.extraButton = removeButton;
        this.listener = listener;
        this.footerView = footerView;
        updateButtons();
    }

    @Override
    protected void updateButtons() {
        // Only a full selection whose first item is an image disables adding. Example: maxSize 9
        // with 9 images puts the limit handler on the add button, but 9 items led by a video keep
        // the picker opener.
        if (selectedImageInfos.size() > 0) {
            ImageDraftImpl.TYPE type = selectedImageInfos.get(0).getType(); // 选中的第一张
            if (type == ImageDraftImpl.TYPE.IMAGE) { // 图片
                if (selectedImageInfos.size() >= maxSize) {
                    addButton.setOnClickListener(limitClickListener);
                    // On these screens the extra button still previews when the limit is reached;
                    // on other screens it gets the limit toast as well.
                    if (activity instanceof ArticleForumNewActivity || activity instanceof OrderCommentsActivity
                            || activity instanceof VipMessageCenterActivity || activity instanceof CommentActivity
                            || activity instanceof ArticleForumActivity) {
                        if (extraButton != null) {
                            extraButton.setOnClickListener(previewClickListener);
                        }
                    } else {
                        if (extraButton != null) {
                            extraButton.setOnClickListener(limitClickListener);
                        }
                    }
                } else {
                    addButton.setOnClickListener(addClickListener);
                    if (extraButton != null) {
                        extraButton.setOnClickListener(previewClickListener);
                    }
                }
            } else {
                addButton.setOnClickListener(addClickListener);
                if (extraButton != null) {
                    extraButton.setOnClickListener(previewClickListener);
                }
            }

        } else {
            addButton.setOnClickListener(addClickListener);
            if (extraButton != null) {
                extraButton.setOnClickListener(previewClickListener);
            }

        }
    }

    /**
     * Receives the tapped view from the add and limit handlers.
     */
    public interface ImageButtonListener {
        void onImageButtonClick(View v);
    }
}
