/*
 * Builds and shows the app's modal dialogs from static methods: each builder creates a new themed
 * Dialog, inflates a layout, fills its texts, attaches small listener objects that receive the
 * caller's callbacks together with the dialog, and then shows it. No state is kept between calls,
 * so every call produces an independent dialog. Many public methods only fix arguments of a few
 * general builders (showCustomDialog, showNewStyleDialog, showNewStyle2Dialog, showEditTextDialog,
 * showShareRewardDialog) or forward to the PostListDialog share panel. Server-described confirm
 * dialogs take a ConfirmBvo whose template setTemplateColor colors, and handleConfirmButton runs a
 * ConfirmBvo button's type and action. Builders that size the window after show() set it to
 * DisplayUtils.width by DisplayUtils.height minus the status bar height, which requires the
 * context to be an Activity because of the cast.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公用的标题、内容、按钮、屏蔽底层点击事件的屏幕兼容性处理Dialog
 */
public class CuttDialog {


    /**
     * Runs one ConfirmBvo button in two independent steps. First its type: "url" opens the
     * button's url through LinkJumper, "api" posts the button's api with the given parameter map
     * and a ZhipinResultCallback, and an empty or unknown type does neither. Then its action:
     * "back" also finishes the activity, and every action, including null or unknown, dismisses
     * the dialog. Any exception, such as a null button, is logged and swallowed. An exception
     * thrown before the action step leaves the dialog open.
     */
    static void handleConfirmButton(final Activity activity, final Dialog dialog, final ConfirmBvo.ConfirmButton button, final Map<String, String> parameter) {
        try {
            // An empty or null type skips the jump and the API call, but the action step below
            // still dismisses the dialog.
            if (StringUtils.isNotEmpty(button.getType())) {
                if ("url".equals(button.getType())) {
                    LinkJumper.jump(activity, new LinkBvo("url", button.getUrl()));
                } else if ("api".equals(button.getType())) {
                    Logger.debug("CuttDialog", "apiConfirmDialogBtnAction doPostApi  :  " + button.getApi());
                    // The POST runs with the caller's parameter map as its body. Its result goes
                    // to ZhipinResultCallback bound to the same activity, independent of the
                    // dismissal that follows.
                    ZhiyueApplication.getInstance().getModel().doPostApi(activity, button.getApi(), parameter, new ZhipinResultCallback(activity));
                }
            }
            // The constant is on the left side of each comparison, so a null action reaches the
            // final else branch and still dismisses the dialog instead of throwing.
            if ("close".equals(button.getAction())) {
                dialog.dismiss();
            } else if ("back".equals(button.getAction())) {
                // Dismissing before finish() keeps the dialog from outliving the activity window
                // it is attached to.
                dialog.dismiss();
                activity.finish();
            } else {
                dialog.dismiss();
            }

        } catch (Exception e) {
            Logger.error("CuttDialog", "apiConfirmDialogBtnAction  error  ", e);
        }
    }

    /**
     * 简单Dialog（标题、内容、两个按钮）
     */
    public static void showSimpleDialog(Context context, LayoutInflater inflater, String tilte, String content,
                                        String deleteText, String cancelText, boolean outSide, ClickListener deleteListener, ClickListener cancelListener) {
        // contentMaxLines 0 leaves the content unbounded, and the delete label keeps its default
        // color. Both buttons stay visible, and the back key keeps the Dialog's default behavior.
        showCustomDialog(context, inflater, tilte, content, 0, deleteText, false, 0, cancelText, outSide,
                deleteListener, cancelListener, false,
                false);
    }

    /**
     * 内容最多显示8行的Dialog
     */
    public static void showDialogHideDelete(Context context, LayoutInflater inflater, String tilte, String content,
                                            String deleteText, String cancelText, boolean outSide, ClickListener deleteListener, ClickListener cancelListener) {
        // The content is capped at 8 lines and scrolls inside its TextView. hidenDelete is false,
        // so the delete button still shows next to the cancel button.
        showCustomDialog(context, inflater, tilte, content, 8, deleteText, false, 0, cancelText, outSide,
                deleteListener, cancelListener, false,
                false);
    }

    /**
     * 简单Dialog（标题、内容、两个按钮、不可点外部消失）
     */
    public static void showDoubleButtonDialog(Context context, LayoutInflater inflater, String tilte, String content,
                                              String deleteText, ClickListener deleteListener, ClickListener cancelListener) {
        // Passing "" as cancelText makes showCustomDialog keep the layout's own cancel label.
        // outSize false means neither an outside tap nor a tap on the backdrop closes the dialog
        // through OutsideClickListener.
        showCustomDialog(context, inflater, tilte, content, 0, deleteText, false, 0, "", false, deleteListener,
                cancelListener, false,
                false);
    }

    /**
     * 简单Dialog（取消、删除、可否点外部消失）
     */
    public static void showCancelableDialog(Context context, LayoutInflater inflater, String tilte, String content,
                                            String deleteText, boolean outSide, ClickListener deleteListener) {
        // The cancel listener is null, so the cancel button and the backdrop get listener objects
        // built with null, and only the delete button carries a caller callback.
        showCustomDialog(context, inflater, tilte, content, 0, deleteText, false, 0, "", outSide, deleteListener,
                null, false,
                false);
    }

    /**
     * 带内容的简单Dialog（取消、删除、可否点外部消失）
     */
    public static void showDialogWithTextAndCancel(Context context, LayoutInflater inflater, String tilte,
                                                   String content, String deleteText, boolean outSize, ClickListener deleteListener,
                                                   ClickListener cancelListener, String cancelText) {
        // This is the full two-button form: the caller sets both labels, both callbacks and
        // whether an outside tap closes the dialog.
        showCustomDialog(context, inflater, tilte, content, 0, deleteText, false, 0, cancelText, outSize,
                deleteListener,
                cancelListener, false, false);
    }

    /**
     * 只有一个按钮的Dialog，隐藏删除按钮
     */

    public static void showTextOnlyDialog(Context context, LayoutInflater inflater, String tilte, String content,
                                          String deleteText, boolean outSize, boolean backKey, ClickListener deleteListener) {
        // The arguments are swapped on purpose: deleteText becomes the cancel button's label and
        // deleteListener its callback, while hidenDelete removes the delete button. The one
        // visible button is therefore the cancel slot. backKey installs KeyBlockListener.
        showCustomDialog(context, inflater, tilte, content, 0, "", false, 0, deleteText, outSize, null, deleteListener, true,
                backKey);
    }

    /**
     * 只有删除Dialog（删除为红色）
     */
    public static void showRedConfirmDialog(Context context, LayoutInflater inflater, String tilte, String content,
                                            String deleteText, ClickListener deleteListener) {
        // Color.rgb(231, 76, 60) is applied to the delete label because deleteRed is true. The
        // cancel label keeps the layout default, and an outside tap is allowed.
        showCustomDialog(context, inflater, tilte, content, 0, deleteText, true, Color.rgb(231, 76, 60), "", true,
                deleteListener,
                null, false,
                false);
    }


    /**
     * 删除为红色的Dialog，可设置取消文案
     */
    public static void showRedConfirmDialogWithText(Context context, LayoutInflater inflater, String tilte,
                                                    String content, String deleteText, String cancelText, ClickListener deleteListener) {
        // Same red delete label as showRedConfirmDialog, but the cancel label comes from the
        // caller; an empty cancelText still falls back to the layout label.
        showCustomDialog(context, inflater, tilte, content, 0, deleteText, true, Color.rgb(231, 76, 60), cancelText,
                true,
                deleteListener,
                null, false,
                false);
    }

    /**
     * 删除样式的Dialog
     */
    public static void showDeleteDialog(Context context, LayoutInflater inflater, String tilte, String content,
                                        ClickListener deleteListener) {
        // Uses the localized R.string.btn_delete as the red button label and passes no cancel
        // callback.
        showRedConfirmDialog(context, inflater, tilte, content, context.getString(R.string.btn_delete), deleteListener);
    }

