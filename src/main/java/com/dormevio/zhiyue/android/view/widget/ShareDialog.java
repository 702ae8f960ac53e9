/*
 * Offers share panels for posts and goods, and a once-a-day limit for a share prompt. The static
 * shouldShowShareDialog reads and writes the prompt's first and last show times in UserSettings,
 * and the static show forwards to CuttDialog.showPostListDialogFull. Instances inflate a prompt
 * layout with a close button, and the gallery constructor adds share and delete buttons next to
 * it. Both share paths open CuttDialog.showPostListDialog with channels from ShareChannelManager.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.view.activity.community.SmsShareInfo;
import com.dormevio.zhiyue.android.service.draft.ContribDestroyTask;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class ShareDialog extends Dialog {

    /** Told the id of a share that was made from the dialog. */
    public interface ShareDialogListener {
        /**
         * The gallery constructor passes its articleId here.
         */
        void onShareResult(String shareId);
    }

    /**
     * Kept for the show overloads, which use it for the inflater, the channel list and the status
     * bar height.
     */
    private Activity activity;

    /**
     * Three days: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which still fits in int arithmetic
     * before it widens to long.
     */
    static long expireMillis = 3 * 24 * 60 * 60 * 1000;
    /**
     * One day, 86,400,000 ms, is the shortest gap allowed between two prompts.
     */
    static long minIntervalMillis = 24 * 60 * 60 * 1000;

    /**
     * Returns true on the first call ever and records that time as both the first and the last
     * show. After that it returns true only while less than three days have passed since the first
     * show and a full day has passed since the last true result. Each true result updates the last
     * time. Example in milliseconds: first at T, true at T+25h, false at T+30h, false at T+73h.
     */
    public static boolean shouldShowShareDialog() {
        UserSettings mSettings = ZhiyueApplication.getInstance().getUserSettings();
        long mArticleViewTime = mSettings.getShareDialogFirstTime();
        long currTime = System.currentTimeMillis();
        // A stored first time of zero or below means no prompt has been recorded yet.
        if (mArticleViewTime <= 0) {
            long time = DateUtils.getCurrentTime();
            mSettings.setShareDialogFirstTime(time);
            mSettings.setShareDialogLastTime(time);
            return true;
        }

        if (currTime < mArticleViewTime + expireMillis
                && currTime >= mSettings.getShareDialogLastTime() + minIntervalMillis) {
            mSettings.setShareDialogLastTime(DateUtils.getCurrentTime());
            return true;
        }

        return false;
    }

    /**
     * The share panel of a post (see CuttDialog.showPostListDialogFull).
     */
    public static void show(ZhiyueApplication application, Context context, LayoutInflater inflater,
                            List<ShareChannel> shareChannels, ShareInfo2 shareInfo2, int device,
                            ShareHelper.ShareCallback shareCallback, ShareHelper.ShareListener shareListener, int shareType,
                            boolean canDelete, String subscribeId, String postId) {
        CuttDialog.showPostListDialogFull(application, context, inflater, shareChannels, shareInfo2, device,
                shareCallback, shareListener, shareType, canDelete, subscribeId, postId);
    }

    /**
     * Inflates the prompt layout and attaches ShareDialogCloseListener to its close button when
     * the layout has one; the gallery constructor builds on this.
     */
    public ShareDialog(Activity activity) {
        super(activity, R.style.common_dialog);
        this.activity = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_cutt_article_view_share, null);

        Button button = (Button) view.findViewById(R.id.b_dcavs_close);
        if (button != null) {
            button.setOnClickListener(new ShareDialogCloseListener(this));
        }

        this.setContentView(view);
    }

    /**
     * The sheet of one image (imageIndex) of a post's gallery: shares the post with that image; the post's
     * author may also delete the post here (destroyListener hears the outcome). listener hears the
     * id of the post once a share was started.
     */
    public ShareDialog(final Activity activity, final ZhiyueModel model, String itemId, String clipId, String shareUrl,
                       final String articleId, String userId, String text, List<ImageInfo> images, int imageIndex,
                       int articleType, final ContribDestroyTask.DestroyListener destroyListener,
                       final ShareDialogListener listener) {
        this(activity);
        final SmsShareInfo shareInfo = new SmsShareInfo("", text, articleId, itemId, text, imageIndex, shareUrl, images,
                null, ZhiyueApplication.getInstance().getAppConfigForCurrent().getShareConfig());
        // setImageUrl is called only for an index inside the list; a null list or an index out of
        // range leaves it uncalled.
        if (images != null && imageIndex >= 0 && imageIndex < images.size()) {
            shareInfo.setImageUrl(ImageUrlBuilder.imageUrl(images.get(imageIndex).getImageId()));
        }
        Logger.d("ShareDialog", "gallery share of " + articleId + " (type " + articleType + ") in column " + clipId);
        View close = findViewById(R.id.b_dcavs_close);
        // The extra buttons go into the close button's parent. Without a close button, or without
        // a ViewGroup parent, the dialog keeps only the prompt layout and returns.
        ViewGroup body = close != null && close.getParent() instanceof ViewGroup ? (ViewGroup) close.getParent() : null;
        if (body == null) {
            return;
        }
        Button share = new Button(activity);
        share.setText("分享");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this dialog first, then opens the channel panel with request code 0. The
                // listener hears articleId right after the panel opens, not after a channel
                // reports back.
                dismiss();
                CuttDialog.showPostListDialog(ZhiyueApplication.getInstance(), activity, activity.getLayoutInflater(),
                        new ShareChannelManager(activity).getShareChannels(), shareInfo, 0);
                if (listener != null) {
                    listener.onShareResult(articleId);
                }
            }
        });
        // Index 0 puts the share button ahead of the layout's existing children, and the delete
        // button follows at index 1.
        body.addView(share, 0);
        // Delete is offered only when userId is non-blank and equals the model's user id; a null
        // model means no delete button.
        if (model != null && StringUtils.isNotBlank(userId) && userId.equals(model.getUserId())) {
            Button delete = new Button(activity);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // ContribDestroyTask runs with articleId as its only argument and reports to
                    // destroyListener.
                    new ContribDestroyTask(model).setListener(destroyListener).execute((Object[]) new String[]{articleId});
                }
            });
            body.addView(delete, 1);
        }
    }

    /**
     * The share sheet for shareInfo, over the page of anchor; requestCode is the share id handed
     * to the channels, tradeType the kind of goods shared.
     */
    public void show(View anchor, ShareInfo2 shareInfo, int tradeType, int requestCode) {
        // Opens the channel panel with requestCode instead of showing this dialog's own window;
        // tradeType is only logged.
        Logger.d("ShareDialog", "share goods of trade type " + tradeType);
        CuttDialog.showPostListDialog(ZhiyueApplication.getInstance(), activity, activity.getLayoutInflater(),
                new ShareChannelManager(activity).getShareChannels(), shareInfo, requestCode);
    }

    @Override
    public void show() {
        super.show();
        // After super.show(), sizes the window to the full display width and to the display height
        // minus the status bar height from ImmersionBar.
        this.getWindow().setLayout(DisplayUtils.width,
                DisplayUtils.height - ImmersionBar.getStatusBarHeight(activity));

    }
}
