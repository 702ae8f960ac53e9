/*
 * Runs an article comment box that combines text, an image panel and a reply target, and publishes
 * the result as a TextImageCommentDraft. A submit enters onSubmitClick. When inputType is 0 it
 * goes through showSupplementDialog, whose two dialog listeners and no-dialog path all end in
 * sendComment; any other value goes to the inherited submitComment. sendComment builds the draft
 * and hands it to ArticlePublishTask or DraftVideoUploadHelper, with callbacks in this package
 * that read and write the controller's package-private state: uploadingCount, toastView,
 * imagePanel and replyHidden. replyMeta goes back to defaultReplyMeta after cancels and after any
 * send that passes the early checks.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSTBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.event.draft.CommentDraftEvent;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftVideoUploadHelper;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.PerformanceTracer;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoCommentActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.eventbus.EventBus;

import java.util.List;

@NBSInstrumented
public class ArticleCommentInputController extends CommentInputController {

    /**
     * Supplied by the host. When it is set, sendComment calls onBack before publishing, leaves the
     * input enabled, and routes the upload through DraftUploadCallback with a limit on how many
     * uploads can be in flight.
     */
    public interface BackCallback {
        void onBack();
    }

    /**
     * Builds the image panel with the same picker and camera request codes that the host activity
     * later receives, so onActivityResult can recognise them. The count and button listeners get
     * this controller and the view, so they can toggle the album, emoji and voice widgets.
     */
    public ArticleCommentInputController(ZhiyueActivity activity, CommentInputView2 inputView, int inputType,
                                         boolean replyHidden, ReplyMeta defaultReplyMeta, int activityPickerRequestCode, int activityCameraRequestCode,
                                         String commentType, BackCallback backCallback) {
        super(inputView, inputType, replyHidden, defaultReplyMeta, commentType);
        this.pickRequestCode = activityPickerRequestCode;
        this.cameraRequestCode = activityCameraRequestCode;
        this.backCallback = backCallback;
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // Thumbnail size is 85dp converted to pixels for the activity's display density.
        imagePanel = new ImageUploadController(activity, app.getDownloadManager(), app.getImageCache(),
                inputView.imageGridView, inputView.imageContainerView, inputView.imageScrollView, DisplayUtils.dipToPx(activity, 85.0F), 9, false,
                activityPickerRequestCode, activityCameraRequestCode, new AlbumCountListener(this, inputView), new ImagePanelListener(this, inputView), inputView.footerView);

        // A click on the view's reply control always takes the supplement-prompt path; see
        // ReplyClickListener.
        inputView.setReplyClickListener(new ReplyClickListener());
    }

    /**
     * Shorthand that fills in the article comment type.
     */
    public ArticleCommentInputController(ZhiyueActivity activity, CommentInputView2 inputView, int inputType,
                                         boolean replyHidden, ReplyMeta defaultReplyMeta, int activityPickerRequestCode, int activityCameraRequestCode,
                                         BackCallback backCallback) {
        this(activity, inputView, inputType, replyHidden, defaultReplyMeta, activityPickerRequestCode,
                activityCameraRequestCode, CommentDraft.COMMENT_TYPE_ARTICLE, backCallback);
    }

    int pickRequestCode;
    public ImageUploadController imagePanel;

    /**
     * Ignores results for any request code other than the two given at construction, so the host
     * can forward every result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == cameraRequestCode || requestCode == pickRequestCode) {

            // A successful camera capture first calls resetImages on the panel, so the reset runs
            // before the panel processes the new photo. A picker result or a cancelled capture
            // keeps the current images.
            if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
                imagePanel.resetImages(false);
            }
            imagePanel.onActivityResult(requestCode, resultCode, data);

            // Once the panel holds at least one image, the text input is opened. The emoji and
            // voice panels are collapsed with their toggle icons set to unselected. Each icon
            // lookup is null-checked for layouts that lack it.
            List<ImageDraftImpl> imgInfos = imagePanel.getImageInfos();
            if (imgInfos != null && imgInfos.size() > 0) {
                if (commentView instanceof CommentInputView2) {
                    // 显示输入界面
                    ((CommentInputView2) commentView).setInputVisible(true);

                    // 收起表情
                    commentView.emojiPanel.setVisibility(View.GONE);
                    if ((ImageView) commentView.rootView.findViewById(R.id.ico_comment_emoji) != null) {
                        ((ImageView) commentView.rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
                    }

                    // 隐藏语音
                    commentView.voicePanel.setVisibility(View.GONE);
                    if ((ImageView) commentView.rootView.findViewById(R.id.img_switch_voice) != null) {
                        ((ImageView) commentView.rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
                    }

                }
            }

        }
    }

    /**
     * 获取评论图片信息
     */
    public List<ImageDraftImpl> getImageInfos() {
        return imagePanel.getImageInfos();
    }

    /* package */ BackCallback backCallback;

    /**
     * Does nothing until isUserReady passes. An inputType of 0 goes through the supplement prompt
     * check; any other value uses the inherited submitComment.
     */
    public void onSubmitClick() {

        if (isUserReady()) {

            if (inputType == 0) {
                showSupplementDialog();
            } else {
                submitComment();
            }
        }
    }

    /**
     * Shows the prompt only when all of these hold: the prompt has not been shown yet,
     * isAppendToOriginal is true, the text is longer than 15 characters, replyHidden is false and
     * no reply target is set. For example, 16 characters with no reply target shows the dialog,
     * while 15 characters goes straight to sendComment.
     */
    private void showSupplementDialog() {
        String inputText = ((CommentInputView2) commentView).getInputText();
        if (!ZhiyueApplication.getInstance().getUserSettings().isSupplementPromptShown() && isAppendToOriginal()
                && StringUtils.isNotEmpty(inputText) && (inputText.length() > 15) && !replyHidden && !commentView.isReplyTargetSet()) {// 首次进行补正评论
            CuttDialog.showSimpleDialog(activity, LayoutInflater.from(activity), "提示", "可将刚刚精彩内容补充到原文，让更多人看到", "是", "否", false, new ForcePostClickListener(this),
                    new RetryPostClickListener(this));
            // The prompt is marked as shown as soon as the dialog opens, so it will not appear
            // again whichever choice is made. Both dialog listeners call sendComment; only the
            // first also sets replyHidden.
            ZhiyueApplication.getInstance().getUserSettings().markSupplementPrompted();
        } else {
            sendComment();
        }
    }

    /**
     * 回复评论
     */
    /* package */ final void sendComment() {
        // Checks run in this order: empty text with no images shows a toast, then login and phone
        // binding are checked, then an optional readyListener. Each of these returns before
        // reportCpcState and the replyMeta reset at the end, so the reply target is kept for the
        // next attempt.
        PerformanceTracer.beginTracer("CommentInputViewV2Controller_beginReplyMeta");
        String editStr = ((CommentInputView2) commentView).getInputText();

        List<ImageDraftImpl> imageInfos = imagePanel.getImageInfos();

        if (StringUtils.isEmpty(editStr) == true && (imageInfos == null || imageInfos.size() == 0)) {
            ToastUtils.showToast(activity, "评论内容不能为空");
            return;
        } else
            if (checkLoginAndBind() == false) {
                // 用户未绑定手机号，直接中断逻辑
                return;
            } else if (readyListener != null && !readyListener.isReady()) {
                return;
            } else {
                // 发送评论

                if (backCallback != null) {
                    // In back-callback mode the login and post-block checks run here. A blocked
                    // user returns before onBack, so the blocked-post toast further down is
                    // reached only when no back callback is set.
                    if (checkLoginAndBind()) {
                        if (!(checkLoginAndBind() && LoginChecker.isPostBlocked(zhiyueModel.getUser(), activity))) {
                            ((CommentInputView2) commentView).setInputEnabled(true);
                            backCallback.onBack();
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    ((CommentInputView2) commentView).setInputEnabled(false);
                }

                TextImageCommentDraft draft;

                // The draft id is the current time in milliseconds. The article, item and comment
                // ids come from replyMeta, which still points at the reply target at this point.
                draft = new TextImageCommentDraft(System.currentTimeMillis(), replyMeta.articleId,
                        replyMeta.articleItemId, replyMeta.commentId, editStr, imageInfos, 0,
                        commentType);

                draft.setAreaId(getAreaId());
                draft.setEntry(getEntry());
                draft.setAtUserIds(((CommentInputView2) commentView).getAtUserIds());

                // msgType is 1 when replyHidden is set, for example after the first prompt
                // listener. Otherwise, with a reply target it is 1 if isAppendToOriginal holds and
                // 2 if not. With neither, the draft keeps its default.
                if (replyHidden) {
                    draft.setMsgType(1);
                } else if (commentView.isReplyTargetSet()) {
                    draft.setMsgType(isAppendToOriginal() ? 1 : 2);
                }

                // 如果该用户是无权限用户，允许通过发表按钮事件，并进行提示。
                if (LoginChecker.isPostBlocked(zhiyueModel.getUser(), activity) == false) {
                    ZhiyueApplication app = (ZhiyueApplication) activity.getApplicationContext();
                    NotificationManager noticeMgr = (NotificationManager) activity
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    // Only without a back callback is the input disabled here and toastView looked
                    // up in the activity. In back-callback mode, toastView keeps whatever an
                    // earlier lookup stored, possibly null.
                    if (backCallback == null) {
                        ((CommentInputView2) commentView).setInputEnabled(false);
                        toastView = activity.findViewById(R.id.tv_afn_toast);
                    }


                    if (toastView != null)
                        toastView.setVisibility(View.VISIBLE);

                    // uploadingCount caps concurrent back-callback uploads at three. It is raised
                    // before the check and lowered again in DraftUploadCallback.onResult. For
                    // example, with three uploads in flight, a fourth send raises it to 4, fails
                    // the check, lowers it back to 3 and starts no task.
                    if (backCallback != null) {
                        this.uploadingCount++;

                        if (this.uploadingCount <= 3) {
                            new ArticlePublishTask(zhiyueModel, draft, activity, app.getDraftService(), noticeMgr,
                                    false, true, app.getDownloadManager(), new DraftUploadCallback(this, draft))
                                    .execute();
                        } else
                            this.uploadingCount--;
                    } else {
                        // 判断图片
                        if (draft.getImages() == null || draft.getImages().size() == 0
                                || draft.getImages().get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
                            // Only the first attachment is inspected. A draft with no images, or
                            // whose first entry is a plain image, goes through ArticlePublishTask.
                            new ArticlePublishTask(zhiyueModel, draft, activity, app.getDraftService(), noticeMgr,
                                    false, app.getDownloadManager(), new CommentDraftUploadCallback(this, draft))
                                    .execute();
                        } else {
                            // Otherwise the first entry is uploaded by DraftVideoUploadHelper, and
                            // VideoDraftUploadListener receives the outcome.
                            new DraftVideoUploadHelper(activity, draft.getImages().get(0),
                                    new VideoDraftUploadListener(this, draft, app)).upload();
                        }
                    }
                } else {
                    // Reached only when no back callback is set, because that mode returns earlier
                    // for blocked users.
                    ToastUtils.showToastRes(activity, R.string.forum_comment_blocked_post_failed);
                }
            }

        // Runs after every send that passed the checks, including the blocked and over-limit
        // cases. It then restores the default reply target and gives keyboard focus back to the
        // edit text.
        reportCpcState();
        replyMeta = defaultReplyMeta;
        KeyboardUtils2.setKeyboardFocus(commentView.inputEditText, activity, true);

        PerformanceTracer.endTracer("CommentInputViewV2Controller_beginReplyMeta");
    }

    /**
     * Logs a comment action only when a sticky ArticleTabEvent exists and its page type is 55 or
     * 66. The two branches differ only in the cc value written to the source bean. A non-empty
     * videoResult adds the video flag to the data bean.
     */
    void trackCommentEvent(TextImageCommentDraft draft, String videoResult) {
        com.dormevio.zhiyue.android.event.ArticleTabEvent event = EventBus.getDefault().getStickyEvent(com.dormevio.zhiyue.android.event.ArticleTabEvent.class);
        if (null != event) {
            if (event.getPageType() == 55) {
                // Fresh beans are made on each call, so fields set for an earlier event, such as
                // the video or image flag, are not carried into this one.
                resetEventData();
                eiSource.setbType("0000");
                eiSource.setClipId(event.getClipId());
                eiSource.setItemId(draft.getArticleItemId());
                eiSource.setReply(draft.getCommentId());
                eiSource.setSbId(event.getSbId());
                eiSource.setTab(event.getTab());
                eiSource.setCc("c_l");
                eiData.setC(draft.getPostText());
                if (!TextUtils.isEmpty(videoResult)) {
                    eiData.setVideo("1");
                }
                eiData.setItemType(event.getItemType());
                eventInfo.setD(eiData);
                eventInfo.setS(eiSource);
                eiSt.setCom("6");
                eventInfo.setSt(eiSt);
                Gson gson = new Gson();
                new ActionLogger().logOriginClick("10009", gson.toJson(eventInfo));
            } else if (event.getPageType() == 66) {
                resetEventData();
                eiSource.setbType("0000");
                eiSource.setClipId(event.getClipId());
                eiSource.setItemId(draft.getArticleItemId());
                eiSource.setReply(draft.getCommentId());
                eiSource.setSbId(event.getSbId());
                eiSource.setTab(event.getTab());
                eiSource.setCc("clist");
                eiData.setC(draft.getPostText());
                if (!TextUtils.isEmpty(videoResult)) {
                    eiData.setVideo("1");
                }
                eiData.setItemType(event.getItemType());
                eventInfo.setD(eiData);
                eventInfo.setS(eiSource);
                eiSt.setCom("6");
                eventInfo.setSt(eiSt);
                Gson gson = new Gson();
                new ActionLogger().logOriginClick("10009", gson.toJson(eventInfo));
            }
        }
    }

    /**
     * Same flow as trackCommentEvent, except that a non-empty imageStr sets the image flag instead
     * of the video flag.
     */
    void trackCommentImageEvent(TextImageCommentDraft draft, String imageStr) {
        com.dormevio.zhiyue.android.event.ArticleTabEvent event = EventBus.getDefault().getStickyEvent(com.dormevio.zhiyue.android.event.ArticleTabEvent.class);
        if (null != event) {
            if (event.getPageType() == 55) {
                resetEventData();
                eiSource.setbType("0000");
                eiSource.setClipId(event.getClipId());
                eiSource.setItemId(draft.getArticleItemId());
                eiSource.setReply(draft.getCommentId());
                eiSource.setSbId(event.getSbId());
                eiSource.setTab(event.getTab());
                eiSource.setCc("c_l");
                eiData.setC(draft.getPostText());
                if (!TextUtils.isEmpty(imageStr)) {
                    eiData.setImg("1");
                }
                eiData.setItemType(event.getItemType());
                eventInfo.setD(eiData);
                eventInfo.setS(eiSource);
                eiSt.setCom("6");
                eventInfo.setSt(eiSt);
                Gson gson = new Gson();
                new ActionLogger().logOriginClick("10009", gson.toJson(eventInfo));
            } else if (event.getPageType() == 66) {
                resetEventData();
                eiSource.setbType("0000");
                eiSource.setClipId(event.getClipId());
                eiSource.setItemId(draft.getArticleItemId());
                eiSource.setReply(draft.getCommentId());
                eiSource.setSbId(event.getSbId());
                eiSource.setTab(event.getTab());
                eiSource.setCc("clist");
                eiData.setC(draft.getPostText());
                if (!TextUtils.isEmpty(imageStr)) {
                    eiData.setImg("1");
                }
                eiData.setItemType(event.getItemType());
                eventInfo.setD(eiData);
                eventInfo.setS(eiSource);
                eiSt.setCom("6");
                eventInfo.setSt(eiSt);
                Gson gson = new Gson();
                new ActionLogger().logOriginClick("10009", gson.toJson(eventInfo));
            }
        }
    }

    public void setImageList(List<ImageDraftImpl> imageList) {
        imagePanel.setImageInfos(imageList);
    }

    public void setBackCallback(BackCallback backCallback) {
        this.backCallback = backCallback;
    }

    /**
     * 补正视图
     */
    View toastView;

    String pendingText = null;
    boolean sendingFlag = false;
    /**
     * Number of back-callback uploads that have started and not yet reported a result; sendComment
     * raises it and DraftUploadCallback lowers it.
     */
    int uploadingCount = 0;
    int cameraRequestCode;

    public void setReplyHint(String hint) {
        commentView.setReplyHint(hint);
    }

    /**
     * After attaching the view to the new root, it installs a ReplyClickListener, the same way the
     * constructor does.
     */
    public void attachInputView(View rootView) {
        ((CommentInputView2) commentView).attachInputView(rootView);
        ((CommentInputView2) commentView).setReplyClickListener(new ReplyClickListener());
    }

    @NBSInstrumented
    class ReplyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Sets inputType to 0 on the controller itself, so later onSubmitClick calls also go
            // through the supplement prompt check.
            inputType = 0;
            showSupplementDialog();
        }
    }

    /**
     * Writes straight into the view's reply fields. cancelReplyComment and DraftUploadCallback
     * read commentTargetId when they refresh the reply state.
     */
    public void setReplyToId(String id) {
        commentView.commentTargetId = id;
    }

    public void setReplyToUserName(String name) {
        commentView.replyToUserName = name;
    }

    public void setSendEnabled2(boolean enableFlag) {
        commentView.setSendEnabled2(enableFlag);
    }

    public void setInputVisible(boolean visible) {
        if (commentView instanceof CommentInputView2) {
            ((CommentInputView2) commentView).setInputVisible(visible);
        }
    }

    public void setInputViewListener(CommentInputView2.InputViewListener listener) {
        ((CommentInputView2) commentView).setInputViewListener(listener);
    }

    public void resetInput() {
        ((CommentInputView2) commentView).resetInput();
    }

    /**
     * With nothing typed and no images, the reply is closed and replyMeta is restored. Otherwise
     * the typed text, reply target and mentioned users are posted as a CommentDraftEvent stamped
     * with the current time, and then the reply state is cleared. replyMeta is not restored on
     * that branch.
     */
    public void cancelReplyComment() {
        PerformanceTracer.beginTracer("CommentInputViewV2Controller_onCancelReplyComment");
        if (commentView instanceof CommentInputView2) {
            CommentInputView2 commentInputView2 = (CommentInputView2) commentView;
            String inputStr = commentInputView2.getInputText();
            List<ImageDraftImpl> images = imagePanel.getImageInfos();
            if (StringUtils.isEmpty(inputStr) == true && (images == null || images.size() == 0)) {
                commentInputView2.setSendResult(true, "");
                refreshReplyState(commentInputView2.replyToUserName, commentInputView2.articleId, commentInputView2.commentTargetId);
                replyMeta = defaultReplyMeta;
            } else {
                CommentDraftEvent commentDraftEvent = new CommentDraftEvent(commentInputView2.replyToUserName,
                        commentInputView2.articleItemId, commentInputView2.articleId, commentInputView2.commentTargetId,
                        commentInputView2.getInputText(), System.currentTimeMillis() + "", commentInputView2.getAtUsers());
                commentInputView2.postDraftEvent(commentDraftEvent);

                commentInputView2.clearReplyState();
                // These four activities also clear the busy flag. VideoCommentActivity is not in
                // this list but is included in the send-disable check below.
                if (activity instanceof ArticleForumNewActivity || activity instanceof ArticleForumActivity || activity instanceof TougaoPreviewActivity
                        || activity instanceof ArticleQuestionAnswersActivity) {
                    commentView.setInputBusy(false);
                }
            }
        }

        if (activity instanceof ArticleForumNewActivity
                || activity instanceof ArticleForumActivity
                || activity instanceof TougaoPreviewActivity
                || activity instanceof ArticleQuestionAnswersActivity
                || activity instanceof VideoCommentActivity) {
            setSendEnabled(false);
        }
        PerformanceTracer.endTracer("CommentInputViewV2Controller_onCancelReplyComment");
    }

    /**
     * Unlike cancelReplyComment, this always discards the images and keeps no draft.
     */
    public void cancelReply() {
        if (commentView instanceof CommentInputView2) {
            CommentInputView2 commentInputView2 = (CommentInputView2) commentView;
            commentInputView2.setSendResult(true, "");
        }

        imagePanel.resetImages(false);

        replyMeta = defaultReplyMeta;
    }

    public void postDraftEvent(CommentDraftEvent commentDraftEvent) {
        ((CommentInputView2) commentView).postDraftEvent(commentDraftEvent);
    }

    public void refreshReplyState(String commentUserId, String articleId, String commentId) {
        ((CommentInputView2) commentView).refreshReplyState(commentUserId, articleId, commentId);
    }

    /**
     * Replaces all four event beans with new instances rather than reusing the old ones.
     */
    private void resetEventData() {
        eiData = null;
        eiData = new EiDataBean();
        eiSource = null;
        eiSource = new EiSourceBean();
        eventInfo = null;
        eventInfo = new EventInfoBean();
        eiSt = null;
        eiSt = new EiSTBean();
    }

    /**
     * Rebuilt by resetEventData before each tracked event, then filled in by the tracking methods.
     */
    private EiDataBean eiData;
    private EiSourceBean eiSource;
    private EventInfoBean eventInfo;
    private EiSTBean eiSt;

}