    /**
     * 确认弹框（确认、取消）
     */
    public static void showConfirmDialog(Context context, String title, String content, String cancelText,
                                         ClickListener confirmListener,
                                         ClickListener cancelListener) {
        // The confirm label is the localized R.string.btn_ok. If cancelText is empty,
        // showNewStyleDialog shows only the single button, which is bound to confirmListener.
        showNewStyleDialog(context, LayoutInflater.from(
                context), title, content, context.getString(R.string.btn_ok), cancelText, true, confirmListener,
                cancelListener,
                false);
    }

    /**
     * 简约的editTextDialog
     */
    public static void showEditTextDialogSimple(Context context, String hint, String text, InputListener listener,
                                                ClickListener cancelListener) {
        // The left button is labeled with R.string.btn_cancel and the right one with
        // R.string.btn_ok. An outside tap is allowed, and the back key keeps its default behavior.
        showEditTextDialog(context, hint, text,
                context.getString(R.string.btn_cancel), context.getString(R.string.btn_ok), true, listener,
                cancelListener, false);
    }

    /**
     * 左右样式的文字确认
     */
    public static void showTwoButtonDialogWithTitle(Context context, String title, String content, String cancelText,
                                                    String confirmText, ClickListener cancelListener, ClickListener confirmListener) {
        // imgUrl is null and titleGone is true, so showNewStyle2Dialog shows the description block
        // with title, content and two buttons. The image view still receives the null URL through
        // the sized display call.
        showNewStyle2Dialog(context, title, content, null, true, confirmText,
                cancelText, false, confirmListener, cancelListener,
                false);

    }

    /**
     * Shows only an image and the close icon.
     */
    public static void showNoticeDialog(Context context, String content, ClickListener cancelListener) {
        // title and content are null and titleGone is false, so the string passed as content is
        // used as the image URL. The caller's listener fills the deleteListener slot, which is
        // wired to a tap on the image, while the close icon gets a null callback.
        showNewStyle2Dialog(context, null, null, content, false, "", "", false, cancelListener, null,
                false);
    }

    /**
     * Shows the reward notice with a highlighted amount. The dialog is built first but only shown
     * when a reward text can be formed; otherwise the method returns and the dialog is never
     * displayed.
     */
    public static void showShareRewardDialog(Context context, String text, String selfReward, String type) {
        final Dialog dialog = new Dialog(context, R.style.normal_dialog);
        // This first full-size layout is replaced by the explicit size set after show() below.
        dialog.getWindow().setLayout(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        String describe = null;

        View body = View.inflate(context, R.layout.dialog_cutt_style_0_close, null);
        TextView title = (TextView) body.findViewById(R.id.title);
        TextView login = (TextView) body.findViewById(R.id.text_cancel);
        login.setText(text);
        // The bottom text doubles as the login button; LoginRewardClickListener receives the
        // context and the dialog.
        login.setOnClickListener(new LoginRewardClickListener(context, dialog));
        body.findViewById(R.id.iv_dcsoc).setOnClickListener(new DismissOnlyClickListener(dialog));
        // With only selfReward set, describe becomes selfReward followed by the experience suffix.
        // For example, "5" gives "5经验".
        if (StringUtils.isNotEmpty(selfReward)) {
            describe = selfReward + "经验";
        }
        // A non-empty type replaces the text built above. It still uses selfReward's value,
        // prefixed with a space, and the points suffix, so type acts only as a switch between the
        // two labels.
        if (StringUtils.isNotEmpty(type)) {
            describe = " " + selfReward + "积分";
        }
        // Neither value was set, so nothing is shown.
        if (StringUtils.isEmpty(describe)) {
            return;
        }
        // 拼接SpannableString字符串
        StringBuffer string = new StringBuffer();
        string.append("分享成功,获得").append(describe).append("奖励\n赶快登录领取吧");
        SpannableString spannableString = new SpannableString(string.toString());
        // The span starts at 7 because the fixed prefix "分享成功,获得" is 7 chars. It ends at 7 plus
        // describe's length, so exactly describe is colored. For example, describe "5经验" has
        // length 3, giving span 7 to 10.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.iOS7_k0__district)),
                7, describe.length() + 7, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);

        // A touch on the full-screen backdrop goes to DismissOnTouchListener with this dialog.
        body.findViewById(R.id.lay_preview).setOnTouchListener(new DismissOnTouchListener(dialog));


        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(true); // 可触摸外部消失
        // The key listener gets the dialog so that the back key can be handled by
        // BackKeyDismissListener.
        dialog.setOnKeyListener(new BackKeyDismissListener(dialog));
        dialog.show();
        // Sizing after show() makes the window fill the screen width and the height below the
        // status bar. The cast means the context must be an Activity, or this line throws.
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }

    /**
     * 开启消息提志
     */
    public static void showNotificationSwitchDialog(Context context, ClickListener clickListener, DismissListener dismissListener, int type) {
        final Dialog dialog = new Dialog(context, R.style.normal_dialog);
        View body = View.inflate(context, R.layout.dialog_cutt_notification_switch, null);
        body.findViewById(R.id.iv_dcsoc).setOnClickListener(new DismissOnlyClickListener(dialog));

        // When the context is an Activity, the backdrop's minimum size is set to the display size
        // so that it covers the whole screen. getHeight and getWidth are the older Display size
        // calls.
        if (context instanceof Activity) {
            //noinspection deprecation
            Display display =
                    ((Activity) context).getWindowManager().getDefaultDisplay();
            body.findViewById(R.id.lay_preview).setMinimumHeight(display.getHeight());
            body.findViewById(R.id.lay_preview).setMinimumWidth(display.getWidth());
        }
        // Type 1 and type 2 pick two variant backgrounds; any other value, including 0, uses the
        // generic picture.
        if (type == 1) {
            body.findViewById(R.id.rl_subject).setBackgroundResource(R.drawable.notification_switch_redpacket);
        } else if (type == 2) {
            //vivo
            body.findViewById(R.id.rl_subject).setBackgroundResource(R.drawable.notification_switch_redpacket_vivo);
        } else {
            //通用
            body.findViewById(R.id.rl_subject).setBackgroundResource(R.drawable.notification_switch);
        }

        // The picture handles touches rather than clicks; DismissTouchListener gets both the
        // caller's click callback and the dialog.
        body.findViewById(R.id.rl_subject).setOnTouchListener(new DismissTouchListener(clickListener, dialog));

        dialog.setContentView(body);
        // Not cancelable, so the back key does not close the prompt; only the listeners above can
        // close it.
        dialog.setCancelable(false);
        // The dismiss callback is attached to the Dialog itself, so it fires for every way the
        // dialog is dismissed, not only for the close icon.
        dialog.setOnDismissListener(new DismissCallbackListener(dismissListener));
        dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }

