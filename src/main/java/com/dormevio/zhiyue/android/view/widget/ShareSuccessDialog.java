/*
 * Builds and shows a full-screen dialog after a successful share, with optional experience and
 * points lines and a five-column grid of share channels. The static factory builds the content
 * view, then shows it; show() then sizes the window. The grid is bound to a ShareHelper made from
 * the post data held in the fields. A close listener and a share-complete listener both dismiss
 * the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class ShareSuccessDialog extends Dialog {

    /**
     * Used to inflate the layout, read resources and size the window, and handed to the share
     * helper.
     */
    private Activity activity;
    /**
     * The experience and points lines are styled only when their strings are non-empty.
     */
    String          exp;
    String          score;
    int             shareType;
    ShareInfo2      communityPost;
    int             shareId;
    String          weiboShareText;

    /**
     * Only stores its arguments; nothing is inflated until buildContent runs.
     */
    public ShareSuccessDialog(Activity activity, ShareInfo2 communityPost, int shareId, String weiboShareText, int shareType, String exp, String score) {
        super(activity, R.style.common_dialog);
        this.shareType = shareType;
        this.communityPost = communityPost;
        this.shareId = shareId;
        this.weiboShareText = weiboShareText;
        this.exp = exp;
        this.score = score;
        this.activity = activity;
    }

    /**
     * Preferred entry point, because buildContent has to run before show() for the dialog to have
     * a content view.
     */
    public static ShareSuccessDialog showShareSuccess(Activity activity, ShareInfo2 communityPost, int shareId, String weiboShareText, int shareType, String exp, String score) {
        ShareSuccessDialog ssd = new ShareSuccessDialog(activity, communityPost, shareId, weiboShareText, shareType, exp, score);
        ssd.buildContent().show();
        return ssd;
    }

    /**
     * Inflates the layout, fills the reward lines and share grid, sets the content view and
     * returns this dialog so the caller can chain show().
     */
    private Dialog buildContent() {
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_cutt_tougao_success_share, null);

        root.findViewById(R.id.iv_dctss_close).setOnClickListener(new DialogCloseListener(this));

        if (!TextUtils.isEmpty(exp)) {
            TextView tv_dctss_ex = (TextView) root.findViewById(R.id.tv_dctss_exp);
            String s = "经验+" + exp;
            SpannableString spanStr = new SpannableString(s);
            // "经验+".length() is 3, so with exp "10" the string "经验+10" has length 5: white covers
            // [0,2) "经验" and the next span covers [2,5) "+10".
            spanStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "经验+".length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色
            spanStr.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_n0__district)), "经验+".length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size span covers the whole string, so the label and the number share one text
            // size.
            spanStr.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.font_size_title_large)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_dctss_ex.setText(spanStr);
        }

        if (!TextUtils.isEmpty(score)) {
            TextView tv_dctss_score = (TextView) root.findViewById(R.id.tv_dctss_score);
            String s = "积分+" + score;
            SpannableString spanStr = new SpannableString(s);
            // Same split as the experience line: "积分+" is 3 long, so white covers the two label
            // characters and the colour span starts at the plus sign.
            spanStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "积分+".length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色
            spanStr.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_n0__district)), "积分+".length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.font_size_title_large)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_dctss_score.setText(spanStr);
        }

        DisplayMetrics dm = ZhiyueApplication.getInstance().getDisplayMetrics();
        // Five columns, four gaps and 40dp of margin fill the screen width; at density 2 and
        // 1080px wide, spacing is 38 and itemWidth is (1080 - 80 - 152) / 5 = 169.
        int spacing = (int) (19 * dm.density);
        int itemWidth = (int) ((dm.widthPixels - 40 * dm.density - spacing * 4) / 5);
        // The channel list is sized in dp, so the pixel width is divided back by density; 169 / 2
        // gives 84.
        List<ShareChannel> channels = ShareChannelManager.getShareChannels(activity, (int) (itemWidth / dm.density));
        GridView gridView = (GridView) root.findViewById(R.id.gv_dctss_share_target);
        gridView.setNumColumns(5);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(0);

        // Weibo text is passed to the helper only when it is non-blank; otherwise the helper gets
        // null there.
        ShareHelper helper = StringUtils.isNotBlank(weiboShareText) ? new ShareHelper(activity, ZhiyueApplication.getInstance(), communityPost, shareId, null, null, shareType, weiboShareText) : new ShareHelper(activity, ZhiyueApplication.getInstance(), communityPost, shareId,
                null, null, shareType, null);
        // A completed share closes the dialog through ShareCompleteListener.
        helper.bindGridView(gridView, channels, new ShareCompleteListener(this), 4);

        setContentView(root);
        // Taps outside the dialog do not close it; the close icon and a completed share do.
        setCanceledOnTouchOutside(false);

        return this;
    }

    @Override
    public void show() {
        super.show();
        // The window is resized only after super.show(), to the display width and the screen
        // height minus the status bar.
        getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight(activity));
    }

}
