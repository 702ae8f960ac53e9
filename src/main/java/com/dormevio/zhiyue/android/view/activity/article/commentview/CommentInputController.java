/*
 * Connects a CommentInputView to comment publishing. The constructor installs listeners on the
 * view, so keyboard actions, typed submissions and voice recordings flow back to this controller.
 * Before any post, the user must pass checkLoginAndBind, an optional ReadyAwareListener and the
 * restriction check. A ReplyMeta names what the next comment answers: beginReply sets it, and a
 * finished submission hides the input, reports CPC state, then resets it to the default. Text
 * posts are built in CommentSubmitCallback, and voice posts are built here from the audio fields
 * that callback fills in.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.event.CpcEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.PerformanceTracer;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoCommentActivity;
import com.dormevio.zhiyue.android.view.activity.vip.SigninDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

import io.rong.eventbus.EventBus;

public class CommentInputController {
    /**
     * Path of the last recording. CommentSubmitCallback.onVoiceRecorded sets it, together with
     * duration and text, just before submitComment reads all three.
     */
    String audioFile;
    public CommentInputView commentView;
    long duration;
    /**
     * Set, along with the current time in loginTime, when checkLoginAndBind sends an anonymous
     * user to log in, at the same moment a LoginCheckRunnable for this controller is posted.
     */
    boolean loginPending;
    long loginTime;
    final Activity activity;
    /**
     * Request code passed when launching the login and phone-binding screens, so the host activity
     * can match their results.
     */
    final int requestCode;
    final boolean keepVisible;
    final ZhiyueModel zhiyueModel;
    /**
     * Current reply target. The submit paths read its IDs directly, so it must be non-null when a
     * comment is sent.
     */
    ReplyMeta replyMeta;
    ActionListener actionListener;
    String text;
    String commentType;
    /**
     * 0 for typed text and 1 for voice, set by CommentSubmitCallback before each submission.
     */
    int inputType;
    /**
     * The object restored into replyMeta at the end of submitComment and onTextSubmit.
     * isDefaultReplyMeta compares against this exact reference.
     */
    final ReplyMeta defaultReplyMeta;
    /**
     * Defaults to "0". CommentRequestCallback reads it when the text request runs, not when the
     * draft is made.
     */
    String areaId;
    private String entry;
    private boolean appendToOriginal;//补充到原文
    protected boolean replyHidden;
    /**
     * When set and not ready, submitComment, onTextSubmit and the editor action stop before
     * publishing anything.
     */
    protected ReadyAwareListener readyListener;

    /**
     * Immutable description of what a comment answers: the article, its item, a comment ID that
     * may be blank for a top-level comment, and the mention text shown in the input.
     */
    public static class ReplyMeta {
        public final String mentionText;
        public final String articleId;
        public final String commentId;
        public final String articleItemId;

        public ReplyMeta(String mentionText, String articleId, String commentId, String articleItemId) {
            this.mentionText = mentionText;
            this.articleId = articleId;
            this.commentId = commentId;
            this.articleItemId = articleItemId;
        }

        public String getCommentId() {
            return this.commentId;
        }

        public String getMentionText() {
            return this.mentionText;
        }

        public String getArticleId() {
            return this.articleId;
        }

        public String getArticleItemId() {
            return this.articleItemId;
        }
    }

    /**
     * Receives the server message and a completion flag after a text post made through
     * CommentRequestCallback.
     */
    public interface ActionListener {
        void onResult(ActionMessage actionMessage, boolean z);
    }

    /**
     * Ignores results and always reports ready, so it never blocks a submission.
     */
    public static class EmptyReplyListener implements ReadyAwareListener {
        @Override
        public void onResult(ActionMessage result, boolean z) {
        }

        @Override
        public boolean isReady() {
            return true;
        }
    }

    public interface ReadyAwareListener extends ActionListener {
        boolean isReady();
    }

    public void setReplyMeta(ReplyMeta replyMeta) {
        this.replyMeta = replyMeta;
    }

    /**
     * Fields get their defaults first, then the activity and model are taken from the view's
     * context, and only then are the view's listeners pointed at this controller. The context must
     * be an Activity whose application is a ZhiyueApplication, or the casts throw.
     */
    public CommentInputController(CommentInputView commentView, int requestCode, boolean keepVisible, ReplyMeta defaultReplyMeta) {
        this.loginPending = false;
        this.loginTime = 0;
        this.replyMeta = null;
        this.actionListener = null;
        this.commentType = CommentDraft.COMMENT_TYPE_ARTICLE;
        this.inputType = 0;
        this.areaId = "0";
        this.entry = "";
        this.appendToOriginal = false;
        this.replyHidden = false;
        this.activity = (Activity) commentView.getContext();
        this.commentView = commentView;
        this.requestCode = requestCode;
        this.keepVisible = keepVisible;
        this.zhiyueModel = ((ZhiyueApplication) this.activity.getApplicationContext()).getModel();

        this.defaultReplyMeta = defaultReplyMeta;
        // A single NoOpTouchListener serves both the input and the panel and consumes their
        // touches.
        NoOpTouchListener touchListener = new NoOpTouchListener(this);
        this.commentView.setInputTouchListener(touchListener);
        this.commentView.setPanelTouchListener(touchListener);
        this.commentView.setOnEditorActionListener(new EditorActionListener(this));
        this.commentView.setCommentInputListener(new CommentSubmitCallback(this));
        // replyMeta starts as the default target, so a plain comment goes to defaultReplyMeta
        // until beginReply changes it.
        this.replyMeta = this.defaultReplyMeta;
    }

    /**
     * Same setup as the four-argument constructor, then replaces the default article comment type.
     */
    public CommentInputController(CommentInputView commentView, int requestCode, boolean keepVisible, ReplyMeta defaultReplyMeta, String commentType) {
        this(commentView, requestCode, keepVisible, defaultReplyMeta);

        this.commentType = commentType;
    }

    /**
     * Publishes the voice comment held in audioFile, duration and text. A failed login or
     * restriction check still hides the input, reports CPC state and resets the target, but an
     * unready listener returns before any of that.
     */
    public void submitComment() {
        if (checkLoginAndBind()) {
            if (this.readyListener != null && !this.readyListener.isReady()) {
                return;
            }
            if (!LoginChecker.isRestricted(this.zhiyueModel.getUser(), this.activity)) {
                // The duration is sent as its decimal string, so 5 becomes "5", and the format is
                // fixed to m4a.
                AudioCommentDraft draft = new AudioCommentDraft(System.currentTimeMillis(), this.replyMeta.articleId, this.replyMeta.articleItemId, this.replyMeta.commentId, this.text, "m4a", this.audioFile, this.duration + "", 0, this.commentType);
                draft.setEntry(getEntry());
                // Only a valid audio file is published, with AudioCommentRequestCallback given the
                // draft for the request and its result.
                if (draft.isFileValid()) {
                    ZhiyueApplication application = (ZhiyueApplication) this.activity.getApplicationContext();
                    new ArticlePublishTask(this.zhiyueModel, draft, this.activity, application.getDraftService(), (NotificationManager) application.getSystemService("notification"), false, application.getDownloadManager(), new AudioCommentRequestCallback(this, draft)).execute(new Void[0]);
                } else if (this.activity != null) {
                    // These four activities show the invalid-file toast centred. Other activities use
                    // the default position.
                    if (this.activity instanceof ArticleForumNewActivity) {
                        ToastUtils.showWithGravity(this.activity, this.activity.getString(R.string.audio_file_invalid), Gravity.CENTER, 0, 0);
                    } else if (this.activity instanceof OrderCommentsActivity) {
                        ToastUtils.showWithGravity(this.activity, this.activity.getString(R.string.audio_file_invalid), Gravity.CENTER, 0, 0);
                    } else if (this.activity instanceof ArticleForumActivity) {
                        ToastUtils.showWithGravity(this.activity, this.activity.getString(R.string.audio_file_invalid), Gravity.CENTER, 0, 0);
                    } else if (this.activity instanceof VideoCommentActivity) {
                        ToastUtils.showWithGravity(this.activity, this.activity.getString(R.string.audio_file_invalid), Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtils.show(this.activity, this.activity.getString(R.string.audio_file_invalid));
                    }
                }
                draft.setAreaId(getAreaId());
            }
        }
        setVisible(false);
        // The CPC report runs before the reset, so it matches against the target that was just
        // used.
        reportCpcState();
        this.replyMeta = this.defaultReplyMeta;
    }

    /**
     * Shows the sign-in style dialog with the reward's experience and score only for three
     * activity types that are not finishing. Any other host gets nothing.
     */
    protected void showRewardToast(Reward reward) {
        if (this.activity != null && !this.activity.isFinishing() && (this.activity instanceof ArticleForumActivity)) {
            new SigninDialog(this.activity, null).showSignin("评论成功", "经验+", reward.getExp(), "积分+", reward.getScore());
            return;
        }
        if (this.activity != null && !this.activity.isFinishing() && (this.activity instanceof ArticleForumNewActivity)) {
            new SigninDialog(this.activity, null).showSignin("评论成功", "经验+", reward.getExp(), "积分+", reward.getScore());
            return;
        }
        if (this.activity != null && !this.activity.isFinishing() && (this.activity instanceof VideoCommentActivity)) {
            new SigninDialog(this.activity, null).showSignin("评论成功", "经验+", reward.getExp(), "积分+", reward.getScore());
        }
    }

    public void setLoginPending(boolean loginPending) {
        this.loginPending = loginPending;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns false when a signed-in user is restricted, storing the target but showing no reply
     * bar. Otherwise it marks the input busy for five activity types, shows the mention text and
     * decides whether the option row is visible. Anonymous users skip the restriction check here.
     */
    public boolean beginReply(ReplyMeta ObReplyMeta) {
        PerformanceTracer.beginTracer("CommentInputViewController_beginReplyMeta");
        if (!this.zhiyueModel.isUserAnonymous() && LoginChecker.isRestricted(this.zhiyueModel.getUser(), this.activity)) {
            this.replyMeta = ObReplyMeta;
            return false;
        }
        if (this.activity instanceof ArticleForumNewActivity || this.activity instanceof ArticleForumActivity || this.activity instanceof TougaoPreviewActivity || this.activity instanceof ArticleQuestionAnswersActivity || this.activity instanceof VideoCommentActivity) {
            this.commentView.setInputBusy(true);
        }
        this.replyMeta = ObReplyMeta;
        // In the message center the view is cast to CommentInputView2 to use its showReplyTo.
        if (this.activity instanceof VipMessageCenterActivity) {
            ((CommentInputView2) this.commentView).showReplyTo(ObReplyMeta.mentionText);
        } else {
            this.commentView.showReplyTo(ObReplyMeta.mentionText);
        }
        PerformanceTracer.endTracer("CommentInputViewController_beginReplyMeta");
        // Any missing piece (the view's option row, the mention text, the user or the user's name)
        // leaves the row's visibility as decided by the first check. For example, mention text
        // "@reader" with user name "reader" hides the row.
        if (!(this.commentView == null || this.commentView.optionLayout == null)) {
            // Replying to one's own comment hides the option
            if (ObReplyMeta.mentionText == null || this.zhiyueModel.getUser() == null || this.zhiyueModel.getUser().getName() == null || !ObReplyMeta.mentionText.contains(this.zhiyueModel.getUser().getName())) {
                this.commentView.optionLayout.setVisibility(View.VISIBLE);
            } else {
                this.commentView.optionLayout.setVisibility(View.GONE);
            }
        }
        return true;
    }

    public void setSendChecked(boolean checked) {
        this.commentView.optionCheckBox.setChecked(checked);
    }

    /**
     * Stores the choice in replyHidden along with the option row's visibility. Unlike beginReply,
     * this does not check optionLayout for null, so the row must exist.
     */
    public void setReplyHidden(boolean hidden) {
        if (hidden) {
            this.commentView.optionLayout.setVisibility(View.GONE);
            this.replyHidden = true;
            return;
        }
        this.commentView.optionLayout.setVisibility(View.VISIBLE);
        this.replyHidden = false;
    }

    public void setSendEnabled(boolean enabled) {
        this.commentView.setSendEnabled(enabled);
    }

    public void setVisible(boolean visible) {
        if (this.keepVisible && !visible) {
            this.commentView.setVisible(visible);
        } else {
            this.commentView.setVisible(true);
        }
    }


    public boolean isAppendToOriginal() {
        return appendToOriginal;
    }


    /**
     * Keeps the view's appendToOriginal flag in step and, when the option text view exists,
     * switches its label between the append-to-original text and the private-message text.
     */
    public void setAppendToOriginal(boolean appendToOriginal) {
        this.appendToOriginal = appendToOriginal;
        commentView.appendToOriginal=this.appendToOriginal;
        if (commentView.optionTextView != null){
            if (this.appendToOriginal) {
                commentView.optionTextView.setText("补充到原文");
            } else {
                commentView.optionTextView.setText("私信发送");
            }
        }

    }

    public void setInputBusy(boolean busy) {
        this.commentView.setInputBusy(busy);
    }

    public void insertEmoticon(EmoticonItem item) {
        this.commentView.insertEmoticon(item);
    }

    public void onEmoticonBackspaceClicked(View v) {
        this.commentView.onEmoticonBackspaceClicked(v);
    }

    /**
     * False for a missing or anonymous user, and for an unbound user unless privacy mode is on;
     * true in every other case.
     */
    public boolean isUserReady() {
        User user = this.zhiyueModel.getUser();
        if (user == null || user.isAnonymous()) {
            return false;
        }
        if (!user.isBinded() && !ZhiyueApplication.getInstance().isUsePrivacy()) {
            return false;
        }
        if (isCommentAllowed()) {
            return true;
        }
        return true;
    }

    protected boolean isCommentAllowed() {
        return false;
    }

    /**
     * Returns true only for a signed-in user who is bound, or any signed-in user when privacy mode
     * is on. An anonymous user gets a toast and the login screen, and an unbound user gets the
     * phone-binding screen; both return false so callers stop.
     */
    protected boolean checkLoginAndBind() {
        User user = this.zhiyueModel.getUser();
        if (user == null || user.isAnonymous()) {
            this.loginPending = true;
            this.loginTime = System.currentTimeMillis();
            // Handler() binds to the calling thread's looper, so this must run on a thread that
            // has one, such as the main thread.
            new Handler().postDelayed(new LoginCheckRunnable(this), 1000);
            ToastUtils.show(this.activity, "必须先登录才能评论");
            String extensions = "";
            // The tracking extension is "articleId,commentId" when a comment ID is present, for
            // example "12,34". It is just the article ID when there is a target without a comment
            // ID, and "0" when there is no target.
            if (getReplyMeta() != null && StringUtils.isNotBlank(getReplyMeta().getCommentId())) {
                extensions = getReplyMeta().getArticleId() + "," + getReplyMeta().getCommentId();
            } else if (getReplyMeta() != null) {
                extensions = getReplyMeta().getArticleId();
            } else {
                extensions = "0";
            }
            // The privacy flag is passed as the login screen's option.
            boolean isNewLogin = ZhiyueApplication.getInstance().isUsePrivacy();
            VipLoginActivity.launchForResultWithOption(this.activity, isNewLogin, this.requestCode, TrackingHelper.generateCustomEventParamV3("", TrackingHelper.ActionType.COMMENT.getValue(), extensions, null, String.valueOf(this.requestCode)));
            return false;
        } else if (ZhiyueApplication.getInstance().isUsePrivacy() || user.isBinded()) {
            return true;
        } else {
            VipBindPhoneActivity.launchForResult(this.activity, this.requestCode, null, "bind");
            return false;
        }
    }

    public ReplyMeta getReplyMeta() {
        return this.replyMeta;
    }

    /**
     * Compares references, so a new ReplyMeta with the same values as the default does not count
     * as the default.
     */
    public boolean isDefaultReplyMeta() {
        return this.replyMeta == this.defaultReplyMeta;
    }

    public ReplyMeta getDefaultReplyMeta() {
        return this.defaultReplyMeta;
    }

    public void setInputLimit(int limit) {
        this.commentView.setInputLimit(limit);
    }

    public String getAreaId() {
        return this.areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getEntry() {
        return this.entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setReadyListener(ReadyAwareListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * Sends CPC state only when the sticky CpcEvent on the default EventBus names the same item as
     * the current reply target. A missing event or target ends with a log line. Any exception,
     * such as a null item ID on the target, is logged rather than thrown.
     */
    public void reportCpcState() {
        try {
            CpcEvent cpcParameters = EventBus.getDefault().getStickyEvent(CpcEvent.class);
            if (cpcParameters == null) {
                Logger.d("CommentInputViewController", "postCpcState cpcParameters is null");
                return;
            }
            Logger.d("CommentInputViewController", "postCpcState cpcParameters  AdId : " + cpcParameters.getAdId() + "   ArticleId: " + cpcParameters.getArticleId() + "    ItemId: " + cpcParameters.getItemId());
            if (this.replyMeta == null) {
                Logger.d("CommentInputViewController", "postCpcState replyMeta is null ");
                return;
            }
            Logger.d("CommentInputViewController", "postCpcState replyMeta  ArticleId: " + this.replyMeta.getArticleId() + "    ItemId: " + this.replyMeta.getArticleItemId());
            if (this.replyMeta.getArticleItemId().equals(cpcParameters.getItemId())) {
                // The entry is fixed to "article" here, not taken from the controller's entry
                // field.
                sendCpcState(cpcParameters.getAdId(), cpcParameters.getClipId(), "article");
            }
        } catch (Exception e) {
            Logger.e("CommentInputViewController", "postCpcState error ", e);
        }
    }

    public void sendCpcState(String adId, String clipId, String entry) {
        Logger.d("CommentInputViewController", "postCpcState adId ： " + adId + "   clipId: " + clipId + "   entry： " + entry);
        // Nothing is sent for a blank ad ID, and the state value passed is always "1".
        if (StringUtils.isNotBlank(adId)) {
            this.zhiyueModel.dataCpcState(this.activity, adId, clipId, "1", entry, new com.okhttplib.a.CallbackOk<>());
        }
    }
}