    /**
     * createCustomDialog(公用的标题、内容、按钮、屏蔽底层点击事件的屏幕兼容性处理Dialog)
     */
    public static void showCustomDialog(Context context, LayoutInflater inflater, String tilte, String content,
                                        int contentMaxLines, String deleteText, boolean deleteRed, int deleteColor, String cancelText, boolean outSize,
                                        ClickListener deleteListener, ClickListener cancelListener, boolean hidenDelete, boolean backkeyDismiss) {
        // The general builder behind most of the simple confirm dialogs. The layout, labels,
        // colors and visibility are chosen from the arguments, each button and the backdrop get a
        // listener object with the dialog, and then the dialog is shown and sized.
        final Dialog dialog = new Dialog(context, R.style.normal_dialog);

        View body;
        // An empty or null content picks the layout without a message body, so the message text
        // and contentMaxLines are ignored in that case.
        if (StringUtils.isEmpty(content)) {
            body = inflater.inflate(R.layout.dialog_cutt_style_notitle, null);
        } else {
            body = inflater.inflate(R.layout.dialog_cutt_style, null);
            ((TextView) body.findViewById(R.id.text)).setText(content);
            // 0 means no line limit. For any other value the text is capped at that many lines and
            // made scrollable, so longer content can still be read.
            if (contentMaxLines != 0) {
                ((TextView) body.findViewById(R.id.text)).setMaxLines(contentMaxLines);
                ((TextView) body.findViewById(R.id.text)).setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        }

        ((TextView) body.findViewById(R.id.title)).setText(tilte);
        ((TextView) body.findViewById(R.id.text_delete)).setText(deleteText);

        // An empty cancelText keeps the label defined in the layout rather than blanking the
        // button.
        if (StringUtils.isNotEmpty(cancelText)) {
            ((TextView) body.findViewById(R.id.text_cancel)).setText(cancelText);
        }

        // deleteColor is only read when deleteRed is true, which lets callers pass 0 otherwise.
        if (deleteRed) {
            ((TextView) body.findViewById(R.id.text_delete)).setTextColor(deleteColor);
        }

        // The cancel button is always wired, even with a null cancelListener; it is never hidden
        // by this method.
        body.findViewById(R.id.cancel).setOnClickListener(new DialogConfirmClickListener(cancelListener, dialog));

        // A hidden delete button gets no listener, so deleteListener is ignored when hidenDelete
        // is true.
        if (hidenDelete) {
            body.findViewById(R.id.delete).setVisibility(View.GONE);
        } else {
            body.findViewById(R.id.delete).setOnClickListener(new DialogConfirmClickListener(deleteListener, dialog));
        }
        // OutsideClickListener receives outSize and the cancel callback, so the same flag that
        // governs the window's outside touch also reaches the backdrop view's click handling.
        body.findViewById(R.id.lay_preview).setOnClickListener(
                new OutsideClickListener(cancelListener, outSize, dialog));

        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(outSize);
        // When backkeyDismiss is false, no key listener is set and the back key keeps the Dialog's
        // default behavior.
        if (backkeyDismiss) {
            dialog.setOnKeyListener(new KeyBlockListener());
        }
        dialog.show();
        // Sized after show() to full width and the screen height minus the status bar; the context
        // must be an Activity because of the cast.
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }

    /**
     * 新样式的Dialog，一个标题、一个诚恳、两个按钮，点击后都让Dialog消失 可通过外部主动设置确定按钮的文案
     */
    public static void showNewStyleDialog(Context context, LayoutInflater inflater, String title, String content,
                                          String deleteText, String cancelText, boolean outSide, ClickListener deleteListener,
                                          ClickListener cancelListener, boolean backKey) {
        // Builds the newer card style: an optional title, content, and either one button or two.
        // Unlike most builders, it does not resize the window after show(). The window keeps the
        // MATCH_PARENT layout set here and the backdrop's minimum size taken from the display.
        final Dialog dialog = new Dialog(context, R.style.normal_dialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        View body = inflater.inflate(R.layout.dialog_cutt_new_style, null);
        TextView tvTitle = (TextView) body.findViewById(R.id.tv_dcns_title);
        TextView tvContent = (TextView) body.findViewById(R.id.tv_dcns_content);

        ViewGroup llTwoBtn = (ViewGroup) body.findViewById(R.id.ll_dcns_two_btn);
        ViewGroup llSingleBtn = (ViewGroup) body.findViewById(R.id.ll_dcns_single_btn);

        TextView tvTwoBtnLeft = (TextView) body.findViewById(R.id.tv_dcns_two_btn_left);
        TextView tvTwoBtnRight = (TextView) body.findViewById(R.id.tv_dcns_two_btn_right);
        TextView tvSingleBtn = (TextView) body.findViewById(R.id.tv_dcns_single_btn);

        // An empty title removes the title view, so the card starts directly with the content.
        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        tvContent.setText(content);

        // A non-empty cancelText selects the two-button row, with cancel on the left and the
        // confirm label on the right. Otherwise only the single button shows, carrying deleteText.
        if (StringUtils.isNotEmpty(cancelText)) {
            llTwoBtn.setVisibility(View.VISIBLE);
            llSingleBtn.setVisibility(View.GONE);
            tvTwoBtnLeft.setText(cancelText);
            tvTwoBtnRight.setText(deleteText);
        } else {
            llSingleBtn.setVisibility(View.VISIBLE);
            llTwoBtn.setVisibility(View.GONE);
            tvSingleBtn.setText(deleteText);
        }
        // All three buttons are wired whatever their visibility; the hidden row's views are GONE
        // and cannot be clicked. Both confirm buttons share deleteListener.
        tvTwoBtnLeft.setOnClickListener(new LeftButtonClickListener(dialog, cancelListener));
        tvTwoBtnRight.setOnClickListener(new DialogConfirmClickListener(deleteListener, dialog));
        tvSingleBtn.setOnClickListener(new DialogConfirmClickListener(deleteListener, dialog));

        body.findViewById(R.id.lay_preview).setOnClickListener(
                new OutsideClickListener(cancelListener, outSide, dialog));

        if (context instanceof Activity) {
            //noinspection deprecation
            Display display =
                    ((Activity) context).getWindowManager().getDefaultDisplay();
            ((LinearLayout) body.findViewById(R.id.lay_preview)).setMinimumHeight(display.getHeight());
            ((LinearLayout) body.findViewById(R.id.lay_preview)).setMinimumWidth(display.getWidth());
        }

        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(outSide); // 可触摸外部消失
        // As in showCustomDialog, backKey only adds KeyBlockListener; false leaves default back
        // handling.
        if (backKey) {
            dialog.setOnKeyListener(new KeyBlockListener());
        }
        dialog.show();
    }

    /**
     * 新样式的Dialog，两种样式展现（标题样式、无标题样式） 图片 标题 描述 两个按钮
     */
    public static void showNewStyle2Dialog(Context context, String title, String content, String imgUrl,
                                           boolean titleGone, String deleteText, String cancelText, boolean outSide,
                                           ClickListener deleteListener, ClickListener cancelListener,
                                           boolean backKey) {
        // Builds the image card. With titleGone false only the image and the close icon are shown;
        // with true, the description, text and buttons are also filled. In both modes, tapping the
        // image triggers deleteListener.
        final Dialog dialog = new Dialog(context, R.style.normal_dialog);

        View body = LayoutInflater.from(context).inflate(R.layout.dialog_cutt_new_style_2, null);
        ImageView ivClose = (ImageView) body.findViewById(R.id.iv_dcns2_close);
        ImageView ivContent = (ImageView) body.findViewById(R.id.iv_dcns2);

        LinearLayout flContent = (LinearLayout) body.findViewById(R.id.fl_dcns2_desc);
        TextView tvTitle = (TextView) body.findViewById(R.id.tv_dcns2_title);
        TextView tvContent = (TextView) body.findViewById(R.id.tv_dcns2_content);

        ViewGroup llTwoBtn = (ViewGroup) body.findViewById(R.id.ll_dcns2_two_btn);
        ViewGroup llSingleBtn = (ViewGroup) body.findViewById(R.id.ll_dcns2_single_btn);

        TextView tvTwoBtnLeft = (TextView) body.findViewById(R.id.tv_dcns2_two_btn_left);
        TextView tvTwoBtnRight = (TextView) body.findViewById(R.id.tv_dcns2_two_btn_right);
        TextView tvSingleBtn = (TextView) body.findViewById(R.id.tv_dcns2_single_btn);

        ivContent.setOnClickListener(new DialogConfirmClickListener(deleteListener, dialog));

        // The description block and text appear only when titleGone is true. When it is false,
        // only the image, loaded at its own size, and the close icon stay.
        if (!titleGone) {
            flContent.setVisibility(View.GONE);
            // This display overload takes the URL first and no target size, unlike the sized calls
            // below.
            ImageLoader.getInstance().display(imgUrl, ivContent);
        } else {
            flContent.setVisibility(View.VISIBLE);
            // With a title the content is limited to 2 lines; without one it may use 3. Both
            // branches load the image at 251 by 174 dp.
            if (StringUtils.isNotEmpty(title)) { // 简单模式
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                tvContent.setMaxLines(2);
                ImageLoader.getInstance().display(ivContent, imgUrl, DisplayUtils.dp(context, 251.0F), DisplayUtils.dp(context, 174.0F));
            } else { // 无标题模式
                tvTitle.setVisibility(View.GONE);
                tvContent.setMaxLines(3);
                ImageLoader.getInstance().display(ivContent, imgUrl, DisplayUtils.dp(context, 251.0F), DisplayUtils.dp(context, 174.0F));
            }
            tvContent.setText(content);

            // The button rows follow the same rule as in showNewStyleDialog: a non-empty
            // cancelText gives two buttons, otherwise a single deleteText button.
            if (StringUtils.isNotEmpty(cancelText)) {
                llTwoBtn.setVisibility(View.VISIBLE);
                llSingleBtn.setVisibility(View.GONE);
                tvTwoBtnLeft.setText(cancelText);
                tvTwoBtnRight.setText(deleteText);
            } else {
                llSingleBtn.setVisibility(View.VISIBLE);
                llTwoBtn.setVisibility(View.GONE);
                tvSingleBtn.setText(deleteText);
            }
            tvTwoBtnLeft.setOnClickListener(new LeftButtonClickListener(dialog, cancelListener));
            tvTwoBtnRight.setOnClickListener(new DialogConfirmClickListener(deleteListener, dialog));
            tvSingleBtn.setOnClickListener(new DialogConfirmClickListener(deleteListener, dialog));
        }

        // The close icon is wired in both modes and runs the cancel callback through
        // LeftButtonClickListener.
        ivClose.setOnClickListener(new LeftButtonClickListener(dialog, cancelListener));
        body.findViewById(R.id.lay_preview).setOnClickListener(
                new OutsideClickListener(cancelListener, outSide, dialog));

        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(outSide); // 可触摸外部消失
        if (backKey) {
            dialog.setOnKeyListener(new KeyBlockListener());
        }
        dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }

    /**
     * 标题和内容的提示dialog
     */
    public static void showPictureDialog(Context context, String title, String content, boolean direction) {
        // Shows a title and optional content. The close icon and the backdrop both only dismiss,
        // and no caller callback exists.
        final Dialog dialog = new Dialog(context, R.style.normal_dialog);

        View body = LayoutInflater.from(context).inflate(R.layout.dialog_cutt_new_style_8, null);
        ImageView ivClose = (ImageView) body.findViewById(R.id.iv_dcns2_close);
        TextView tvTitle = (TextView) body.findViewById(R.id.tv_dcns2_title);
        TextView tvContent = (TextView) body.findViewById(R.id.tv_dcns2_content);

        tvTitle.setText(title);
        // Empty content hides the content view entirely instead of showing an empty line.
        if (StringUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            // direction true left-aligns the content; false keeps the layout's own gravity.
            if (direction) {
                tvContent.setGravity(Gravity.LEFT);
            }
        }
        ivClose.setOnClickListener(new DismissOnlyClickListener(dialog));
        body.findViewById(R.id.lay_preview).setOnClickListener(
                new DismissOnlyClickListener(dialog));

        // setCanceledOnTouchOutside is not called, so outside touches follow the dialog style's
        // default.
        dialog.setContentView(body);
        dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }

    /**
     * 带输入框的新样式Dialog
     */
    public static void showEditTextDialog(Context context, String tipString, String oldText, String leftBtnText,
                                          String rightBtnText, boolean outSize, InputListener listener, ClickListener cancelListener, boolean backKey) {
        // Builds the input card: the left button cancels through cancelListener, and the right one
        // hands the EditText, the InputListener and the dialog to BodyTouchListener.
        final Dialog dialog = new Dialog(context, R.style.normal_dialog);

        View body = LayoutInflater.from(context).inflate(R.layout.dialog_cutt_new_style_input, null);

        TextView tvLeftBtn = (TextView) body.findViewById(R.id.tv_dcnsi_two_btn_left);
        TextView tvRightBtn = (TextView) body.findViewById(R.id.tv_dcnsi_two_btn_right);
        EditText etContent = (EditText) body.findViewById(R.id.et_dcnsi_input);

        tvLeftBtn.setText(leftBtnText);
        tvRightBtn.setText(rightBtnText);

        // The hint and the prefilled text are applied only when non-empty, so the layout's own
        // hint and text remain otherwise.
        if (StringUtils.isNotEmpty(tipString)) {
            etContent.setHint(tipString);
        }

        if (StringUtils.isNotEmpty(oldText)) {
            etContent.setText(oldText);
        }

        tvLeftBtn.setOnClickListener(new LeftButtonClickListener(dialog, cancelListener));
        tvRightBtn.setOnClickListener(new BodyTouchListener(etContent, listener, dialog));
        body.findViewById(R.id.lay_preview).setOnClickListener(new OutsideClickListener(cancelListener, outSize, dialog));

        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(outSize); // 可触摸外部消失
        if (backKey) {
            dialog.setOnKeyListener(new KeyBlockListener());
        }
        dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }

    /**
     * Returns the loading dialog without showing it; the caller decides when to show and dismiss
     * it.
     */
    public static Dialog createLoadingDialog(Context context, LayoutInflater inflater, int messageId) {
        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        View body = inflater.inflate(R.layout.dialog_cutt_style_loading, null);
        ((TextView) body.findViewById(R.id.text_loading)).setText(messageId);


        if (context instanceof Activity) {
            //noinspection deprecation
            Display display =
                    ((Activity) context).getWindowManager().getDefaultDisplay();
            body.findViewById(R.id.lay_preview).setMinimumHeight(display.getHeight());
            body.findViewById(R.id.lay_preview).setMinimumWidth(display.getWidth());
        }


        dialog.setContentView(body);
        // Outside touches are ignored, but Dialog stays cancelable by default, so the back key can
        // still close it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Same as createLoadingDialog, plus a cancel button that runs the caller's
     * View.OnClickListener directly. Nothing here dismisses the dialog, so that listener must do
     * so if wanted.
     */
    public static Dialog createLoadingDialogWithCancel(Context context, LayoutInflater inflater, int messageId,
                                                       View.OnClickListener cancelClickListener) {
        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        View body = inflater.inflate(R.layout.dialog_cutt_style_loading, null);
        ((TextView) body.findViewById(R.id.text_loading)).setText(messageId);
        body.findViewById(R.id.btn_cancel_square).setOnClickListener(cancelClickListener);


        if (context instanceof Activity) {
            //noinspection deprecation
            Display display =
                    ((Activity) context).getWindowManager().getDefaultDisplay();
            body.findViewById(R.id.lay_preview).setMinimumHeight(display.getHeight());
            body.findViewById(R.id.lay_preview).setMinimumWidth(display.getWidth());
        }


        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * 专用电话对话框
     */
    public static Dialog showTelephoneDialog(Context context, String mobilePhone, String telephone,
                                             PhoneCallListener listener) {
        // Returns the telephone choice dialog unshown; the caller must show it.
        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        View body = View.inflate(context, R.layout.dialog_cutt_style_telephone, null);
        TextView tvTel = (TextView) body.findViewById(R.id.tv_dcst_telephone);
        TextView tvMobile = (TextView) body.findViewById(R.id.tv_dcst_mobile_phone);
        tvMobile.setText(mobilePhone);
        tvTel.setText(telephone);
        // Each number view gets its own listener object holding the PhoneCallListener and the
        // dialog; the mobile view uses SaveDraftTask and the landline view uses VipCheckCallback.
        tvMobile.setOnClickListener(new SaveDraftTask(listener, dialog));
        tvTel.setOnClickListener(new VipCheckCallback(listener, dialog));

        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(true); // 可触摸外部消失

        return dialog;
    }

    /**
     * 文章分享弹框，包括事件
     */
    public static void showPostListDialog(ZhiyueApplication application, Context mContext, LayoutInflater inflater,
                                          List<ShareChannel> shareChannels, final ShareInfo2 shareInfo2, int device) {
        // The only share wrapper that uses showWithEvent. The callback, listener, subscribe id and
        // post id are null, shareType is 1 and deletion is off.
        PostListDialog.showWithEvent(application, mContext, inflater, shareChannels, shareInfo2, device,
                null, null, 1, false, null, null);
    }

    /**
     * 文章分享弹框，不包括事件
     */
    public static void showPostListDialogNoEvent(ZhiyueApplication application, Context mContext, LayoutInflater inflater,
                                                 List<ShareChannel> shareChannels, final ShareInfo2 shareInfo2, int device) {
        // Same defaults as showPostListDialog but through showNoEvent.
        PostListDialog.showNoEvent(application, mContext, inflater, shareChannels, shareInfo2, device,
                null, null, 1, false, null, null);
    }

    /**
     * 文章分享弹框，带分享回调
     */
    public static void showPostListDialogWithTag(ZhiyueApplication application, Context mContext, LayoutInflater inflater,
                                                 List<ShareChannel> shareChannels, final ShareInfo2 shareInfo2, int device,
                                                 String postId, ShareHelper.ShareCallback callback) {
        // Only the share callback and the post id are set; shareType stays 1 and deletion off.
        PostListDialog.showNoEvent(application, mContext, inflater, shareChannels, shareInfo2, device,
                callback, null, 1, false, null, postId);
    }

    /**
     * 文章分享弹框，带分享监听
     */
    public static void showPostListDialogWithListener(ZhiyueApplication application, Context mContext, LayoutInflater inflater,
                                                      List<ShareChannel> shareChannels, final ShareInfo2 shareInfo2, int device, ShareHelper.ShareListener callback) {
        // Only the ShareListener is set; the ShareCallback and both ids are null.
        PostListDialog.showNoEvent(application, mContext, inflater, shareChannels, shareInfo2, device,
                null, callback, 1, false, null, null);
    }

    /**
     * 文章分享弹框
     */
    public static void showPostListDialogFull(ZhiyueApplication application, Context mContext, LayoutInflater inflater,
                                              List<ShareChannel> shareChannels, final ShareInfo2 shareInfo2, int device,
                                              ShareHelper.ShareCallback shareCallback, ShareHelper.ShareListener shareListener, int shareType,
                                              boolean canDelete, String subscribeId, String postId) {
        // Passes every option straight through to showNoEvent.
        PostListDialog.showNoEvent(application, mContext, inflater, shareChannels, shareInfo2, device, shareCallback,
                shareListener, shareType, canDelete, subscribeId, postId);
    }

    /**
     * 文章分享弹框，带文案
     */
    public static void showPostListDialogWithSequence(ZhiyueApplication application, Context mContext, LayoutInflater inflater,
                                                      List<ShareChannel> shareChannels, final ShareInfo2 shareInfo2, int device,
                                                      ShareHelper.ShareCallback shareCallback, ShareHelper.ShareListener shareListener, int shareType,
                                                      boolean canDelete, CharSequence h5SequenceStr, String subscribeId, String postId) {
        // Uses the showNoEvent overload that also takes h5SequenceStr, placed between canDelete
        // and subscribeId.
        PostListDialog.showNoEvent(application, mContext, inflater, shareChannels, shareInfo2, device, shareCallback,
                shareListener, shareType, canDelete, h5SequenceStr, subscribeId, postId);
    }

    /**
     * 文章分享弹框调用
     */
    public static void showPostListDialogWithFlag(ZhiyueApplication application, Context mContext, LayoutInflater inflater,
                                                  List<ShareChannel> shareChannels, final ShareInfo2 shareInfo2, int device,
                                                  String subscribeId, boolean flag, String postId, ShareHelper.ShareCallback shareCallback) {

        // flag fills the canDelete slot of showNoEvent, and the ShareListener is null.
        PostListDialog.showNoEvent(application, mContext, inflater, shareChannels, shareInfo2, device, shareCallback,
                null, 1, flag, subscribeId, postId);

    }

    /**
     * The share panel of a post (as showPostListDialog / showPostListDialogFull).
     */
    public static void showShareDialog(ZhiyueApplication application, Context context, LayoutInflater inflater,
                                       List<ShareChannel> shareChannels, ShareInfo2 shareInfo2, int device) {
        // Delegates to the event-tracking share panel.
        showPostListDialog(application, context, inflater, shareChannels, shareInfo2, device);
    }

    /**
     * Full-option form; it forwards to showPostListDialogFull, which uses showNoEvent.
     */
    public static void showShareDialog(ZhiyueApplication application, Context context, LayoutInflater inflater,
                                       List<ShareChannel> shareChannels, ShareInfo2 shareInfo2, int device,
                                       ShareHelper.ShareCallback shareCallback, ShareHelper.ShareListener shareListener, int shareType,
                                       boolean canDelete, String subscribeId, String postId) {
        showPostListDialogFull(application, context, inflater, shareChannels, shareInfo2, device, shareCallback,
                shareListener, shareType, canDelete, subscribeId, postId);
    }

    /**
     * ShareDialog Create
     */
    public static void showShareDialog(ZhiyueApplication application, Context context, LayoutInflater inflater, String notification, String subject,
                                       String link, String id, String personId, String pictureUrl, Bitmap bm) {
        // Builds its own share sheet with three targets and a cancel button. It uses the
        // common_dialog style and is not cancelable by an outside touch.
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View body = inflater.inflate(R.layout.dialog_cutt_share, null);
        ((TextView) body.findViewById(R.id.title_share_text)).setText(notification);
        // The IWXAPI instance is created once per dialog and shared by the two listeners that take
        // it. Its id argument comes from getServerHostForCurrent().
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, application.getServerHostForCurrent(), true);
        // The two listeners take the same data in different argument orders; the order must match
        // each constructor.
        body.findViewById(R.id.lay_share_wx).setOnClickListener(
                new ShareWxClickListener(pictureUrl, id, link, subject, bm, iwxapi, context, dialog));
        body.findViewById(R.id.lay_share_wxzone).setOnClickListener(
                new ShareWxZoneClickListener(pictureUrl, subject, id, link, bm, iwxapi, context, dialog));
        body.findViewById(R.id.lay_share_friend)
                .setOnClickListener(new ShareFriendClickListener(context, application, personId, id, pictureUrl, dialog));
        body.findViewById(R.id.btn_cancel).setOnClickListener(new DismissOnlyClickListener(dialog));

        if (context instanceof Activity) {
            //noinspection deprecation
            Display display =
                    ((Activity) context).getWindowManager().getDefaultDisplay();
            ((LinearLayout) body.findViewById(R.id.lay_preview)).setMinimumHeight(display.getHeight());
            ((LinearLayout) body.findViewById(R.id.lay_preview)).setMinimumWidth(display.getWidth());
        }

        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Shortens input until its byte length, in the default charset, is strictly below maxBytes;
     * null becomes "". Each step cuts to at most maxBytes/3 chars and always at least one char
     * shorter, so the recursion ends. For example, with maxBytes 9 and "你好世界" (12 bytes in UTF-8),
     * the first cut gives 3 chars (9 bytes, still too many) and the next gives 2 chars (6 bytes),
     * which is returned.
     */
    static String truncateToBytes(String input, int maxBytes) {
        if (input == null) {
            return "";
        }
        if (input.getBytes().length >= maxBytes) {
            return truncateToBytes(input.substring(0, Math.min(maxBytes / 3, input.length() - 1)), maxBytes);
        }
        return input;
    }

    /**
     * Returns an unshown full-screen dialog with a 45 dp spinner centered in a RelativeLayout;
     * outside touches do not close it.
     */
    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.normal_dialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ProgressBar progressBar = new ProgressBar(context);
        // Context.getDrawable(int) exists only from API 21, so older devices keep the platform's
        // default spinner drawable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // 设置progressBar的颜色
            progressBar.setIndeterminateDrawable(context.getDrawable(R.drawable.jz_loading));
        }

        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.width = DisplayUtils.dp(context, 45.0F);
        p.height = DisplayUtils.dp(context, 45.0F);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(progressBar, p);
        dialog.setContentView(rl);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 权限拒绝提示
     */
    public static Dialog showPermissionDenyDialog(final Context context,
                                                  DismissListener dismissListener, ClickListener clickListener) {
        // Shows the permission notice on a transparent window with a light dim, then wires its two
        // buttons after show().
        final Dialog dialog = new Dialog(context, R.style.transparent_dialog);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        // 0.2 keeps the area behind the dialog only slightly darkened.
        dialogParams.dimAmount = 0.2f; // 影响背景颜色
        dialog.getWindow().setAttributes(dialogParams);

        View body = View.inflate(context, R.layout.dialog_permission_deny, null);

        dialog.setContentView(body);
        // setCanceledOnTouchOutside(true) also makes the Dialog cancelable. The
        // setCancelable(false) that follows clears that, so neither the back key nor an outside
        // touch closes it. Swapping the two calls would make it closable.
        dialog.setCanceledOnTouchOutside(true); // 可触摸外部消失
        dialog.setCancelable(false);
        dialog.show();

        TextView tvTitle = (TextView) body.findViewById(R.id.title);
        // LinkMovementMethod lets link spans inside the title resource respond to taps.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitle.setText(R.string.title_permission_deny);

        // The open button runs the caller's click callback through LeftButtonClickListener. The
        // cancel button passes the dismiss callback to CancelPermissionClickListener.
        body.findViewById(R.id.rl_open).setOnClickListener(new LeftButtonClickListener(dialog, clickListener));
        body.findViewById(R.id.rl_cancel).setOnClickListener(new CancelPermissionClickListener(dialog, dismissListener));

        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
        return dialog;
    }

    /**
     * Callback run when a dialog built here reports its dismissal.
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Callback for a button tap, given the tapped view.
     */
    public interface ClickListener {
        void onClick(View view);
    }

    /**
     * Callback for the input dialogs, given the tapped view and the entered text.
     */
    public interface InputListener {
        void onInputConfirm(View view, String input);
    }

    /**
     * Callbacks for the two choices of the telephone dialog.
     */
    public interface PhoneCallListener {
        void onCallTelephone();

        void onCallMobile();
    }


    /**
     * Shows a prompt whose title, content and button text come from the caller. As in
     * showPermissionDenyDialog, setCancelable(false) after setCanceledOnTouchOutside(true) leaves
     * it closable only through its close icon and button.
     */
    public static void showJsApiDialog(final Context context, final String title, final String content,
                                       final String tvContent, final ClickListener listener) {


        final Dialog dialog = new Dialog(context, R.style.normal_dialog);
        final View body = View.inflate(context, R.layout.dialog_jsappi, null);

        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(true); // 可触摸外部消失
        dialog.setCancelable(false);
        dialog.show();

        body.findViewById(R.id.iv_close).setOnClickListener(new DismissOnlyClickListener(dialog));
        body.findViewById(R.id.tv_btn).setOnClickListener(new DialogConfirmClickListener(listener, dialog));


        // An empty title or content hides its view; an empty tvContent keeps the layout's button
        // label.
        if (StringUtils.isNotEmpty(title))
            ((TextView) body.findViewById(R.id.tv_title)).setText(title);
        body.findViewById(R.id.tv_title).setVisibility(StringUtils.isNotEmpty(title) ? View.VISIBLE : View.GONE);

        if (StringUtils.isNotEmpty(content))
            ((TextView) body.findViewById(R.id.tv_content)).setText(content);
        body.findViewById(R.id.tv_content).setVisibility(StringUtils.isNotEmpty(content) ? View.VISIBLE : View.GONE);

        if (StringUtils.isNotEmpty(tvContent))
            ((TextView) body.findViewById(R.id.tv_btn)).setText(tvContent);

        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }


    /**
     * 公用的只有图片的Dialog
     */
    public static void showImageOnlyDialog(Context context, Drawable bgImage) {
        // Shows only a picture, and tapping the picture or the backdrop dismisses it. Any failure,
        // including a non-Activity context hitting the cast, is logged and nothing is shown.
        try {
            final Dialog dialog = new Dialog(context, R.style.normal_dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View body = inflater.inflate(R.layout.dialog_cutt_only_img_style, null);
            ImageView ivBg = (ImageView) body.findViewById(R.id.iv_bg);
            ivBg.setOnClickListener(new DismissOnlyClickListener(dialog));
            // A null drawable leaves whatever image the layout defines.
            if (bgImage != null) {
                ivBg.setImageDrawable(bgImage);
            }
            body.findViewById(R.id.lay_preview).setOnClickListener(new DismissOnlyClickListener(dialog));

            dialog.setContentView(body);
            dialog.show();
            dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
        } catch (Exception e) {
            Logger.error("CuttDialog", "createOnlyImgDialog error : ", e);
        }
    }


    /**
     * 企业升级弹窗
     */
    public static void showCorporateUpgradeDialog(final Activity activity, final ClickListener clickListener) {
        // Showing a dialog on a destroyed or finishing activity fails because its window is gone,
        // so the method returns early.
        try {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }

            final Dialog dialog = new Dialog(activity, R.style.normal_dialog);

            final View body = View.inflate(activity, R.layout.dialog_corporate_upgrade, null);
            final Button btnUpgrade = (Button) body.findViewById(R.id.bt_upgrade);
            btnUpgrade.setOnClickListener(new DialogConfirmClickListener(clickListener, dialog));

            dialog.setContentView(body);
            // The later setCancelable(false) overrides the cancelable state set here, so only the
            // close icon and the upgrade button close the dialog.
            dialog.setCanceledOnTouchOutside(true); // 可触摸外部消失
            dialog.setCancelable(false);
            dialog.show();

            final View ivClose = body.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new DismissOnlyClickListener(dialog));


            dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight(activity));
        } catch (Exception e) {
            Logger.error("CuttDialog", "createCorporateUpgradeDialog error ", e);
        }
    }


    /**
     * Shows a full-screen tip. The notification image runs clickListener through
     * NotificationClickListener, which is not given the dialog. A backdrop tap dismisses, and
     * dismissListener fires on any dismissal.
     */
    public static void showTicketTipDialog(Context context, ClickListener clickListener,
                                           DismissListener dismissListener) {
        final Dialog dialog = new Dialog(context, R.style.normal_dialog);
        View body = View.inflate(context, R.layout.dialog_cutt_home_my_ticket_tip, null);
        body.findViewById(R.id.iv_notification).setOnClickListener(new NotificationClickListener(clickListener));

        if (context instanceof Activity) {
            //noinspection deprecation
            Display display =
                    ((Activity) context).getWindowManager().getDefaultDisplay();
            body.findViewById(R.id.lay_preview).setMinimumHeight(display.getHeight());
            body.findViewById(R.id.lay_preview).setMinimumWidth(display.getWidth());
        }
        body.findViewById(R.id.lay_preview).setOnClickListener(
                new DismissOnlyClickListener(dialog));

        dialog.setContentView(body);
        // Cancelable, so the back key also closes it and triggers the dismiss callback.
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DismissCallbackListener(dismissListener));
        dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }

    /**
     * A dialog with one confirm button (label okText) and the default cancel button.
     */
    public static void show(Context context, LayoutInflater inflater, String title, String content, String okText,
                            boolean outSide, ClickListener okListener) {
        // One labeled confirm button plus the layout's cancel label, with no cancel callback.
        showCancelableDialog(context, inflater, title, content, okText, outSide, okListener);
    }

    /**
     * Outside taps are disabled here, and both callbacks are forwarded.
     */
    public static void show(Context context, LayoutInflater inflater, String title, String content, String okText,
                            ClickListener okListener, ClickListener cancelListener) {
        showDoubleButtonDialog(context, inflater, title, content, okText, okListener, cancelListener);
    }

    public static void showConfirmDialog(Context context, LayoutInflater inflater, String title, String content,
                                         ClickListener okListener) {
        // The confirm label is the localized R.string.btn_ok, and an outside tap is allowed.
        showCancelableDialog(context, inflater, title, content, context.getString(R.string.btn_ok), true, okListener);
    }

    public static void showConfirmDialog(Context context, LayoutInflater inflater, String title, String content,
                                         String okText, boolean outSide, ClickListener okListener) {
        // Same as show with the outside-tap flag.
        show(context, inflater, title, content, okText, outSide, okListener);
    }

    public static void showConfirmDialog(Context context, LayoutInflater inflater, String title, String content,
                                         String okText, ClickListener okListener, ClickListener cancelListener) {
        // Same as show with both callbacks.
        show(context, inflater, title, content, okText, okListener, cancelListener);
    }

    public static void showDialogWithTextAndCancel(Context context, LayoutInflater inflater, String title,
                                                   String content, String okText, boolean outSide, ClickListener okListener) {
        // Unlike the nine-argument overload, this one takes no cancel text or cancel callback.
        showCancelableDialog(context, inflater, title, content, okText, outSide, okListener);
    }

    public static void showAlertDialog(Context context, LayoutInflater inflater, String title, String content,
                                       String okText, boolean outSide, ClickListener okListener) {
        // Same dialog as show with the outside-tap flag.
        show(context, inflater, title, content, okText, outSide, okListener);
    }

    public static void showConfirm(Context context, LayoutInflater inflater, String title, String content,
                                   String okText, boolean outSide, ClickListener okListener) {
        // Same dialog as show with the outside-tap flag.
        show(context, inflater, title, content, okText, outSide, okListener);
    }

    public static void showLoginPromptDialog(Context context, LayoutInflater inflater, String title, String content,
                                             String okText, boolean outSide, ClickListener okListener) {
        // Same dialog as show with the outside-tap flag.
        show(context, inflater, title, content, okText, outSide, okListener);
    }

    /**
     * Lets the user pick the mobile (which 0) or the landline (which 1); returned unshown.
     */
    public static Dialog createPhoneDialog(Context context, String mobile, String landline,
                                           DialogInterface.OnClickListener listener) {
        // Each item tap passes its index to the listener: 0 for mobile, 1 for landline.
        return new AlertDialog.Builder(context).setItems(new String[]{mobile, landline}, listener).create();
    }

    public static void showResumeTip(Activity activity, String describe) {
        // Forwards to showCompleteResumeDialog with describe as the message body.
        showCompleteResumeDialog(activity, describe);
    }

    public static void showPostJobTip(Activity activity) {
        // Forwards to showPublishJobDialog.
        showPublishJobDialog(activity);
    }

    public static void showRewardDialog(Context context, String text, String exp, String score) {
        // score fills the type slot, so any non-empty score switches the label to points while
        // still showing exp's value. For example, exp "5" with score "1" shows " 5积分".
        showShareRewardDialog(context, text, exp, score);
    }

    /**
     * Maps type 1, 2 and 3 to a position name passed to ResumeFillClickListener together with
     * describe; any other type passes an empty position.
     */
    public static void showResumeDialog(Activity activity, String describe, final int type) {
        String position = "";
        switch (type) {
            case 1:
                position = "articleDetail";
                break;
            case 2:
                position = "clip";
                break;
            case 3:
                position = "corporateHome";
                break;
        }
        // Outside taps do not close this dialog, and the cancel button's callback is a no-op
        // listener.
        showSimpleDialog(activity, LayoutInflater.from(activity), "填写简历",
                "填写您的个人简历即可立即与招聘方沟通，帮助您提高入职成功率", "立即填写", "取消", false, new ResumeFillClickListener(activity, describe, position),
                new NoOpClickListener());
    }

    public static void showMerchantDialog(final Activity activity, String describe, final int type) {
        // Same fixed prompt shape as showResumeDialog, with CorporateHomeEditClickListener given
        // the activity and describe.
        showSimpleDialog(activity, LayoutInflater.from(activity), "提示",
                "填写您的商家信息即可与求职者沟通，帮您快速招到人", "立即填写", "取消", false, new CorporateHomeEditClickListener(activity, describe),
                new NoOpClickListener());
    }

    public static void showCompleteResumeDialog(final Activity activity, String describe) {
        // describe becomes the message body, and ResumeCreateClickListener runs on confirm.
        showSimpleDialog(activity, LayoutInflater.from(activity), "完善简历", describe, "去完善", "取消", false,
                new ResumeCreateClickListener(activity), new NoOpClickListenerB());
    }

    public static void showPublishJobDialog(final Activity activity) {
        // Fixed texts; PostJobClickListener runs on confirm with the activity.
        showSimpleDialog(activity, LayoutInflater.from(activity), "发布职位", "发布职位后，可查看我的 权益等更多信息", "去发布", "取消", false,
                new PostJobClickListener(activity), new NoOpClickListenerC());
    }

    /**
     * Renders a ConfirmBvo in the standard style. The title and ok and cancel labels come from the
     * object, and the body is the template, plain or colored. Neither the back key nor an outside
     * touch closes it, so only its two buttons can. A null ConfirmBvo shows nothing.
     */
    public static void showConfirmBvoDialog(final Activity activity, final ConfirmBvo confirmBvo) {

        if (confirmBvo == null) {
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.normal_dialog);
        final View body = LayoutInflater.from(activity).inflate(R.layout.dialog_cutt_style, null);
        ((TextView) body.findViewById(R.id.title)).setText(confirmBvo.getTitle());
        // Without a values map the template is shown verbatim, including any placeholders.
        if (confirmBvo.getValues() == null) {
            ((TextView) body.findViewById(R.id.text)).setText(confirmBvo.getTemplate());
        } else {
            setTemplateColor(activity, confirmBvo, (TextView) body.findViewById(R.id.text));
        }
        ((TextView) body.findViewById(R.id.text_delete)).setText(confirmBvo.getOk().getText());
        // Both buttons get listener objects holding the activity, the dialog and the whole
        // ConfirmBvo.
        body.findViewById(R.id.delete).setOnClickListener(new ConfirmOkClickListener(activity, dialog, confirmBvo));

        ((TextView) body.findViewById(R.id.text_cancel)).setText(confirmBvo.getCancel().getText());
        ((TextView) body.findViewById(R.id.text_cancel)).setTextColor(Color.parseColor("#999999"));
        body.findViewById(R.id.cancel).setOnClickListener(new ConfirmCancelClickListener(activity, dialog, confirmBvo));

        dialog.setContentView(body);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight(activity));

    }


    /**
     * Replaces each {{key}} placeholder with its value from the values map and colors each
     * inserted value with its own color. Placeholders are handled left to right on the
     * already-substituted string, so every recorded start index refers to the final text. Any
     * exception, such as a malformed color, is logged and leaves the TextView's text unchanged.
     */
    private static void setTemplateColor(final Activity activity, ConfirmBvo confirmBvo, TextView textView) {
        String text = "";
        try {

            String newTemplate = confirmBvo.getTemplate();
            Logger.debug("CuttDialog", "apiConfirmDialogTemplateSetColor newTemplate : " + newTemplate);
            final Map<String, ConfirmBvo.ValuesMapValue> values = confirmBvo.getValues();
            final List<ConfirmBvo.ValuesMapValue> colorList = new ArrayList<>();
            // 标志开始和结束
            String startMarker = "{{";
            String endMarker = "}}";
            // For example, "Hi {{name}}, ok" with name mapped to value "Tom" gives index 3 and
            // text "{{name}}". The template becomes "Hi Tom, ok", and a span from 3 to 6 is
            // recorded.
            while (newTemplate.indexOf(startMarker) >= 0) {
                int index = newTemplate.indexOf(startMarker);
                // The end is searched from the start of the string, so the placeholder is cut from
                // the first "{{" to the first "}}" plus its 2 chars.
                text = newTemplate.substring(index, newTemplate.indexOf(endMarker) + endMarker.length()); // 包含 {{ }}
                String space = text.substring(2, text.length() - 2); // Key 值
                ConfirmBvo.ValuesMapValue vv = values.get(space);
                // A missing key or a null value removes the placeholder, so no span is recorded
                // and later indexes stay consistent.
                if (vv == null || vv.getValue() == null) {
                    newTemplate = newTemplate.replace(text, "");
                    Logger.debug("CuttDialog", "apiConfirmDialogTemplateSetColor vv == null ");
                } else {
                    // replace() substitutes every copy of this placeholder at once, so a key that
                    // repeats is colored only at its first position.
                    newTemplate = newTemplate.replace(text, vv.getValue());
                    Logger.debug("CuttDialog", "colorList.add  Color: "+values.get(space).getColor()+"   Value : "+ values.get(space).getValue() +"   startIndex ："+index+"    end : "+(index + values.get(space).getValue().length()));
                    colorList.add(new ConfirmBvo.ValuesMapValue(values.get(space).getColor(), values.get(space).getValue(), index, index + values.get(space).getValue().length()));
                }

            }

            // The spans are applied only after all substitutions, because the offsets in colorList
            // assume the finished text.
            SpannableStringBuilder builder = new SpannableStringBuilder(newTemplate);
            for (ConfirmBvo.ValuesMapValue valuesMapValue : colorList) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(valuesMapValue.getColor()));
                builder.setSpan(redSpan, valuesMapValue.getStart(), valuesMapValue.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);

        } catch (Exception e) {
            Logger.error("CuttDialog", "apiConfirmDialogBtnAction  error  ", e);
        }
    }

    /**
     * Shows a ConfirmBvo prompt with a list of jobs from JobListAdapter. The affirm button hands
     * the adapter, the activity, the ConfirmBvo and the dialog to JobInviteClickListener. Any
     * failure, such as a missing ok or cancel entry, is logged and nothing is shown.
     */
    public static void showJobsConfirmDialog(final Activity activity, final ConfirmBvo confirmBvo, List<JobBvo> jobList) {
        if (confirmBvo == null) {
            return;
        }
        try {

            final Dialog dialog = new Dialog(activity, R.style.normal_dialog);
            final View body = LayoutInflater.from(activity).inflate(R.layout.dialog_cutt_style_jobs, null);
            TextView title = (TextView) body.findViewById(R.id.title);
            TextView text = (TextView) body.findViewById(R.id.text);
            ListView jobsListview = (ListView) body.findViewById(R.id.list);
            TextView cancelText = (TextView) body.findViewById(R.id.text_cancel);
            TextView affirmText = (TextView) body.findViewById(R.id.text_affirm);


            if (StringUtils.isNotEmpty(confirmBvo.getTitle())) {
                title.setText(confirmBvo.getTitle());
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            // An empty template hides the text view; otherwise it is shown plain or colored
            // depending on whether values exist.
            if (StringUtils.isNotEmpty(confirmBvo.getTemplate())) {
                text.setVisibility(View.VISIBLE);
                if (confirmBvo.getValues() == null) {
                    text.setText(confirmBvo.getTemplate());
                } else {
                    setTemplateColor(activity, confirmBvo, text);
                }
            } else {
                text.setVisibility(View.GONE);
            }

            final JobListAdapter jobListAdapter = new JobListAdapter(activity, jobList);
            jobsListview.setAdapter(jobListAdapter);

            affirmText.setText(confirmBvo.getOk().getText());
            cancelText.setText(confirmBvo.getCancel().getText());

            body.findViewById(R.id.affirm).setOnClickListener(new JobInviteClickListener(jobListAdapter, activity, confirmBvo, dialog));
            body.findViewById(R.id.cancel).setOnClickListener(new ConfirmCancelWithMapClickListener(activity, dialog, confirmBvo));

            dialog.setContentView(body);
            // Outside touches are ignored, but setCancelable is not called, so the back key can
            // still close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight(activity));

        } catch (Exception e) {
            Logger.error("CuttDialog", "createJobsConfirmDialog  error  ", e);
        }

    }


    /**
     * Shows a warning with two buttons: cancel passes dismissListener to DismissClickListener and
     * confirm passes listener to ConfirmClickListener, each with the dialog. Failures are logged.
     */
    public static void showLinkWarnDialog(final Activity activity,
                                          final ClickListener listener, final DismissListener dismissListener) {
        try {
            final Dialog dialog = new Dialog(activity, R.style.normal_dialog);
            final View body = LayoutInflater.from(activity).inflate(R.layout.dialog_post_article_link_warn, null);

            final Button btnCancel = (Button) body.findViewById(R.id.bt_cancel);
            final Button btnConfirm = (Button) body.findViewById(R.id.bt_confirm);

            btnCancel.setOnClickListener(new DismissClickListener(dismissListener, dialog));
            btnConfirm.setOnClickListener(new ConfirmClickListener(listener, dialog));

            dialog.setContentView(body);
            dialog.setCanceledOnTouchOutside(true); // 可触摸外部消失
            dialog.show();

            dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight(activity));
        } catch (Exception e) {
            Logger.error("CuttDialog", "createJobsConfirmDialog  error  ", e);
        }
    }


    /**
     * Shows a link input prefilled with text. The clear button empties the field, cancel reports
     * through dismissListener, and confirm passes the field to SubmitTextClickListener with the
     * InputListener and dialog. Failures are logged.
     */
    public static void showPostLinkDialog(final Activity activity, String text,
                                          final InputListener inputListener, final DismissListener dismissListener) {
        try {
            final Dialog dialog = new Dialog(activity, R.style.normal_dialog);
            final View body = LayoutInflater.from(activity).inflate(R.layout.dialog_post_article_link, null);
            AutoHideSoftInputEditView dpalEvLink = (AutoHideSoftInputEditView) body.findViewById(R.id.dpal_ev_link);
            final TextView btnEmpty = (TextView) body.findViewById(R.id.bt_empty);
            final TextView btnCancel = (TextView) body.findViewById(R.id.bt_tv_cancel);
            final TextView btnConfirm = (TextView) body.findViewById(R.id.bt_tv_confirm);

            // The clear button's starting color depends on whether the field starts with text:
            // darker when prefilled, grey when empty. The ColorTextWatcher added below receives
            // the field and that button.
            if (StringUtils.isNotEmpty(text)) {
                dpalEvLink.setText(text);
                btnEmpty.setTextColor(Color.parseColor("#333333"));
            } else {
                btnEmpty.setTextColor(Color.parseColor("#999999"));
            }

            dpalEvLink.addTextChangedListener(new ColorTextWatcher(dpalEvLink, btnEmpty));

            btnEmpty.setOnClickListener(new ClearTextClickListener(dpalEvLink));
            btnCancel.setOnClickListener(new DismissClickListenerB(dismissListener, dialog));
            btnConfirm.setOnClickListener(new SubmitTextClickListener(inputListener, dpalEvLink, dialog));


            dialog.setContentView(body);
            dialog.setCanceledOnTouchOutside(true); // 可触摸外部消失
            dialog.show();
            dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight(activity));

        } catch (Exception e) {
            Logger.error("CuttDialog", "createJobsConfirmDialog  error  ", e);
        }
    }

    /**
     * Shows a cancel warning: cancel passes dismissListener to DismissClickListenerC, and confirm
     * runs listener through DialogConfirmClickListener. Failures are logged.
     */
    public static void showCancelWarnDialog(final Activity activity,
                                            final ClickListener listener, final DismissListener dismissListener) {
        try {
            final Dialog dialog = new Dialog(activity, R.style.normal_dialog);
            final View body = LayoutInflater.from(activity).inflate(R.layout.dialog_post_article_cancel_warn, null);

            final Button btnCancel = (Button) body.findViewById(R.id.bt_cancel);
            final Button btnConfirm = (Button) body.findViewById(R.id.bt_confirm);

            btnCancel.setOnClickListener(new DismissClickListenerC(dismissListener, dialog));
            btnConfirm.setOnClickListener(new DialogConfirmClickListener(listener, dialog));

            dialog.setContentView(body);
            // An outside touch closes it through the Dialog itself, without going through either
            // button listener.
            dialog.setCanceledOnTouchOutside(true); // 可触摸外部消失
            dialog.show();
            dialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight(activity));
        } catch (Exception e) {
            Logger.error("CuttDialog", "createJobsConfirmDialog  error  ", e);
        }
    }
}
