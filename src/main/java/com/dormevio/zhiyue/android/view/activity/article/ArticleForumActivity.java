package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentSort;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSTBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.event.CpcEvent;
import com.dormevio.zhiyue.android.event.ResumeStateEvent;
import com.dormevio.zhiyue.android.event.UserFollowEvent;
import com.dormevio.zhiyue.android.event.VideoClipEvent;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.event.draft.CommentDraftEvent;
import com.dormevio.zhiyue.android.utils.AppLog;
import com.dormevio.zhiyue.android.utils.ColumnLimit;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TimeUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TraceHelper;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.ViewUtils;
import com.dormevio.zhiyue.android.utils.analytics.AnalyticsConstants;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonItem;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController.ReplyMeta;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputPanel;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView2;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentList;
import com.dormevio.zhiyue.android.view.activity.article.comments.CommentViewHolder;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.community.SmsShareInfo;
import com.dormevio.zhiyue.android.view.activity.navigation.ArticleIntentParser;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.activity.optiondialog.UserInfoHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.controller.ArticleController;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.BlacklistTask;
import com.dormevio.zhiyue.android.view.task.FollowTask;
import com.dormevio.zhiyue.android.view.task.SplashDataLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.DragView;
import com.dormevio.zhiyue.android.view.widget.FollowButton;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.ShareDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Article detail screen that also receives emoticon input and comment adapter callbacks; its
 * lifecycle overrides near the end wrap the base class calls with performance-agent hooks.
 */
@ColumnLimit(4)
@NBSInstrumented
public class ArticleForumActivity extends ArticleActivityView
        implements EmoticonGridFragment.OnEmoticonSelectedListener, EmotionInputFragment.OnEmotionInputListener,
        CommentAdapter.CommentAdapterCallback {
    /**
     * Analytics event beans; initEiBeans replaces all four with fresh empty instances.
     */
    EiDataBean eiData;
    EiSourceBean eiSource;
    EventInfoBean eventInfo;
    EiSTBean eiSt;
    /**
     * True when the signed-in user wrote the article; set by initCreatorView and onFollowClick,
     * and buildMenu leaves out the contact and follow entries while it is true.
     */
    boolean isSelfArticle;
    LinearLayout subjectContainer;
    TextView subjectTitle;
    ImageView subjectIcon;
    ImageView subjectMoreIcon;
    View subjectLine;
    TextView subjectNum;
    /**
     * Taken from cardMetaAtom in onCreateImpl before initView runs; almost every method here reads
     * it without checking, so it must be set first.
     */
    Article article;
    ImageView likeButton;
    /**
     * Real comment input holding the typed text, attached images, reply target and draft; built in
     * initView with request codes 11, 21 and 22, which onActivityResult hands back to it.
     */
    public CommentInputPanel commentView;
    protected CommentList commentList;
    ViewGroup agreeLayout;
    /**
     * True for admins and for the article's creator; MoreActionDialog adds the delete entry only
     * when it is set.
     */
    boolean canManage;
    /**
     * Starts true and becomes false only when the reader is the creator, so nobody is offered to
     * block themself.
     */
    boolean canBlock;
    UserInfoHelper userInfoHelper;
    UserInfoHelper userInfoHelperTop;
    View articleView;
    CommentCountListener commentCountListener;
    ImageView commentIcon;
    TextView commentHint;
    TextView titleField;
    TextView titleFlagLeft;
    ImageView titleFlagIcon;
    ViewStub belowHeaderStub;    //悬浮在标题下的内容入口
    public View redPacketView;
    //用来保存悬浮条里面红包的信息
    RedPacketData agreeRedPacket;
    RedPacketData followRedPacket;
    String noticeText;
    RelativeLayout jobApplyLayout;
    FrameLayout jobShade;
    TextView jobApplyText;
    /**
     * Row with the post time and the source clip tag; setArticleData hides it for job articles.
     */
    private View timezoneLayout;
    float dragStartY;
    private boolean isAdArticle;    //当前文章是否为广告
    View attentionLayout;
    RoundImageView portraitView;
    HgImageView hgView;
    FollowButton followButton;
    Button needJobButton;
    TextView callCreatorButton;
    ImageButton headerMoreButton;
    ArticleCommentListener imageHelper;
    LinearLayout zanLayout;
    ImageView zanIcon;
    TextView zanText;
    AgreeAdapter agreeAdapter;
    GridView agreeGrid;
    AvatarAdapter forumHelper;
    TextView shareCountView;
    TextView commentCountView;
    TextView likeCountView;
    ArticleStat articleStat;
    UserInfo creator;
    /**
     * Signed-in user read once in initView; creator checks compare its id with creator.getUserId()
     * after testing it for null.
     */
    User currentUser;
    LoadFailedView loadFailedView;
    ViewGroup footerView;
    View keyboardView;
    EmoticonTextEdit commentEdit;
    /**
     * Set by trackArticle to the picture link when it starts with "http", otherwise emptied;
     * showShareDialog2 passes it on unless a red packet or score link from the article replaces
     * it.
     */
    String shareExtUrl;
    /**
     * Highlighted notice built by trackArticle; when non-empty, showShareDialog2 turns the share
     * notice on even without a red packet.
     */
    CharSequence shareNoticeText;
    DragView dragView;
    ImageView box;
    CommentInputView2 commentInputView;
    ReplyListener replyListener;
    /**
     * Stays -1 until refreshCreatorInfo sets 1 for a job article or 2 for any other article with a
     * creator.
     */
    int userRoleType;
    private String floor;
    ShareSNSManager shareSNSManager;
    TextView tvName;
    UserStat userStat;
    /**
     * finish tests deleted first, then commented, then isAgreed, returning result code 2, 5 or 6;
     * commented is also saved and restored across recreation.
     */
    boolean deleted = false;
    boolean commented = false;
    private boolean needRefreshOnDestroy = false;
    MoreActionDialog moreDialog = null;
    LikeView likeView = null;
    boolean isOwnerOnly = false;
    /**
     * Chooses the like button background in setAgreeLayout and adds the like count and state to
     * the result in finish.
     */
    boolean isAgreed = false;
    boolean redPacketFlag2 = false;
    /**
     * "0" means a comment goes to the article itself; ReplyListener sets it to the replied
     * comment's id and resetCommentInput sets it back. It is also stored in draft events so a
     * saved draft keeps its target.
     */
    String commentTargetId = "0";
    boolean commentPlaceholderHidden2 = false;
    /**
     * True until setArticleData runs; onLikeClick refuses likes with a toast while it is true.
     */
    boolean isLoading = true;
    String areaId = "0";
    /**
     * Set when the opening link asks for the comments or a particular comment; setToComment can
     * change it later.
     */
    boolean toComment = false;
    /**
     * -1 until setArticleData finds the comment sort option marked default; the same value goes to
     * CommentList, loadComments and reloadComments.
     */
    int sort = -1;
    /**
     * Set in onPause when a job article is left while signed out; onResume uses it to close the
     * page if the user comes back signed in with occupation 0, and clears it otherwise.
     */
    private boolean wasPausedAnonymous = false;
    /**
     * Runs the delayed scroll posted by scrollToComment; onDestroy clears all its pending
     * callbacks so none runs on a destroyed page.
     */
    Handler handler = new Handler();
    /** The area bar of a city article; null elsewhere. */
    ArticleController articleController;
    /** The last touch Y on the list, to tell up from down moves. */
    float scaleRatio;

    /**
     * Setup order matters: layout, then article fields, then views, then the comment list, then
     * the data binding and comment loading, and only then event registration and the job helper.
     */
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        TraceHelper.beginTracer("ArticleForumActivity_onCreateImpl");

        super.onCreateImpl(savedInstanceState);
        // Without card data there is nothing to bind, so an error is shown and setup stops before
        // any view is looked up.
        if (cardMetaAtom == null) {
            showError(R.string.error_article_data);
            return;
        }

        if ((cardMetaAtom.linkParam != null && (cardMetaAtom.linkParam.toComment || cardMetaAtom.linkParam.atCommentId != 0))
                || ArticleIntentParser.shouldScrollToComment(getIntent())) {
            // 需要跳到评论或@某条评论时，标记toComment
            toComment = true;
            //防止下次跳转进来也带着toComment 标记
            if (cardMetaAtom.linkParam != null) {
                cardMetaAtom.linkParam.toComment = false;
            }
        }

        userRoleType = -1;

        // Must run before every findViewById below, including those inside initTitleBar and
        // initView, because they all search this layout.
        setArticleLayout();

        super.initTitleBar(false);
        // initView, initCreatorView and MoreActionDialog read these four fields, so they are
        // filled before initView is called.
        article = cardMetaAtom.getArticle();
        articleStat = article.getStat();
        creator = article.getCreator();
        userStat = article.getUserStat();

        mixFeedItemBvo = cardMetaAtom.getMixFeedItemBvo();
        // In a city app with an area description, the article takes the area name as its address
        // and an ArticleController is built from the intent extras showNext (default false) and
        // hasMore (default true). Its location view is added, and the list gets a
        // ScrollToggleTouchListener, only when the current area is not the main area.
        if (mixFeedItemBvo != null && zhiyueModel.isCity()) {
            AreaDesc ad = mixFeedItemBvo.getAreaDesc();
            if (ad != null) {
                article.setAddress(ad.getName());
                boolean showNext = getIntent().getBooleanExtra("showNext", false);
                boolean hasMore = getIntent().getBooleanExtra("hasMore", true);
                articleController = new ArticleController(this, mixFeedItemBvo, ad, article, showNext, hasMore);
                // 非主区域时加上位置视图
                if (articleController.getLocationView() != null && !zhiyueModel.isMainArea()) {
                    LinearLayout llLocationContainer = (LinearLayout) findViewById(R.id.ll_af_location_container);
                    llLocationContainer.addView(articleController.getLocationView(), new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ((LoadMoreListView) findViewById(R.id.list))
                            .setOnTouchEventListener(new ScrollToggleTouchListener(this));
                }
            }
        } else if (mixFeedItemBvo != null && "ad".equals(mixFeedItemBvo.getType())) {
            // This branch runs only when the first one did not match, that is when there is no
            // feed item or the app is not a city app, so in city apps the ad type is never checked
            // here.
            this.isAdArticle = true;
        }

        final String clipId = getClipId();
        // The old sticky VideoClipEvent is removed before the new one is posted, so a subscriber
        // that registers later receives this clip's isVideoClip value and not one left by another
        // page. Nothing is posted when the clip id is empty or the clip is not in the loaded clip
        // list.
        if (zhiyueModel.getAppClips() != null && !TextUtils.isEmpty(clipId) && zhiyueModel.getAppClips().getClip(clipId) != null) {
            EventBus.getDefault().removeStickyEvent(VideoClipEvent.class);
            final int videoClipState = zhiyueModel.getAppClips().getClip(clipId).getIsVideoClip();
            AppLog.d("是否允许上传视频", "详情页获取的isVideoClip=" + videoClipState);
            EventBus.getDefault().postSticky(new VideoClipEvent(videoClipState));
        }

        // Text typed before the activity was recreated, read from the key onSaveInstanceState
        // writes; on a fresh start it is the empty string, and initView hands it to
        // CommentInputView2.
        String commentState = savedInstanceState != null ? savedInstanceState.getString("bundle_comment_state") : "";
        TraceHelper.beginTracer("ArticleForumActivity_init_view");
        initView(commentState);
        TraceHelper.endTracer("ArticleForumActivity_init_view");
        imageHelper = new ArticleCommentListener();
        shareSNSManager = zhiyueModel.getShareSNSManager();

        replyListener = new ReplyListener();
        commentCountListener = new CommentCountListener();

        // CommentList needs articleView, replyListener, commentCountListener and imageHelper, so
        // those are created above it. It starts from the comments embedded in the article and the
        // creator id, which is null for an article without a creator.
        commentList = new CommentList(
                this,//activity
                (LoadMoreListView) findViewById(R.id.list),//commentListView
                articleView,
                article.getId(),//article id
                article.getCreator(),//article creator
                replyListener,
                commentCountListener,
                imageHelper,
                sort,
                1,
                "",
                getString(R.string.forum_no_more_comment),//loadOverText
                article.getCmts(),//cmts
                true,
                true,
                creator != null ? creator.getUserId() : null,//creatorId
                !article.isClientContribItem(),
                new CommentListListener(ArticleForumActivity.this),
                ArticleForumActivity.this,
                ArticleIntentParser.isMapMode(getIntent()),
                true,
                article.getCmtAble());
        // Job articles switch the list to job mode; when the feed item has an area, comments are
        // scoped to that area id as well.
        if (article != null && article.getJobInfo() != null) {
            commentList.setJobMode(true);
        }
        if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null) {
            commentList.setAreaId(mixFeedItemBvo.getAreaDesc().getAreaId());
        }
        commentList.setAtCommentId(atCommentId);

        // Binds the article already in memory; passing null skips the saved-state restore inside
        // setArticleData. It must come after commentList exists, because it sets the sort and a
        // scroll listener on it.
        setArticleData(null);

        // Fetches comments after the page is bound, so the request uses the default sort that
        // setArticleData picked.
        loadComments();

        findViewById(R.id.user_info).findViewById(R.id.aci_line).setVisibility(View.VISIBLE);

        TraceHelper.endTracer("ArticleForumActivity_onCreateImpl");

        // Registered last so follow events only arrive once the creator and views are ready;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        initJobHelper();
    }

    /**
     * Asks for the signed-in user's resume state; JobResumeCallback decides what happens to the
     * job helper bar.
     */
    private void requestJobResume() {
        zhiyueModel.jobResume(this, new JobResumeCallback(this));
    }

    /**
     * The helper bar is hidden when the user closed it before or the clip is not a job clip;
     * otherwise signed-out users see it at once and signed-in users wait for requestJobResume. The
     * click and close listeners are bound in every case, and request code 60 in onActivityResult
     * runs this again.
     */
    protected void initJobHelper() {
        final LinearLayout jobHelper = (LinearLayout) findViewById(R.id.ll_af_jobhelper_container);
        final UserSettings userSettings = zhiyueApplication.getUserSettings();

        if (userSettings.isJobHelperClosed(zhiyueModel.getUserId()) || !isJobClip()) {
            jobHelper.setVisibility(View.GONE);
        } else {
            if (zhiyueModel.isUserAnonymous()) {
                jobHelper.setVisibility(View.VISIBLE);
            } else {
                requestJobResume();
            }
        }
        jobHelper.setOnClickListener(new PostClickListener(this));
        View jobClose = jobHelper.findViewById(R.id.iv_af_jobhelper_close);
        jobClose.setOnClickListener(new ClearUserHintClickListener(this, userSettings, jobHelper));

    }

    /**
     * True only when the clip id is non-empty, the app clips are loaded, the clip is found and its
     * jobHelper value equals 1; any missing piece gives false.
     */
    public boolean isJobClip() {

        if (TextUtils.isEmpty(getClipId())) {
            return false;
        }

        ClipMeta meta = null;

        if (zhiyueModel.getAppClips() != null) {
            meta = zhiyueModel.getAppClips().getClip(getClipId());
        }

        if (meta == null) {
            return false;
        }

        return meta.getJobHelper() == 1;

    }

    /**
     * 设置文章详情的layout
     */
    public void setArticleLayout() {
        // Called by onCreateImpl before any view lookup; a subclass can override it to use a
        // different layout with the same view ids.
        setContentView(R.layout.article_forum);
    }

    // 详情标题处理
    private void updateTitle() {
        // Three outcomes for a non-blank title: an image tag drawn left of the title, a coloured
        // text badge, or a plain bold title. Only the first title tag is used, and only when its
        // at value is not 1; a blank title hides the field.
        if (StringUtils.isNotBlank(article.getTitle())) {
            titleFlagLeft.setVisibility(View.GONE);
            titleFlagIcon.setVisibility(View.GONE);
            List<ArticleBvo.TitleTag> listTVLabel = article.getTitleTags();
            if (listTVLabel != null && listTVLabel.size() > 0 && listTVLabel.get(0) != null &&
                    listTVLabel.get(0).getAt() != 1) {
                ArticleBvo.TitleTag vLabel = listTVLabel.get(0);
                if (StringUtils.isNotBlank(vLabel.getImageId())) {
                    titleFlagLeft.setVisibility(View.GONE);
                    titleFlagIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display(
                            titleFlagIcon,
                            vLabel.getImageId(),
                            DensityUtils.dpToPx(getActivity(), vLabel.getImageWidth()),
                            DensityUtils.dpToPx(getActivity(), vLabel.getImageHeight()));
                    // The icon keeps the image's aspect ratio at the layout's fixed height: a tag
                    // of 40 x 20 at a 30 px height gives rate 2.0 and width 60 px, and the title
                    // text is then indented by 60 px plus 3 dp.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleFlagIcon.getLayoutParams();
                    float rate = Float.valueOf(vLabel.getImageWidth()) / Float.valueOf(vLabel.getImageHeight());
                    params.width = (int) (rate * params.height);
                    ViewUtils.setTitleText(titleField, article.getTitle(), params.width + DensityUtils
                            .dpToPx(getActivity(), 3.0F));
                } else {
                    if (StringUtils.isNotBlank(vLabel.getName())) {
                        String colorStr = vLabel.getColor();
                        String bgColorStr = vLabel.getBgcolor();
                        String title = vLabel.getName();
                        // Colour strings may carry a "0x" prefix, which parsing cannot read. A tag
                        // without a colour takes the title colour.
                        colorStr = StringUtils.isNotBlank(colorStr) ? colorStr.replace("0x", "") : null;
                        if (StringUtils.isNotBlank(bgColorStr)) {
                            bgColorStr = bgColorStr.replace("0x", "");
                        }
                        // The badge gets its text while INVISIBLE so it keeps its size during
                        // layout, and is only made VISIBLE after its colours and background are
                        // set.
                        titleFlagLeft.setVisibility(View.INVISIBLE);
                        titleFlagLeft.setText(title);

                        // The tag length and 14 go to setSpanText so the title leaves room for the
                        // badge in front of it.
                        ViewUtils.setSpanText(titleField, article.getTitle(),
                                title.length(), 14);

                        // A colour of "0xFF6600" loses its prefix, parses as a long to 0xFF6600
                        // and becomes 0xFFFF6600 after the alpha OR below; parsing as long also
                        // accepts eight-digit values above the int range. A tag without a colour
                        // uses the district colour resource.
                        int color = colorStr != null ? (int) Long.parseLong(colorStr, 16)
                                : getResources().getColor(R.color.iOS7_a__district);
                        // 颜色值补上不透明的alpha
                        int opaqueColor = color | 0xff000000;
                        titleFlagLeft.setTextColor(opaqueColor);
                        // Background is a rectangle with 1 dp corners and a 1 dp stroke in the
                        // text colour, filled with the tag's bgcolor or white; setAlpha(153) draws
                        // it at 153 of 255, about 60 percent.
                        GradientDrawable myGrad = new GradientDrawable();
                        if (StringUtils.isNotBlank(bgColorStr)) {
                            myGrad.setColor(Color.parseColor("#" + bgColorStr));
                        } else {
                            myGrad.setColor(Color.WHITE);
                        }
                        myGrad.setCornerRadius(DensityUtils.dpToPx(getActivity(),
                                1.0F));
                        myGrad.setStroke(DensityUtils.dpToPx(getActivity(), 1.0F), opaqueColor);
                        myGrad.setAlpha(153);
                        titleFlagLeft.setBackground(myGrad);
                        titleFlagLeft.setVisibility(View.VISIBLE);
                        titleFlagIcon.setVisibility(View.GONE);
                    } else {
                        titleFlagIcon.setVisibility(View.GONE);
                        titleFlagLeft.setVisibility(View.GONE);
                        // A tag without a name gives the same bold plain title as having no usable
                        // tag at all.
                        SpannableStringBuilder ssb = new SpannableStringBuilder(article.getTitle());
                        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, article.getTitle().length(), Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        titleField.setText(ssb);
                        titleField.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                titleFlagIcon.setVisibility(View.GONE);
                titleFlagLeft.setVisibility(View.GONE);
                SpannableStringBuilder ssb = new SpannableStringBuilder(article.getTitle());
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, article.getTitle().length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                titleField.setText(ssb);
                titleField.setVisibility(View.VISIBLE);
            }
        } else {
            titleField.setVisibility(View.GONE);
        }
    }

    public void setArticleData(Bundle inState) {
        // Binds every part of the loaded article. isLoading is cleared first so likes are
        // accepted, the default sort is chosen before comments reload, and the job-specific hiding
        // runs after updateTitle so it overrides what updateTitle showed.
        TraceHelper.beginTracer("ArticleForumActivity_setArticleData");
        isLoading = false;

        showTitleText("详情");

        contentHolder.setContent(article, article.getContent());

        // The sign-up entry header is handed to setupEnrollButton, and its result tells
        // initUserInfo whether to measure that view.
        View view = articleView.findViewById(R.id.ll_fain_sign_up_entry_header);
        initUserInfo(setupEnrollButton(view, article), view);

        if (article != null) {
            // Every sort option is checked; if several are marked default the last one wins, and
            // if none is, sort keeps its current value.
            List<CommentSort> sortList = article.getCommentSortItems();
            if (sortList != null && sortList.size() > 0) {
                for (int i = 0; i < sortList.size(); i++) {
                    if (sortList.get(i).getIsDefault() == 1) {
                        sort = sortList.get(i).getSort();
                        commentList.setSort(sort);
                    }
                }
            }
        }

        showFixLink(findViewById(R.id.article_root), article.getFixImage(), article.getFixLink());

        //设置标题
        updateTitle();

        //设置专题
        setSubjectInfo();
        // An edit time of 0 means never edited, and the last-edit label stays hidden.
        if (article.getEditTime() != 0) {
            articleView.findViewById(R.id.tv_last_edit_time).setVisibility(View.VISIBLE);
            ((TextView) articleView.findViewById(R.id.tv_last_edit_time)).setText("最后编辑于"
                    + TimeUtils.formatTime(article.getEditTime()));
        }

        //文章位置
        if (StringUtils.isNotBlank(article.getAddress())) {
            ((TextView) articleView.findViewById(R.id.tv_subject_address)).setText(article
                    .getAddress());

            articleView.findViewById(R.id.tv_subject_address).setVisibility(View.VISIBLE);
            articleView.findViewById(R.id.tv_subject_address).setOnClickListener(new LocationClickListener(this));
        }

        //设置点赞人列表
        setAgreeLayout(article.getAgreeUsers(), articleStat.getAgrees());

        // 设置分享数
        refreshShareCount();

        //设置相关文章
        setRecommendArticles();

        loadFailedView.setVisibility(View.GONE, false);

        // Counters, like state, comment callbacks and restore run only when both stat objects are
        // present; otherwise the footer keeps the state initFooter gave it.
        if (articleStat != null && userStat != null) {

            refreshCreatorInfo();

            likeView.setLikeCount(articleStat.getAgrees());
            if (likeCountView != null) {
                if (articleStat.getAgrees() > 0) {
                    likeCountView.setVisibility(View.VISIBLE);
                } else {
                    likeCountView.setVisibility(View.GONE);
                }
            }

            // Liked state uses the pressed icon and the text colour B31283ff (a blue with alpha);
            // not liked resets the like view and uses the raised icon with grey ff808080.
            if (userStat.isAgreed()) {
                likeView.showLikedIcon();
                zanLayout.setBackgroundResource(R.drawable.shape_f_2_g1_30dp);
                zanIcon.setImageResource(R.drawable.article_details_zan_down2);
                zanText.setTextColor(Color.parseColor("#B31283ff"));
            } else {
                likeView.reset();
                zanLayout.setBackgroundResource(R.drawable.shape_f_2_e0_30dp);
                zanIcon.setImageResource(R.drawable.article_details_zan_up);
                zanText.setTextColor(Color.parseColor("#ff808080"));
            }
            commentView.setVisible(true);

            if (!TextUtils.isEmpty(floor)) {
                // When a floor is set, ForumRefreshTask runs 1.5 seconds after the article view is
                // posted.
                articleView.postDelayed(new ForumRefreshTask(this), 1500);
            }

            commentList.setCmtAble(article.getCmtAble());
            initCommentCallbacks();
            setCommentCount(articleStat.getCommentCount());
            // Restores the commented flag, the attached comment images (a JSON list), the reply
            // target and the owner-only filter from the keys onSaveInstanceState wrote. Any
            // exception stops the rest of the restore without a message.
            if (inState != null) {
                try {
                    commented = inState.getBoolean("bundle_commented", false);

                    final String commentImages = inState.getString("bundle_comment_images");
                    if (StringUtils.isNotBlank(commentImages)) {
                        List<ImageDraftImpl> images = JsonParser.fromJsonList(commentImages, ImageDraftImpl.class);
                        if (images != null) {
                            commentView.setImageList(images);
                            commentView.showImagePanel(true);
                        }
                    }

                    final String reply2Id = inState.getString("bundle_comment_id");
                    if (StringUtils.isNotBlank(reply2Id)) {
                        final String reply2Name = inState.getString("bundle_comment_reseved_text");
                        commentView.beginReply(new ReplyMeta(
                                reply2Name, article.getId(), reply2Id, article.getItemId()));
                    }
                    moreDialog.onRestoreInstanceState(inState);
                } catch (Exception e) {
                }
            }

            commentView.setActionListener(new CommentPostCallback(this));
        }
        try {
            // Generates the local CSS file; an IOException is only printed and the page still
            // opens.
            zhiyueApplication.getModel().genLocalCssFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        updateCommentHint();

        showShareDialog();

        TraceHelper.endTracer("ArticleForumActivity_setArticleData");

        if (article != null && article.getCmtAble() == 0) {
            commentEdit.setVisibility(View.INVISIBLE);
            commentIcon.setVisibility(View.INVISIBLE);
            commentHint.setVisibility(View.INVISIBLE);
        }

        // Job articles show their own header, so the title, time row and title tags are hidden
        // after updateTitle has set them.
        if (article != null && article.getJobInfo() != null) {
            titleField.setVisibility(View.GONE);
            timezoneLayout.setVisibility(View.GONE);

            titleFlagLeft.setVisibility(View.GONE);
            titleFlagIcon.setVisibility(View.GONE);
        }

        initJobSalary(articleView);

        // Only the creator gets the refresh status in both user info headers.
        if (article != null && currentUser != null && creator != null && StringUtils.equals(currentUser.getId(), creator.getUserId())) {
            userInfoHelperTop.refreshStatus(article.getRefreshStatus(), article.getItemId());
            userInfoHelper.refreshStatus(article.getRefreshStatus(), article.getItemId());
            return;
        }
    }

    protected void initUserInfo(boolean exclusive, View view) {
        // Binds the floating header at R.id.user_info to its own UserInfoHelper and gives the
        // comment list a scroll listener that holds that header view.
        View articleCreatorHeaderView = findViewById(R.id.user_info);
        DensityUtils.dpToPx(this, 6.0F);
        if (exclusive) {
            view.measure(0, 0);//手动测量,主要为了得到 view 的高度
            view.getMeasuredHeight();
        }
        userInfoHelperTop = new UserInfoHelper(articleCreatorHeaderView, cardMetaAtom, new ForumDismissCallback(this));
        userInfoHelperTop.setMixFeedItemBvo(mixFeedItemBvo);//设置文章物料信息

        commentList.setScrollListener(new ForumScrollListener(this, articleCreatorHeaderView));
    }

    @Override
    public void postCpcState(Activity mActivity, int type) {
        // Reports a CPC state only when a sticky CpcEvent exists and names the same item id as
        // this article; the type is sent as a string. Any exception is logged and swallowed.
        try {
            CpcEvent cpcParameters = EventBus.getDefault().getStickyEvent(CpcEvent.class);
            if (cpcParameters == null) {
                AppLog.d("ArticleActivityView", "postCpcState cpcParameters is null");
                return;
            }

            AppLog.d("ArticleActivityView", "postCpcState cpcParameters " + " AdId : " + cpcParameters.getAdId() + "   ArticleId: " + cpcParameters.getArticleId() + "    ItemId: " + cpcParameters.getItemId());

            if (article == null) {
                AppLog.d("ArticleActivityView", "postCpcState article is null ");
                return;
            }

            AppLog.d("ArticleActivityView", "postCpcState curAtom " + " ArticleId: " + article.getId() + "    ItemId: " + article.getItemId());

            if (article.getItemId().equals(cpcParameters.getItemId())) {
                zhiyueModel.dataCpcState(mActivity, cpcParameters.getAdId(), cpcParameters.getClipId(), type + "", "article", new com.okhttplib.a.CallbackOk<>());
            }

        } catch (Exception e) {
            AppLog.e("ArticleActivityView", "postCpcState error ", e);
        }
    }

    /**
     * 展示分享弹窗
     */
    protected void showShareDialog() {
        // Job articles never get this dialog; otherwise ShareDialog.shouldShowShareDialog decides,
        // and the status bar is dimmed while the dialog is open.
        if (article != null && article.getJobInfo() != null) {
            return;
        }
        if (ShareDialog.shouldShowShareDialog()) {
            ShareDialog dialog = new ShareDialog(this);
            dialog.show();
            if (immersionBar != null) {
                immersionBar.statusBarColor(R.color.shadow_cover_7F).init();
            }
            dialog.setOnDismissListener(new ShareDialogDismissListener(this));
        }
    }

    protected void initView(String commentState) {
        // Order inside matters: articleView is inflated and handed to initContentView before
        // titles and subjects are looked up in it, the footer is built before its views are read,
        // and commentInputView exists before commentView wraps it.
        currentUser = zhiyueModel.getUser();
        initCreatorView();

        articleView = getLayoutInflater().inflate(
                R.layout.forum_article_item_normal,
                null);

        dragView = (DragView) findViewById(R.id.img_btn_share_sorce);
        // The floating activity image; ArticleImageTarget sizes it and shows the loaded picture.
        box = dragView;

        agreeLayout = (ViewGroup) articleView.findViewById(R.id.agree_layout);

        super.initContentView(articleView);

        initJobSalary(articleView);

        initTimezone(articleView);

        titleField = (TextView) articleView.findViewById(R.id.article_title_field);
        titleFlagLeft = (TextView) articleView.findViewById(R.id.article_tv_title_flag_left);
        titleFlagIcon = (ImageView) articleView.findViewById(R.id.article_iv_title_flag);

        agreeGrid = (GridView) articleView.findViewById(R.id.grid_fain_agree);
        subjectContainer = (LinearLayout) articleView.findViewById(R.id.ll_fain_subject_container);
        subjectTitle = (TextView) articleView.findViewById(R.id.tv_fain_subject_title);
        subjectLine = articleView.findViewById(R.id.iv_fain_subject_line);
        subjectMoreIcon = (ImageView) articleView.findViewById(R.id.img_topic_more);
        subjectIcon = (ImageView) articleView.findViewById(R.id.iv_fain_subject_icon);
        subjectNum = (TextView) articleView.findViewById(R.id.tv_fain_subject_num);

        forumHelper = new AvatarAdapter(getActivity());
        forumHelper.setArticleId(article.getId());

        // Wraps the load-failure stub together with a retry listener; setArticleData hides it once
        // the article is bound.
        loadFailedView = new LoadFailedView((ViewStub) findViewById(R.id.article_load_failed_stub), new LoadFailedRetryListener(this));

        userInfoHelper = new UserInfoHelper(
                articleView.findViewById(R.id.lay_user_info),
                cardMetaAtom,
                new UserInfoClickListener(this)
        );
        userInfoHelper.setMixFeedItemBvo(mixFeedItemBvo);
        belowHeaderStub = (ViewStub) findViewById(R.id.below_header_content);

        canManage = false;
        canBlock = true;
        // Admins and the creator can manage; the creator alone cannot block, because blocking
        // oneself makes no sense.
        if (article != null && (currentUser != null && (currentUser.isAdmin() || (creator != null && StringUtils.equals(currentUser.getId(), creator.getUserId()))))) {
            canManage = true;
        }

        if (currentUser != null && (creator != null && StringUtils.equals(currentUser.getId(), creator.getUserId()))) {
            canBlock = false;
        }

        // The dialog receives the creator id, or null without a creator, and counts the article as
        // liked when userStat.getLiked() is above 0.
        moreDialog = new MoreActionDialog(
                creator != null ? creator.getUserId() : null,
                userStat != null && userStat.getLiked() > 0,
                canManage,
                canBlock,
                currentUser
        );

        footerView = (ViewGroup) findViewById(R.id.footer);
        // Must run before the lookups below, which read the views it adds to footerView.
        initFooter();

        commentHint = (TextView) footerView.findViewById(R.id.text_count_comment);
        commentIcon = (ImageView) footerView.findViewById(R.id.iv_affii_frontIcon);
        keyboardView = footerView.findViewById(R.id.false_comment_keyboard);
        commentEdit = (EmoticonTextEdit) footerView.findViewById(R.id.false_text);

        RelativeLayout layStartRecord = (RelativeLayout) footerView.findViewById(R.id.lay_start_record);
        RelativeLayout layCancelRecord = (RelativeLayout) footerView.findViewById(R.id.lay_cancel_record);
        View voiceRecordBgView = findViewById(R.id.voice_post_bg);

        // The input starts with reply target "0" and type "article", and is given the voice record
        // views and the user and article ids.
        commentInputView = new CommentInputView2(footerView, commentState, layStartRecord,
                layCancelRecord, voiceRecordBgView, new InputListener(this), zhiyueModel.getUserId(),
                article.getId(), "0", "article");
        commentInputView.setVoiceSize(DensityUtils.dpToPx(this, 50.0F), DensityUtils.dpToPx(this, 30.0F));
        // The default reply meta has an empty mention and a null comment id, which means a reply
        // to the article itself; 11, 21 and 22 are the request codes that onActivityResult routes
        // back to this panel.
        commentView = new CommentInputPanel(this, commentInputView, 11,
                false, new ReplyMeta("", article.getId(), null, article.getItemId()),
                21, 22, null);

        headerMoreButton = (ImageButton) findViewById(R.id.header_more);
        headerMoreButton.setVisibility(View.VISIBLE);
        headerMoreButton.setOnClickListener(new HeaderMoreClickListener(this));

        // Comments from an area feed item carry its area id; otherwise areaId stays "0".
        if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null) {
            areaId = mixFeedItemBvo.getAreaDesc().getAreaId();
            commentView.setAreaId(areaId);
        }
        commentView.setEntry(commentEntry);
        articleView.setOnTouchListener(new ArticleTouchListener(this));
        contentHolder.contentText.setFocusable(true);
        contentHolder.contentText.setFocusableInTouchMode(true);
        contentHolder.contentText.requestFocus();
        contentHolder.contentText.setOnFocusChangeListener(new TextFocusListener(this));
        contentHolder.contentText.setOnTouchListener(new TextTouchListener(this));
        contentHolder.setContentListener(new ContentCallback(this));

        zanLayout = (LinearLayout) articleView.findViewById(R.id.ll_fain_zan);
        zanIcon = (ImageView) articleView.findViewById(R.id.iv_fain_zan);
        zanText = (TextView) articleView.findViewById(R.id.tv_fain_zan);

        initActionButtons();
    }

    protected void initCreatorView() {
        // Hides the share and like views of the base layout and hides the follow area when the
        // reader is the author; the follow button gets the author id, or "0" when there is no
        // creator.
        View bottomShareView = findViewById(R.id.lay_share_view);
        bottomShareView.setVisibility(View.GONE);
        View bottomLikeView = findViewById(R.id.lay_like_view);
        bottomLikeView.setVisibility(View.GONE);

        attentionLayout = findViewById(R.id.ll_aah_attention);
        followButton = (FollowButton) findViewById(R.id.btn_follow_creator);
        needJobButton = (Button) findViewById(R.id.bt_need_job);
        needJobButton.setVisibility(View.GONE);
        callCreatorButton = (TextView) findViewById(R.id.btn_call_creator);
        callCreatorButton.setOnClickListener(new CallCreatorClickListener(this));

        String authorId = "0";
        if (article != null && article.getCreator() != null) {
            authorId = article.getCreator().getUserId();
            if (zhiyueModel.isMe(authorId)) {
                isSelfArticle = true;
                attentionLayout.setVisibility(View.GONE);
            }
        }

        followButton.setOnClickListener(new AuthorFollowClickListener(this, authorId));
    }

    private void initActionButtons() {
        // The add-to entry appears only for the creator; the like text shows the formatted count,
        // or "点赞" in grey when there are no likes yet.
        View shareZanLayout = articleView.findViewById(R.id.ll_fain_share_zan);
        shareZanLayout.setVisibility(View.VISIBLE);

        View addLayout = articleView.findViewById(R.id.ll_fain_addto_container);

        if (currentUser != null && creator != null && StringUtils.equals(currentUser.getId(), creator.getUserId())) {
            addLayout.setVisibility(View.VISIBLE);
            articleView.findViewById(R.id.ll_fain_addto).setOnClickListener(new AddToClickListener(this));
        } else {
            addLayout.setVisibility(View.GONE);
        }

        if (articleStat != null && articleStat.getAgrees() > 0) {
            zanText.setText(StringUtils.formatCount(articleStat.getAgrees()));
            zanText.setVisibility(View.VISIBLE);
        } else {
            zanText.setText("点赞");
            zanText.setVisibility(View.VISIBLE);
            zanText.setTextColor(Color.parseColor("#ff808080"));
        }

        zanLayout.setOnClickListener(new ArticleClickListener(this));
        View shareLayout = articleView.findViewById(R.id.ll_fain_share);
        shareLayout.setOnClickListener(new ShareViewClickListener(this));
    }

    private void initJobSalary(View view) {
        // Applies only to job articles viewed by someone other than the creator: it shows the chat
        // entry, the call entry when a contact is set, and the apply button. Both initView and
        // setArticleData call it; errors are logged and swallowed.
        try {
            if (article == null || article.getJobInfo() == null) {
                return;
            }

            if (currentUser != null && creator != null && StringUtils.equals(currentUser.getId(), creator.getUserId())) {
                return;
            }

            findViewById(R.id.article_ll_yingpin_tell).setVisibility(View.VISIBLE);

            LinearLayout yingpin = (LinearLayout) findViewById(R.id.article_ll_yingpin);
            yingpin.setVisibility(View.VISIBLE);
            yingpin.setOnClickListener(new ChatCreatorClickListener(this));

            LinearLayout ll_tel = (LinearLayout) findViewById(R.id.article_ll_tel);

            if (StringUtils.isNotBlank(article.getJobInfo().getContact())) {
                ll_tel.setVisibility(View.VISIBLE);
                ll_tel.setOnClickListener(new ContactClickListener(this));
            }

            jobApplyLayout = (RelativeLayout) findViewById(R.id.article_ll_toudi);
            jobShade = (FrameLayout) findViewById(R.id.article_fl_toudi_shade);
            jobApplyText = (TextView) findViewById(R.id.article_tv_toudi);
            jobApplyLayout.setVisibility(View.VISIBLE);
            jobApplyLayout.setOnClickListener(new JobApplyClickListener(this));
        } catch (Exception e) {
            AppLog.e("ArticleActivityView", "initJobSalaryBenefits error ", e);
        }
    }

    final void initEiBeans() {
        // Drops the old analytics beans and creates empty ones.
        eiData = null;
        eiData = new EiDataBean();
        eiSource = null;
        eiSource = new EiSourceBean();
        eventInfo = null;
        eventInfo = new EventInfoBean();
        eiSt = null;
        eiSt = new EiSTBean();

    }

    public void setApplyButton(boolean enable, String text) {

        AppLog.d("ArticleActivityView", "setApplyButton " + "  enabled:" + enable + "    text:" + text);

        // A disabled button is covered by the shade and cannot be clicked; the label changes only
        // when a non-blank text is given, otherwise the old one stays.
        if (enable) {
            jobShade.setVisibility(View.GONE);
            jobApplyLayout.setEnabled(true);
        } else {
            jobShade.setVisibility(View.VISIBLE);
            jobApplyLayout.setEnabled(false);
        }

        if (StringUtils.isNotBlank(text)) {
            jobApplyText.setText(text);
        }

    }

    final void trackJobApply(String itemId) {

        // Users with occupation 2 are logged with the CORP source, all others with RESUME; the
        // click target is the job id followed by "_buttom".
        final String sourceType = ZhiyueApplication.getInstance().getModel().getUser().getOccupation() == 2 ?
                ActionLogger.ShareSource.CORP : ActionLogger.ShareSource.RESUME;

        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, "", sourceType, ActionLogger.ModuleName.CHAT,
                article.getJobInfo().getJobId() + "_buttom", ActionLogger.ClickEvent.CLICK_MSG, ActionLogger.ClickTarget.DETAIL, itemId
        );
    }

    final void trackCall(String itemId) {
        new ActionLogger().logClick(ActionLogger.SourceType.ITEM, "", ActionLogger.ShareSource.DETAIL, "", getClipId(),
                ActionLogger.ClickEvent.CLICK_FOLLOW, "", itemId
        );
    }

    final void trackJobResume() {
        String pageSource = "";

        // The page source comes from the sticky ResumeStateEvent: source 1 gives "resume", any
        // other value "corporateHome", and no event an empty string.
        final ResumeStateEvent event = EventBus.getDefault().getStickyEvent(ResumeStateEvent.class);
        if (event != null) {
            if (event.getSource() == 1) {
                pageSource = "resume";
            } else {
                pageSource = "corporateHome";
            }
        }

        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, pageSource, ActionLogger.ShareSource.JOB_DETAIL, ActionLogger.ModuleName.CALL,
                article.getClipId() + "_" + article.getJobInfo().getJobId(), ActionLogger.ClickEvent.CALL_PHONE, ActionLogger.ClickTarget.BT,
                article.getJobInfo().getJobId() + ""
        );
    }

    final void submitZhipin(String itemId, String clipType, String operation, String info) {
        // Does nothing unless the article, its creator and its job info are all present; sends the
        // creator id, the job id as text and "1", and JobActionCallback receives the item id,
        // operation, clip type and info.
        if (article == null || article.getCreator() == null || article.getJobInfo() == null) {
            return;
        }

        zhiyueModel.zhipinOp(getActivity(), article.getCreator().getUserId(),
                article.getJobInfo().getJobId() + "", "1", new JobActionCallback(this, itemId, operation, clipType, info));

    }

    // 简历投递
    void jobApply(long jobId, int source) {

        AppLog.d("ArticleActivityView", " JobApply  jobId : " + jobId);

        // Runs a JobApplyTask for the job id with no arguments; JobApplyResultHandler receives the
        // source.
        new JobApplyTask(ArticleForumActivity.this, jobId).setCallback(new JobApplyResultHandler(this, source)).execute(new Void[0]);

    }

    // =================
    // 显示时间，地点
    // =================
    private void initTimezone(View view) {
        getIntent().getBooleanExtra("isFromDistrict", false);

        timezoneLayout = view.findViewById(R.id.ll_article_timezone);

        TextView timeView = (TextView) timezoneLayout
                .findViewById(R.id.tv_article_time);
        RelativeLayout tagLayout = (RelativeLayout) view
                .findViewById(R.id.rr_fain_article_zone);
        TextView tagLabel = (TextView) view
                .findViewById(R.id.tv_fain_article_zone);

        // Visibility rules: no article hides the time row and the tag; a source clip with a name
        // shows the time and a clickable tag; otherwise the time row shows only when the article
        // time is not 0.
        if (article == null) {
            timezoneLayout.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        } else {
            timeView.setText(article.getArticleTime() == 0 ? "" : TimeUtils
                    .formatTime(article.getArticleTime()));

            ClipMeta sourceMeta = null;
            String clipId = article.getClipId();
            ClipMetaList clipList = ZhiyueApplication.getInstance().getModel()
                    .getAppClips();
            if (clipList == null) {
                // 如果clipList为null，尝试初始化一下
                final SplashDataLoader loader = new SplashDataLoader(ZhiyueApplication
                        .getInstance());
                loader.loadData();
            }

            // loadData does not refresh the local clipList, which is still null, so this call goes
            // on without a source clip.
            if (clipList != null) {
                sourceMeta = clipList.getClip(clipId);
            }
            if (sourceMeta == null) {
                if (article.getArticleTime() == 0) {
                    timezoneLayout.setVisibility(View.GONE);
                } else {
                    timezoneLayout.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.VISIBLE);
                }
            } else {
                String sourceName = sourceMeta.getName();
                if (TextUtils.isEmpty(sourceName)) {
                    if (article.getArticleTime() == 0) {
                        timezoneLayout.setVisibility(View.GONE);
                    } else {
                        timezoneLayout.setVisibility(View.VISIBLE);
                        timeView.setVisibility(View.VISIBLE);
                    }
                } else {
                    timeView.setVisibility(View.VISIBLE);
                    timezoneLayout.setVisibility(View.VISIBLE);
                    tagLayout.setVisibility(View.VISIBLE);
                    tagLabel.setText(sourceName);
                    tagLayout.setOnClickListener(new ClipClickListener(this, sourceMeta));
                }
            }
        }
    }

    /**
     * 文章点击了评论bar
     */
    protected void onCommentBarClick() {
        setCommentBarVisible(false);
        if (!StringUtils.equals(commentTargetId, "0")) {
            return;
        }
        Editable text = ((EmoticonTextEdit) findViewById(R.id.text)).getText();
        if (StringUtils.isNotBlank(text.toString())) {
            commentEdit.setText(text);
            commentHint.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        } else {
            commentEdit.setText("");
            updateCommentHint();
        }
    }

    private void setSubjectInfo() {
        // Shows the subject row only when subject info exists with a non-blank title; an action
        // count above 0 adds "N人热聊", for example 12 gives "12人热聊", with the divider and more icon.
        if (article.getSubjectInfo() == null) {
            subjectContainer.setVisibility(View.GONE);
        } else {
            SubjectArticleInfo subjectInfo = article.getSubjectInfo();
            if (StringUtils.isNotBlank(subjectInfo.getTitle())) {
                subjectContainer.setVisibility(View.VISIBLE);
                subjectTitle.setText(subjectInfo.getTitle());
                if (StringUtils.isNotBlank(subjectInfo.getTypeIconId())) {
                    ImageLoader.getInstance().displayImage(subjectInfo.getTypeIconId(),
                            subjectIcon);
                    subjectIcon.setVisibility(View.VISIBLE);
                } else {
                    subjectIcon.setVisibility(View.GONE);
                }
                if (subjectInfo.getActionCount() > 0) {
                    subjectNum.setText(subjectInfo.getActionCount() + "人热聊");
                    subjectNum.setVisibility(View.VISIBLE);
                    subjectLine.setVisibility(View.VISIBLE);
                    subjectMoreIcon.setVisibility(View.VISIBLE);
                } else {
                    subjectNum.setVisibility(View.GONE);
                    subjectLine.setVisibility(View.GONE);
                    subjectMoreIcon.setVisibility(View.GONE);
                }
                subjectContainer.setOnClickListener(new SubjectClickListener(this, subjectInfo));
            } else {
                subjectContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setHotComments(List<ArticleComment> cmts) {
        // Builds a new CommentAdapter over the hot comments on each call; an empty or null list
        // leaves the hot section as it was.
        RelativeLayout hotCommentLayout = ((RelativeLayout) articleView
                .findViewById(R.id.lay_hot_comment_article));
        ListViewForEmbed listViewForEmbed = ((ListViewForEmbed) articleView
                .findViewById(R.id.lay_root_article_hot_comment));
        listViewForEmbed.setDivider(null);
        listViewForEmbed.setDividerHeight(0);

        if (cmts != null && cmts.size() > 0) {
            hotCommentLayout.setVisibility(View.VISIBLE);
            CommentAdapter hotCommentAdapter = new CommentAdapter(
                    getActivity(),
                    null,
                    this,
                    creator,
                    imageHelper,
                    cmts,
                    replyListener,
                    commentCountListener,
                    true,
                    creator != null ? creator.getUserId() : null, true);

            hotCommentAdapter
                    .setActionListener(new HotCommentClickListener(this));
            listViewForEmbed.setAdapter(hotCommentAdapter);

            // Links the full comment list to this adapter, but only once commentList exists.
            if (commentList != null)
                commentList
                        .setAdapterListener(new CommentAdapterListener(this, hotCommentAdapter));
        }
    }

    /**
     * 相关文章
     */
    private void setRecommendArticles() {

        // Each recommended item becomes a 94 dp row; items typed "article" use the article's
        // title, image and stats, items typed "ad" use the ad's, and any other type or missing
        // payload is skipped.
        if (article.getNewRecommends() != null
                && article.getNewRecommends().size() > 0) {
            articleView.findViewById(R.id.lay_recommend_articles).setVisibility(
                    View.VISIBLE);
            LinearLayout list = ((LinearLayout) articleView
                    .findViewById(R.id.lay_root_articles));
            list.removeAllViews();

            for (int i = 0; i < article.getNewRecommends().size(); i++) {
                MixFeedItemBvo item = (MixFeedItemBvo) article.getNewRecommends().get(i);
                if (item != null) {
                    String like = "0";
                    String comment = "0";
                    final View itemView = View.inflate(getActivity(),
                            R.layout.recommend_article_item, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params.height = DensityUtils.dpToPx(getActivity(),
                            94.0F);
                    itemView.setLayoutParams(params);

                    TextView titleText = (TextView) itemView
                            .findViewById(R.id.tv_title_recommend_article);
                    TextView likeText = (TextView) itemView
                            .findViewById(R.id.tv_count_recommend_article_like);
                    TextView commentText = (TextView) itemView
                            .findViewById(R.id.tv_count_recommend_article_comment);
                    ImageView imageView = (ImageView) itemView
                            .findViewById(R.id.iv_img_recommend_article);
                    View line = itemView.findViewById(R.id.line_recommend_article);

                    String title;
                    String imageId;

                    if (StringUtils.equals(item.getType(), "article")
                            && item.getArticle() != null) {
                        title = item.getArticle().getTitle();
                        imageId = item.getArticle().getImageId();
                        if (item.getArticle().getStat() != null) {
                            like = item.getArticle().getStat().getAgrees() + "";
                            comment = item.getArticle().getStat()
                                    .getComments() + "";
                        }
                        itemView.findViewById(R.id.tv_title_flag).setVisibility(View.GONE);
                    } else {
                        // Skipped items add no row, but their index still counts for the separator
                        // check below.
                        if (!StringUtils.equals(item.getType(), "ad") || item.getAd() == null) {
                            continue;
                        }
                        title = item.getAd().getTitle();
                        imageId = item.getAd().getPic();
                        if (item.getAd().getArticle() != null
                                && item.getAd().getArticle().getStat() != null) {
                            like = item.getAd().getArticle().getStat()
                                    .getAgrees()
                                    + "";
                            comment = item.getAd().getArticle().getStat().getComments() + "";
                        }
                        FeedAdMeta ad = item.getAd();
                        ImageView labelv = (ImageView) itemView
                                .findViewById(R.id.tv_title_flag);
                        if (ad != null) {
                            if (!TextUtils.isEmpty(ad.getAdvertPic())) {
                                labelv.setVisibility(View.VISIBLE);
                                String image = ad.getAdvertPic();
                                ImageLoader.getInstance().displayAd(image,
                                        labelv);
                            } else {
                                labelv.setVisibility(View.GONE);
                            }
                        } else {
                            labelv.setVisibility(View.GONE);
                        }
                    }
                    titleText.setText(title);
                    likeText.setText(like);
                    commentText.setText(comment);

                    if (StringUtils.isNotBlank(imageId)) {
                        ImageLoader.getInstance()
                                .displayImageOnly(
                                        imageId, imageView);
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                    // The separator is hidden only for the last index, so if the last item was
                    // skipped the row before it keeps its line.
                    if (i == article.getNewRecommends().size() - 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }

                    itemView.setOnClickListener(new RecommendClickListener(this, item));
                    list.addView(itemView);
                }
            }
        }
    }

    private ShareInfo2 buildShareContent() {
        // With social share data the title, description, URL and image come from it; otherwise the
        // title and images come from the article itself.
        List<ImageInfo> images;
        SmsShareInfo shareInfo;
        if (article != null && article.getSocialShare() != null) {
            images = ShareInfo2.createImageInfo(article.getSocialShare().getImage());
            shareInfo = new SmsShareInfo("",
                    article.getSocialShare().getTitle(),
                    article.getId(),
                    article.getItemId(),
                    article.getSocialShare().getDesc(),
                    getImageIndex(),
                    article.getSocialShare().getUrl(),
                    images, null,
                    zhiyueApplication.getAppConfigForCurrent().getShareConfig());

        } else {
            images = article.getContent().getImageInfos();
            String title = article.getTitle();
            // Category 11 appends the community host to a non-blank title, for example "Title"
            // becomes "Title——host"; in every category a blank title becomes the creator's name
            // plus "的动态——" and the host, or "管理员的动态——" and the host without a creator.
            if (article.getCat() == 11) {
                if (StringUtils.isBlank(title)) {
                    if (article.getCreator() != null) {
                        title = article.getCreator().getName() + "的动态——" + zhiyueApplication.getCommunityHost();
                    } else {
                        title = "管理员的动态——" + zhiyueApplication.getCommunityHost();
                    }
                } else {
                    title = title + "——" + zhiyueApplication.getCommunityHost();
                }
            } else {
                if (StringUtils.isBlank(title)) {
                    if (article.getCreator() != null) {
                        title = article.getCreator().getName() + "的动态——" + zhiyueApplication.getCommunityHost();
                    } else {
                        title = "管理员的动态——" + zhiyueApplication.getCommunityHost();
                    }
                }
            }
            shareInfo = new SmsShareInfo(
                    "",
                    title,         //分享标题
                    article.getId(),//分享文章 id
                    article.getItemId(),//id
                    article.getShareText(),//分享内容
                    getImageIndex(),                      //分享图像索引
                    article.getShareUrl(),   //分享链接Url
                    images,                        //图像Urls
                    null,
                    zhiyueApplication.getAppConfigForCurrent().getShareConfig());
        }
        // The share image is the one at getImageIndex, which is 0 here, so the first image is
        // used.
        if (images != null && !images.isEmpty()) {
            ImageInfo imageInfo = images.get(getImageIndex());
            shareInfo.setImageUrl(contentTransform.getImageUrl(imageInfo.getImageId(), imageInfo));
        }
        shareSNSManager.setActionListener(new ShareSnsListener(this));
        //城市
        if (mixFeedItemBvo != null && zhiyueModel.isCity()) {
            AreaDesc ad = mixFeedItemBvo.getAreaDesc();
            if (ad != null) {
                shareInfo.setAreaId(ad.getAreaId());
            }
        }
        if (shareInfo != null) {
            shareInfo.setEntry(shareEntry);
        }
        return shareInfo;
    }

    /**
     * The share of this article is over: its listener in the share manager is let go.
     */
    final void updateShareState() {
        shareSNSManager.clear(article.getId());
    }

    final void refreshShareCount() {

        if (article != null && article.getStat() != null) {
            int shares = this.article.getStat().getShareCount();
            if (shares > 0) {
                this.shareCountView.setVisibility(View.VISIBLE);
                this.shareCountView.setText(StringUtils
                        .formatCount(shares));
            } else {
                this.shareCountView.setVisibility(View.GONE);
            }
        }
    }

    protected void setCommentBarVisible(boolean visible) {
        if (visible) {
            this.keyboardView.setVisibility(View.GONE);
        } else {
            this.keyboardView.setVisibility(View.VISIBLE);
            ViewUtils.setKeyboardVisible(this.keyboardView, getActivity(), true);
            commentView.hideInput();
        }
    }

    protected void initFooter() {
        // The footer is emptied first, so calling this again does not stack a second footer.
        footerView.removeAllViews();

        View bottomView = getLayoutInflater().inflate(
                R.layout.article_forum_footer_normal,
                null);
        View bottomShareView = bottomView.findViewById(R.id.lay_share_view);
        View bottomLikeView = bottomView.findViewById(R.id.lay_like_view);
        View bottomCommentView = bottomView.findViewById(R.id.rr_affii_comment_view);

        bottomShareView.setVisibility(View.VISIBLE);
        bottomLikeView.setVisibility(View.VISIBLE);
        bottomCommentView.setVisibility(View.VISIBLE);

        // 赞view
        likeButton = (ImageView) bottomView.findViewById(R.id.btn__to_like);
        // The like view uses the footer's like button and count text with its normal and pressed
        // icons; setArticleData later sets its count and state.
        likeView = new LikeView(bottomLikeView, likeButton,
                (TextView) bottomView.findViewById(R.id.count_article_like),
                R.drawable.icon_agree_1, R.drawable.agree_icon_down, false);
        bottomLikeView.setOnClickListener(new ArticleClickListener(this));
        bottomShareView.setOnClickListener(new ShareEventClickListener(this));

        // 评论
        bottomCommentView.setOnClickListener(new ShareClickListener(this));

        shareCountView = (TextView) bottomShareView
                .findViewById(R.id.count_article_share);
        commentCountView = (TextView) bottomCommentView
                .findViewById(R.id.tv_affii_comment_count);
        likeCountView = (TextView) bottomView.findViewById(R.id.count_article_like);

        footerView.addView(bottomView);
    }

    /** Set once the red packet of a like has been shown on this screen. */
    boolean redPacketFlag;
    /** The user the like red packet was shown to. */
    String redPacketUserId;
    /** Whether the page that opened this one should reload (after a like or an unlike). */
    boolean needRefresh;

    void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Runs after a comment was posted, before the counts are updated; this page has nothing to do
     * there.
     */
    void onPreCreateHook() {
    }

    public void setToComment(boolean toComment) {
        this.toComment = toComment;
    }

    protected void loadComments() {
        // Does nothing while the activity is finishing; otherwise it reloads the first comments in
        // the current sort through ArticleRefreshCallback.
        if (isFinishing())
            return;

        ArticleRefreshCallback articleRefreshCallback = new ArticleRefreshCallback(this);
        linkHelper.loadCommentList(article.getItemId(), true, sort, articleRefreshCallback);
    }

    protected void scrollToComment() {
        // Sets the list to scroll to position 2 and posts ScrollAboveHeaderRunnable after 500 ms;
        // onDestroy removes it if the page closes first.
        ListView listView = ((LoadMoreListView) findViewById(R.id.list)).getListView();
        commentList.setScrollPosition(2);
        handler.postDelayed(new ScrollAboveHeaderRunnable(this, listView), 500);
    }

    private void showShareDialog2() {
        // A red packet link wins over a score link when the article has both flags and its URLs;
        // without either, the notice is shown only when trackArticle built a notice text. The
        // local shareExtUrl shadows the field, so the field itself is not changed.
        if (article == null) {
            return;
        }
        ShareInfo2 shareInfo = buildShareContent();
        if (shareChannelManager == null)
            shareChannelManager = new ShareChannelManager(this.getActivity());
        List<ShareChannel> channels = shareChannelManager.getShareChannels();
        String shareExtUrl = this.shareExtUrl;
        boolean showShareNotice = false;

        //添加红包信息
        if (article.getUrls() != null &&
                (article.getHasRedPacket() == 1 || article.getShareExtScore() == 1)) {

            if (article.getHasRedPacket() == 1) {
                shareExtUrl = article.getUrls().getShareExtRedPacket();
                showShareNotice = true;
            } else if (article.getShareExtScore() == 1) {
                shareExtUrl = article.getUrls().getShareExtScore();
                showShareNotice = true;
            }

        } else if (!TextUtils.isEmpty(shareNoticeText)) {
            showShareNotice = true;
        }

        AppLog.e("ArticleActivityView", "showShareNotice : " + showShareNotice + "     ShareExtScore : " + shareExtUrl);

        CuttDialog.showPostListDialogWithSequence(zhiyueApplication,
                getActivity(),
                inflater,
                channels,
                shareInfo,
                0,
                new ShareResultCallback(this),
                null, 1,
                showShareNotice,
                shareNoticeText,
                shareExtUrl,
                article.getSocialShare() != null ? article.getSocialShare().getWeiboDesc() : article.getWeiboShareText()
        );
    }

    public void onLikeClick(final View likeView) {
        // Until setArticleData has run, a toast explains the article is still loading; otherwise
        // the view is made unclickable and the like request goes out with LikeResultCallback,
        // which holds that view.
        if (isLoading) {
            showToast("正在获取文章请稍后");
        } else {
            likeView.setClickable(false);
            onLikeClick(getActivity(),
                    new LikeResultCallback(this, likeView));
        }
    }

    protected void setAgreeLayout(List<AgreeUser> agreeUsers, int count) {

        try {
            if (agreeUsers == null || agreeUsers.size() <= 0) {
                agreeLayout.setVisibility(View.GONE);
            } else {
                agreeLayout.setVisibility(View.VISIBLE);
                int imageW = (getActivity().getResources()
                        .getDisplayMetrics().widthPixels - DensityUtils.dpToPx(
                        getActivity(), 30.0F)) / 9;

                if (agreeAdapter == null) {
                    agreeGrid.setNumColumns(9);
                    agreeAdapter = new AgreeAdapter(
                            getActivity(), article.getId(),
                            agreeUsers, 9, imageW);
                    agreeGrid.setAdapter(agreeAdapter);
                } else {
                    agreeAdapter.setList(agreeUsers);
                }
                agreeAdapter.notifyDataSetChanged();

                ((TextView) agreeLayout.findViewById(R.id.count_article_agree))
                        .setText(StringUtils
                                .formatCount(count)
                                + "人已点赞");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) agreeLayout
                        .getLayoutParams();
                int line = agreeUsers.size() > 9 ? 2 : 1;
                layoutParams.height = DensityUtils.dpToPx(getActivity(),
                        line == 1 ? 90.0F : 125.0F);
                agreeLayout.setLayoutParams(layoutParams);
            }

            // The like button's background and icon follow isAgreed, not the user stat used in
            // setArticleData.
            if (isAgreed) {
                zanLayout.setBackgroundResource(R.drawable.shape_button_article_agreed);
                zanIcon.setImageResource(R.drawable.article_details_zan_down2);
            } else {
                zanLayout.setBackgroundResource(R.drawable.shape_f_2_e0_30dp);
                zanIcon.setImageResource(R.drawable.article_details_zan_up);
            }

            if (count > 0) {
                zanText.setText(StringUtils.formatCount(count));
                zanText.setVisibility(View.VISIBLE);
            } else {
                zanText.setText("点赞");
                zanText.setVisibility(View.VISIBLE);
                zanText.setTextColor(Color.parseColor("#ff808080"));
            }
        } catch (Exception e) {
            AppLog.e("ArticleActivityView", "setAgreeLayout error ", e);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Refreshes the input state on each return to the page.
        if (commentInputView != null) {
            commentInputView.refreshState();
        }

        // A job article that was left signed out closes if the user is now signed in with
        // occupation 0; in every other case the flag is cleared.
        if (article != null) {
            if (article.getJobInfo() != null && !zhiyueModel.isUserAnonymous()
                    && zhiyueModel.getUser().getOccupation() == 0 && wasPausedAnonymous) {
                finish();
            } else if (wasPausedAnonymous) {
                wasPausedAnonymous = false;
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initCommentCallbacks() {
        commentView.setInputViewListener(new CommentTextListener(this));
        commentView.resetInput();
        commentEdit.setOnClickListener(new CommentEntryClickListener(this));

        if (article != null && article.getCreator() != null) {
            if (zhiyueModel.isMe(article.getCreator().getUserId())) {
                commentView.setAppendToOriginal(true);
            } else {
                commentView.setAppendToOriginal(false);
            }
        }
    }

    @Override
    public void trackArticle(String doc, String url, String title, String content1, String content2, String content, String pic) {

        // The picture link becomes the share extra URL only when it starts with "http"; otherwise
        // the field ends up empty.
        this.shareExtUrl = "";

        if (StringUtils.isNotBlank(pic) && pic.startsWith("http")) {
            this.shareExtUrl = pic;
        }

        // Highlights the first match of content1 and the last match of content2 in orange: for
        // "share to earn 5 points" with "share" and "points" the spans cover 0 to 5 and 16 to 22.
        // All three strings must be non-blank, or the old notice text stays.
        if (StringUtils.isNotBlank(content) && StringUtils.isNotBlank(content1) && StringUtils.isNotBlank(content2)) {
            SpannableString ss = new SpannableString(content);
            int first = content.indexOf(content1);
            if (first != -1) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6a28")), first,
                        content1.length() + first, 0);
            }
            int last = content.lastIndexOf(content2);
            if (last != -1) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6a28")), last,
                        content2.length() + last, 0);
            }
            shareNoticeText = ss;
        }

        //加载图片
        if (StringUtils.isNotBlank(doc) && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            com.bumptech.glide.Glide.with(this).load(doc).asBitmap().into(new ArticleImageTarget(this));
        }
        //点击图片
        if (StringUtils.isNotBlank(url)) {
            dragView.setOnTouchListener(new LinkTouchListener(this, url, title));
            dragView.setClickable(true);
        }
    }

    protected void onShareClick2() {
        // Without an article the share extras are cleared; an article with share 0 gets a toast
        // and no dialog.
        if (article == null) {
            shareExtUrl = "";
            shareNoticeText = "";
            return;
        }
        if (article.getShare() == 0) {
            ToastUtils.showToast(this, "本帖暂不支持分享");
            return;
        }
        showShareDialog2();
    }

    protected void resetCommentInput(boolean checked, boolean hidden) {
        // Shows the real input again, drops any reply to a comment and points the input back at
        // the article with the default reply meta, then applies the send-checked and reply-hidden
        // options.
        setCommentBarVisible(true);
        if (!this.commentView.isDefaultReply()) {
            this.commentView.cancelReply();
        }
        this.commentView.setReplyToId("0");
        this.commentTargetId = "0";
        if (article != null && article.getCreator() != null) {
            if (zhiyueModel.isMe(article.getCreator().getUserId())) {
                this.commentView.setAppendToOriginal(true);
            } else {
                this.commentView.setAppendToOriginal(false);
            }
        }
        this.commentView.beginReply(this.commentView.getDefaultReplyMeta());
        this.commentView.setSendChecked(checked);
        this.commentView.setReplyHidden(hidden);
    }

    public void setOwnerOnly(boolean ownerOnly) {
        this.isOwnerOnly = ownerOnly;
    }

    public void showLikeList(LikeListView.ItemListener listener) {
        // The like list is shown with the tab-hidden state of the app and reports through the
        // given listener.
        LikeListView likeListView = new LikeListView(getActivity(), zhiyueModel);
        final boolean veryInputable = zhiyueApplication.isTabHidden();
        likeListView.show(article, veryInputable, listener);
    }

    protected void setCommentCount(int count) {
        if (commentCountView != null) {
            if (count > 0) {
                commentCountView.setText(StringUtils.formatCount(count));
                commentCountView.setVisibility(View.VISIBLE);
            } else {
                commentCountView.setVisibility(View.GONE);
            }
        }

        if ((article == null || article.getCommentPlaceholder() == null) && !commentPlaceholderHidden2) {
            if (count > 0) {
                commentEdit.setHint(String.format("已有%s条回复", count + ""));
            } else {
                commentEdit.setHint("回复");
            }

            commentHint.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        }
    }

    final void updateCommentHint() {
        // The placeholder's icon and text replace the plain hint only when the article has a
        // placeholder, commenting is allowed and the placeholder was not hidden; otherwise both
        // are hidden.
        if (article != null && article.getCommentPlaceholder() != null && !commentPlaceholderHidden2 && article.getCmtAble() != 0) {
            if (StringUtils.isNotBlank(article.getCommentPlaceholder().getFrontIcon())) {
                commentIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(article.getCommentPlaceholder().getFrontIcon(), commentIcon);
            } else {
                commentIcon.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(article.getCommentPlaceholder().getText())) {
                commentHint.setVisibility(View.VISIBLE);
                commentHint.setText(article.getCommentPlaceholder().getText());
            } else {
                commentHint.setVisibility(View.GONE);
            }

            commentEdit.setHint("");
        } else {
            commentHint.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(Object data) {

        if (data == null) {
            return;
        }

        if (data instanceof UserFollowEvent) {
            UserFollowEvent userFollowEvent = (UserFollowEvent) data;
            int isFollow = userFollowEvent.getFollow();
            String userId = userFollowEvent.getUserId();
            if (StringUtils.isBlank(userId)) {
                return;
            }
            if (creator == null || !userId.equals(creator.getUserId())) {
                return;
            }
            if (creator.getFollowing() == isFollow) {
                return;
            }
            creator.setFollowing(isFollow);
            refreshCreatorInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first and pending handler callbacks removed before super, so no event or
        // delayed scroll reaches a destroyed page.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        BitmapRecycler.recycle(findViewById(R.id.article_root));
        BitmapRecycler.recycle(articleView);
        if (needRefreshOnDestroy) {
            new SaveReverseTask(this).execute(new Void[0]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 5:
                break;
            case 50:
                likeView.reset();
                loadComments();
                break;
            case 60:
                initJobHelper();
                break;
            case 1:
            case 2:
            case 3:
                handleShareResult(requestCode, resultCode, data, getArticle());
                break;
            case 9:
                if (resultCode == RESULT_OK && article != null && article.getStat() != null) {
                    article.getStat().setShareCount(
                            article.getStat().getShareCount() + 1);
                    refreshShareCount();
                }
                break;
            case 10:
                break;
            case 11:
                commentView.onSubmitClick();
                break;
            case 21:
            case 22:
                commentView.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        AppLog.d("ArticleActivityView", "onPause(), cancel all");

        super.onPause();
        ViewUtils.setKeyboardVisible(findViewById(R.id.text),
                this, true);
        if (imageHelper != null) {
            imageHelper.recycle();
        }
        if (article != null && article.getJobInfo() != null && zhiyueModel.isUserAnonymous()) {
            wasPausedAnonymous = true;
        }
    }

    public void onFinishClick(View view) {
        // Bound as a click handler for the close view.
        finish();
    }

    // 免责声明
    public void onLinkClick(View view) {
        // Opens the article's URL in the web page launcher, titled with the card's article title.
        if (cardMetaAtom == null) {
            return;
        }
        WebPageLauncher.launch(getActivity(), cardMetaAtom.getArticleTitle(), cardMetaAtom.getArticle().getUrl(), false, true, null, true);
    }

    @Override
    public void finish() {
        AppLog.d("ArticleActivityView", "finish()");
        ViewUtils.setKeyboardVisible(findViewById(R.id.text), getActivity(), true);
        BitmapHelper.recycle(findViewById(R.id.list));
        if (deleted) {
            setResult(2);
        } else if (commented) {
            Intent data = new Intent();
            data.putExtra("ARTICLE_ID", getArticle().getId());
            if (isAgreed) {
                data.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
                data.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            }
            setResult(5, data);
        } else if (isAgreed) {
            Intent data = new Intent();
            data.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
            data.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            setResult(6, data);
        }
        String text = findViewById(R.id.text) != null ? ((TextView) findViewById(R.id.text)).getText().toString() : "";

        if (StringUtils.isNotBlank(text) && commentView != null) {
            this.commentView.setReplyToId(commentTargetId);
            this.commentView.setReplyToUserName(zhiyueModel.getUserId());
            this.commentView.setDraftEvent(new CommentDraftEvent(zhiyueModel.getUserId(), "article", this.article.getId(), commentTargetId, text, System.currentTimeMillis() + "", ((MentionEditText) findViewById(R.id.text)).getMentionUsers()));
        }
        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the keys that onCreateImpl and setArticleData read: input text, commented flag,
        // images as JSON and the reply target. It also stores the current draft and the owner-only
        // flag; any exception drops the rest silently.
        super.onSaveInstanceState(outState);
        try {
            String commentState = ((EditText) findViewById(R.id.text)).getText()
                    .toString();
            outState.putString("bundle_comment_state", commentState);
            outState.putBoolean("bundle_commented", commented);
            if (commentView != null && commentView.getImageInfos() != null && commentView.getImageInfos()
                    .size() > 0) {
                final String commentImages = JsonSerializer.toJson(commentView.getImageInfos());
                outState.putString("bundle_comment_images", commentImages);
            }
            final ReplyMeta replyMeta = commentView.getReplyMeta();
            if (replyMeta != null && StringUtils.isNotBlank(replyMeta.getCommentId())) {
                outState.putString("bundle_comment_id", replyMeta.getCommentId());
                outState.putString("bundle_comment_reseved_text", replyMeta.getMentionText());
            }
            String text = ((TextView) findViewById(R.id.text)).getText().toString();

            if (StringUtils.isNotBlank(text)) {
                this.commentView.setReplyToId(commentTargetId);
                this.commentView.setReplyToUserName(zhiyueModel.getUserId());
                this.commentView.setDraftEvent(new CommentDraftEvent(zhiyueModel.getUserId(), "article", this.article.getId(), commentTargetId, text, System.currentTimeMillis() + "", ((MentionEditText) findViewById(R.id.text)).getMentionUsers()));
            }

            moreDialog.onSaveInstanceState(outState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // After super has restored the views' saved text, a non-blank input is stored again as a
        // draft for the current target.
        super.onRestoreInstanceState(savedInstanceState);
        String text = ((TextView) findViewById(R.id.text)).getText().toString();
        if (StringUtils.isNotBlank(text)) {
            this.commentView.setReplyToId(commentTargetId);
            this.commentView.setReplyToUserName(zhiyueModel.getUserId());
            this.commentView.setDraftEvent(new CommentDraftEvent(zhiyueModel.getUserId(), "article", this.article.getId(), commentTargetId, text, System.currentTimeMillis() + "", ((MentionEditText) findViewById(R.id.text)).getMentionUsers()));
        }
    }

    @Override
    protected LikeView getLikeView() {
        return likeView;
    }

    @Override
    public void onEmoticonSelected(EmoticonItem item) {
        commentView.inputEmoticon(item);
    }

    @Override
    public void onEmoticonBackspaceClicked(View view) {
        commentView.onEmoticonBackspaceClicked(view);
    }

    @Override
    public void onKeyboardHidden() {
        if (keyboardView.getVisibility() == View.GONE) {
            onCommentBarClick();
        }
    }

    private void refreshCreatorInfo() {
        // Red packets are checked while the reader does not follow the creator or has not liked
        // the article. With a creator, both user info headers, the follow button, the avatar and
        // the name are bound; the portrait and name are set up only once. Without one, both
        // headers show an admin placeholder user.
        if (creator != null && userStat != null && (creator.getFollowing() == 0 || !userStat.isAgreed())) {
            //检查是否有红包
            checkRedPacket();
        }
        if (creator != null) {
            if (followButton != null) {
                if (creator.getFollowing() == 0) {
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    followButton.setVisibility(View.GONE);
                }
            }

            userInfoHelper.bind(getActivity(),
                    false,
                    TimeUtils.formatTime(article.getArticleTime()),
                    creator,
                    article.getContact(),
                    article
            );

            if (article != null && article.getJobInfo() != null) {
                // Job articles set the role type 1, every other article with a creator 2.
                userRoleType = 1;
            } else {
                userRoleType = 2;
            }

            articleView.findViewById(R.id.lay_user_info).setOnClickListener(
                    new AuthorClickListener(this));

            if (articleView.findViewById(R.id.creatorAvatar) != null) {
                articleView.findViewById(R.id.creatorAvatar).setOnClickListener(
                        new AuthorAdClickListener(this));
            }

            userInfoHelperTop.bind(getActivity(),
                    false,
                    TimeUtils.formatTime(article.getArticleTime()),
                    creator,
                    article.getContact(),
                    article
            );

            findViewById(R.id.user_info).setOnClickListener(new ArticleForumReplyClickListener(this));

            findViewById(R.id.user_info).findViewById(R.id.creatorAvatar).setOnClickListener(new ArticleForumAdClickListener(this));

            if (portraitView == null) {
                portraitView = (RoundImageView) findViewById(R.id.riv_aafh_portrait);
                ImageLoader.getInstance().displayAvatar(creator.getAvatar(), portraitView);
                portraitView.setOnClickListener(new ArticleForumShareClickListener(this));
                tvName = (TextView) findViewById(R.id.tv_aafh_username);
                tvName.setText(creator.getName());
                tvName.setOnClickListener(new ArticleForumFollowClickListener(this));
            }
            hgView = (HgImageView) findViewById(R.id.iv_aafh_hg);
            if (StringUtils.isNotBlank(creator.getHgIcon())) {
                ImageLoader.getInstance().displayHg(creator.getHgIcon(), hgView, null);
            }
        } else {
            UserInfo mockCreator = new UserInfo();
            mockCreator.setName(getString(R.string.admin_name));
            mockCreator.setAvatar("drawable://2131165918");
            mockCreator.setRoleTitle(getString(R.string.admin_name));

            userInfoHelper.bind(getActivity(), true,
                    TimeUtils.formatTime(article.getArticleTime()),
                    mockCreator,
                    null,
                    null
            );

            userInfoHelperTop.bind(getActivity(), true,
                    TimeUtils.formatTime(article.getArticleTime()),
                    mockCreator,
                    null,
                    null
            );

            portraitView = (RoundImageView) findViewById(R.id.riv_aafh_portrait);
            hgView = (HgImageView) findViewById(R.id.iv_aafh_hg);
            ImageLoader.getInstance().displayAvatar(mockCreator.getAvatar(), portraitView);
            tvName = (TextView) findViewById(R.id.tv_aafh_username);
            tvName.setText(mockCreator.getName());
        }
    }

    private void checkRedPacket() {
        // Resets the second red packet flag when the article is not liked, then asks for type 1
        // red packets on this item.
        if (!userStat.isAgreed()) {
            redPacketFlag2 = false;
        }
        zhiyueModel.isHaveRedPacket(this, 1, article.getItemId(), new RedPacketListCallback(this));
    }

    final void showRedPacket(List<RedPacketData> data) {
        // The banner is inflated from the stub once and reused; it starts hidden and is shown only
        // when a packet applies. Source 1 is a follow packet for a creator the reader does not
        // follow, source 2 a like packet for an unliked article, and both together use the
        // combined text.
        if (data != null && data.size() > 0) {
            belowHeaderStub.setLayoutResource(R.layout.layout_notice_follow_red_packet_in_article);
            if (redPacketView == null) {
                redPacketView = belowHeaderStub.inflate();
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getActivity(),
                    40.0F));
            redPacketView.setLayoutParams(lp);
            TextView noticeFlowRedPacketTV = (TextView) redPacketView.findViewById(R.id.text_red_packet_in_follow);
            ImageButton cancelNoticeFlowRedPacketBtn = (ImageButton) redPacketView.findViewById(R.id
                    .btn_cancel_notice_follow_red_packet);
            redPacketView.setVisibility(View.GONE);
            boolean isShowFollowRedPacket = false;
            boolean isShowAgreeRedPacket = false;
            for (RedPacketData datum : data) {
                if (datum.getSourceType() == 1) { //关注人的红包
                    if (!StringUtils.equals(creator.getUserId(), zhiyueModel.getUserId()) && creator != null && creator
                            .getFollowing() == 0) {
                        redPacketView.setVisibility(View.VISIBLE);
                        followRedPacket = datum;
                        userInfoHelper.bindRedPacket(datum);
                        userInfoHelperTop.bindRedPacket(datum);
                        noticeFlowRedPacketTV.setText(getString(R.string.text_notice_follow_red_packet));
                        isShowFollowRedPacket = true;
                    }
                } else if (datum.getSourceType() == 2) { //赞的红包
                    if (userStat != null && !userStat.isAgreed()) {
                        redPacketView.setVisibility(View.VISIBLE);
                        agreeRedPacket = datum;
                        noticeFlowRedPacketTV.setText(getString(R.string.text_notice_agree_red_packet));
                        isShowAgreeRedPacket = true;
                    }
                }
            }

            if (isShowFollowRedPacket && isShowAgreeRedPacket) {
                noticeFlowRedPacketTV.setText(getString(R.string.text_notice_follow_and_agree_red_packet));
            }
            cancelNoticeFlowRedPacketBtn.setOnClickListener(new BannerDismissClickListener(this));
        }

    }

    public void onAdapterRefresh() {
    }

    public void onAdapterReset() {
    }

    @Override
    protected int getImageIndex() {
        // Always 0, so buildShareContent shares the first image.
        return 0;
    }

    public void onAdapterStateChanged(boolean state) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These overrides add performance-agent hooks around the base class calls and change
        // nothing else.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    class MoreActionAdapter extends BaseAdapter {
        /**
         * Blue marks a selected entry, grey an unselected one.
         */
        final int blueColor = Color.parseColor("#1283FF");
        final int greyColor = Color.parseColor("#333333");
        List<ArticleMenuItem> list;
        MoreActionDialog dialog;
        /** The dialog the menu belongs to (the same as dialog). */
        MoreActionDialog moreDialog;
        int itemHeight;
        int itemWidth;

        MoreActionAdapter(MoreActionDialog dialog, List<ArticleMenuItem> list) {
            this.list = list;
            this.dialog = dialog;
            this.moreDialog = dialog;
            // Each cell is 94 dp tall and a quarter of the screen width minus 1 dp, to match the 1
            // dp horizontal spacing set in buildMenu: a 1080 px screen at 3x density gives 270 - 3
            // = 267 px.
            this.itemHeight = DensityUtils.dpToPx(getActivity(), 94.0F);
            this.itemWidth = (DensityUtils.width / 4) -
                    DensityUtils.dpToPx(getActivity(), 1.0F);
        }

        @Override
        public int getCount() {
            // Rounds up to full rows of four, for example 5 entries give 8 cells; a null list or
            // more than 12 entries gives 0.
            if (list != null) {
                if (list.size() <= 4) {
                    return 4;
                } else if (list.size() <= 8) {
                    return 8;
                } else if (list.size() <= 12) {
                    return 12;
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every position, and convertView is never reused.
            View view = View.inflate(getActivity(),
                    R.layout.article_more_action_item, null);
            final ImageView itemIcon = (ImageView) view.findViewById(R.id.ico_more_action_item);
            final TextView itemTextView = (TextView) view.findViewById(R.id.tv_more_action_item);

            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(this.itemWidth,
                    this.itemHeight);
            view.setLayoutParams(lp);

            if (list != null) {
                // Cells past the real entries are padding from getCount: they show nothing and
                // open the panel when tapped.
                if (position < list.size() && list.get(position) != null) {
                    ArticleMenuItem item = list.get(position);

                    if (item != null) {
                        // 只有关注(10)和职位(11)会继续按职位状态更新文字
                        itemLabel:
                        {
                            switch (item.getTag()) {
                                case 0:
                                    itemIcon.setImageResource(item.getDrawable());
                                    if (item.isSelected()) {
                                        itemIcon.setSelected(true);
                                        itemTextView.setText(item.getSummary());
                                        itemTextView.setTextColor(blueColor);
                                        break itemLabel;
                                    }
                                    itemIcon.setSelected(false);
                                    itemTextView.setText(item.getLabel());
                                    itemTextView.setTextColor(greyColor);
                                    break itemLabel;
                                case 1:
                                    itemIcon.setImageResource(item.getDrawable());
                                    itemTextView.setText(item.getLabel());
                                    break itemLabel;
                                case 2:
                                    itemIcon.setImageResource(item.getDrawable());
                                    itemTextView.setText(item.getLabel());
                                    break itemLabel;
                                case 3:
                                    itemIcon.setImageResource(item.getDrawable());
                                    itemTextView.setText(item.getLabel());
                                    break itemLabel;
                                case 4:
                                    itemIcon.setImageResource(item.getDrawable());
                                    itemTextView.setText(item.getLabel());
                                    break itemLabel;
                                case 5:
                                    itemIcon.setImageResource(item.getDrawable());
                                    if (item.isSelected()) {
                                        itemIcon.setSelected(true);
                                        itemTextView.setText(item.getSummary());
                                        itemTextView.setTextColor(blueColor);
                                        break itemLabel;
                                    }
                                    itemIcon.setSelected(false);
                                    itemTextView.setText(item.getLabel());
                                    itemTextView.setTextColor(greyColor);
                                    break itemLabel;
                                case 6:
                                    itemIcon.setImageResource(item.getDrawable());
                                    itemTextView.setText(item.getLabel());
                                    break itemLabel;
                                case 7:
                                    itemIcon.setImageResource(item.getDrawable());
                                    itemTextView.setText(item.getLabel());
                                    break itemLabel;
                                case 8:
                                    itemIcon.setImageResource(item.getDrawable());
                                    if (item.isSelected()) {
                                        itemIcon.setSelected(true);
                                        itemTextView.setText(item.getSummary());
                                        itemTextView.setTextColor(blueColor);
                                        break itemLabel;
                                    }
                                    itemIcon.setSelected(false);
                                    itemTextView.setText(item.getLabel());
                                    itemTextView.setTextColor(greyColor);
                                    break itemLabel;
                                case 9:
                                    itemIcon.setImageResource(item.getDrawable());
                                    itemTextView.setText(item.getLabel());
                                    break itemLabel;
                                // Case 10 and 11 end with a plain break, which leaves only the
                                // switch, so the job status block after it runs for them; every
                                // other case skips it with break itemLabel. Follow shows its
                                // summary while the creator is followed.
                                case 10:
                                    if (creator.getFollowing() == 1) {
                                        itemIcon.setImageResource(item.getDrawable());
                                        itemTextView.setText(item.getSummary());
                                        break;
                                    }
                                    itemIcon.setImageResource(item.getDrawable());
                                    itemTextView.setText(item.getLabel());
                                    break;
                                case 11:
                                    break;
                                default:
                                    break itemLabel;
                            }

                            // For a job article the job status picks the text: status 1 shows the
                            // summary, any other status the label.
                            if (article != null && article.getJobInfo() != null) {
                                itemIcon.setImageResource(item.getDrawable());
                                if (article.getJobInfo().getStatus() == 1) {
                                    itemTextView.setText(item.getSummary());
                                } else {
                                    itemTextView.setText(item.getLabel());
                                }
                            }
                        }
                        // The click listener gets the entry and its icon and text, so the action
                        // can update them in place.
                        view.setOnClickListener(new ActionButtonClickListener(this, item, itemIcon, itemTextView));
                    }
                } else {
                    itemIcon.setVisibility(View.INVISIBLE);
                    itemTextView.setVisibility(View.INVISIBLE);
                    view.setOnClickListener(new OpenPanelClickListener(this));
                }
            }

            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    class CommentCountListener implements CommentViewHolder.CommentItemListener {
        @Override
        public void onCommentDeleted() {
            // A deletion counts as a comment change for finish. The stored count is kept at 0 or
            // more, for example 0 - 1 gives -1 locally but 0 in the card stats, and the comment
            // header hides once the list is empty.
            commented = true;
            if (articleStat != null) {
                int countNow = articleStat.getCommentCount() - 1;
                cardMetaAtom.getArticle().getStat().setCommentCount(countNow >= 0 ? countNow : 0);
                setCommentCount(countNow);
                if (!commentList.hasComments()) {
                    findViewById(R.id.lay_all_comment_tag).setVisibility(View.GONE);
                }
            }
        }
    }

    class ReplyListener implements CommentViewHolder.CommentActionListener {

        @Override
        public void onReply(final String commentId, final String userName) {
            String mentionText;
            // Names longer than 10 characters are cut: "abcdefghijkl" becomes "回复 abcdefghij..：".
            if (userName.length() > 10) {
                mentionText = "回复 " + userName.substring(0, 10) + ".." + "：";
            } else {
                mentionText = "回复 " + userName + "：";
            }

            // Opens the real input aimed at the given comment; appending to the original is off
            // for replies.
            setCommentBarVisible(true);
            commentInputView.setReplyToId(commentId);
            commentTargetId = commentId;
            ReplyMeta replyMeta = new ReplyMeta(
                    mentionText, article.getId(), commentId, article.getItemId());
            commentView.setAppendToOriginal(false);
            commentView.setReplyMeta(replyMeta);
            commentView.beginReply(replyMeta);
        }
    }

    class MoreActionDialog {
        /** The article page this dialog belongs to. */
        final ArticleForumActivity forumActivity = ArticleForumActivity.this;
        Dialog actionDialog;
        GridViewForEmbed menuGrid;
        View deleteManagerView;
        View moveView;
        View blockView;
        View managerView;
        String ownerName;
        boolean isLiked;
        boolean ownerOnly;
        User user;
        boolean showManage;
        boolean showBlock;
        boolean editable;
        boolean starred;
        List<ArticleMenuItem> menuItems;

        MoreActionDialog(String ownerName, boolean isLiked, boolean showManage, boolean showBlock, User user) {
            // ownerName receives the creator's user id from initView. The article can be edited
            // only when canEdit equals 1, and the star state starts from the user stat.
            this.ownerName = ownerName;
            this.isLiked = isLiked;
            ownerOnly = false;
            this.user = user;
            this.showManage = showManage;
            this.showBlock = showBlock;
            this.editable = article.getCanEdit() == 1;
            this.starred = article.getUserStat().isStarred();
            menuItems = new ArrayList<>();
        }

        public void setStar(boolean s) {
            starred = s;
        }

        public void setCanEdit(int ed) {
            this.editable = ed == 1;
        }

        public void onSaveInstanceState(Bundle outState) {
            // Saves the owner-only filter under "bundle_is_owner"; onRestoreInstanceState reads it
            // back.
            try {
                outState.putBoolean("bundle_is_owner", ownerOnly);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void onRestoreInstanceState(Bundle savedInstanceState) {

            // A restored filter reloads the comments at once with floor 0.
            if (savedInstanceState != null) {
                try {
                    ownerOnly = savedInstanceState.getBoolean("bundle_is_owner", false);
                    refreshComments(ownerOnly, 0);
                } catch (Exception e) {
                }
            }
        }

        public void refreshComments(boolean ownerOnly, int floor) {
            // With owner-only on, comments are filtered by the creator id held in ownerName; off
            // passes null for all comments, always starting from page 1 in the current sort.
            commentList.reloadComments(ownerOnly ? ownerName : null, sort, 1, floor);
        }

        void setStarredFlag(boolean getStarred) {
            this.starred = getStarred;
        }

        void setEditableFlag(boolean getEditable) {
            this.editable = getEditable;
        }

        public void show() {
            // A full-screen dialog that cannot be closed by touching outside; tapping the
            // background area dismisses it, and the dismiss listener releases the view. The menu
            // is built before the content view is set.
            actionDialog = new Dialog(getActivity(),
                    R.style.common_dialog);
            actionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            View view = inflater.inflate(
                    R.layout.article_activity_more_action, null);

            view.findViewById(R.id.lay_more_action).setOnClickListener(new DialogDismissClickListener(this));
            actionDialog.setOnDismissListener(new ViewReleaseOnDismissListener(this, view));

            Window window = actionDialog.getWindow();
            Display display = getActivity().getWindowManager()
                    .getDefaultDisplay();

            view.findViewById(R.id.lay_more_action).setMinimumHeight(display.getHeight());
            view.findViewById(R.id.lay_more_action).setMinimumWidth(display.getWidth());

            buildMenu(actionDialog, view);
            actionDialog.setContentView(view);
            actionDialog.setCanceledOnTouchOutside(false);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = display.getWidth();
            lp.height = display.getHeight();
            window.setAttributes(lp);

            actionDialog.show();
        }

        void setOwnerOnlyOn() {
            // Keeps the dialog flag and the activity flag in step, reloads comments from the start
            // and closes the dialog.
            ownerOnly = true;
            setOwnerOnly(ownerOnly);
            refreshComments(ownerOnly, 0);
            actionDialog.dismiss();
        }

        void setOwnerOnlyOff() {
            ownerOnly = false;
            setOwnerOnly(ownerOnly);
            refreshComments(ownerOnly, 0);
            actionDialog.dismiss();
        }

        void shareArticle() {
            showShareDialog2();
            actionDialog.dismiss();
        }

        void onBlockUserClick() {
            // Signed-out users are sent to login and the dialog stays open; otherwise the creator
            // is added to the blacklist and the dialog closes.
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
                return;
            }
            new BlacklistTask(zhiyueModel)
                    .block(ownerName,
                            new BlacklistCallback(this));
            actionDialog.dismiss();
        }

        void onDeleteClick() {
            deleteArticle(actionDialog);
        }

        void onJobClick(ImageView icon, TextView summary) {
            onJobStatusClick(icon, summary);
        }

        void onReportClick() {
            InformActivity.launch(getActivity(), getArticle().getItemId(), 3);
            actionDialog.dismiss();
        }

        void setStarred(ImageView star, TextView summary) {
            // The star flag is set before the like list opens, and the callback gets the icon and
            // text to update.
            starred = false;
            showLikeList(new ForumStarCallback(this, star, summary));
            actionDialog.dismiss();
        }

        void toggleStar(ImageView star, TextView summary) {
            // Signed-out users are sent to login first; the cancel callback receives the icon and
            // text.
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
                return;
            }
            starred = true;
            showLikeList(new ForumStarCancelCallback(this, star, summary));
            actionDialog.dismiss();
        }

        void onEditClick() {
            // Clips whose plugin is "pinche" go through editPinche; every other clip opens the
            // article draft editor.
            final String clipId = getClipId();
            if (StringUtils.equals(zhiyueModel.getClipPlugin(clipId), "pinche")) {
                editPinche();
            } else {
                editArticleDraft();
            }
        }

        void editPinche() {
            zhiyueModel.pcInfo(this, new CarpoolCheckCallback(this));
        }

        void editArticleDraft() {
            // Copies title, text, mentions, images, link and contact into a draft marked as an
            // edit of this item, then opens the post screen. When the article has both images and
            // videos, the video list is set last and is the one the draft keeps.
            TougaoDraft draft = new TougaoDraft(article.getArticleTime(),
                    article.getContentText(), 0, "", "20000", null);
            draft.setAtUsers(article.getAtUsers());
            List<String> imageIds = article.getImageIds();
            if (imageIds != null && imageIds.size() > 0) {
                List<ImageDraftImpl> images = new ArrayList<>();
                for (String imageId : imageIds) {
                    images.add(new ImageDraftImpl(imageId, false));
                }
                draft.setImages(images);
            }
            List<VideoBvo> videos = article.getVideos();
            if (videos != null && videos.size() > 0) {
                List<ImageDraftImpl> images = new ArrayList<>();
                for (VideoBvo video : videos) {
                    ImageDraftImpl videoDraft = new ImageDraftImpl(video.getImage(), false, video.getMp4());
                    videoDraft.setType(ImageDraftImpl.TYPE.VIDEO);
                    images.add(videoDraft);
                }
                draft.setImages(images);
            }
            if (article.getItemLink() != null) {
                draft.setItemLink(article.getItemLink());
            }
            if (article.getContact() != null) {
                ArticleCreatorInfo articleContact = article.getContact();
                Contact contact = new Contact();
                // Only non-blank contact fields are copied, so blank ones stay unset in the new
                // Contact.
                if (StringUtils.isNotBlank(articleContact.getName())) {
                    contact.setName(articleContact.getName());
                }
                if (StringUtils.isNotBlank(articleContact.getAddress())) {
                    contact.setAddress(articleContact.getAddress());
                }
                if (StringUtils.isNotBlank(articleContact.getPhone())) {
                    contact.setPhone(articleContact.getPhone());
                }
                draft.setContact(contact);
            }
            draft.setTitle(article.getTitle());
            draft.setItemId(article.getItemId());
            draft.setFromArticleDetailEdit(true);
            // If the post screen fails to open, the error is printed and the dialog stays open.
            try {
                PublishLauncher.startPostArticle(getActivity(), draft, article.getClipId(), "");
                actionDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void onTryDingCancel() {
            // Each of these actions sends signed-out users to login and keeps the dialog open;
            // otherwise the request goes out and the dialog closes.
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
                return;
            }
            bizTryDing(false);
            actionDialog.dismiss();
        }

        void onDingClick() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
                return;
            }
            bizDing(true, true);
            actionDialog.dismiss();
        }

        /** Takes the article off the top (the "pinned" item is selected). */
        void onDingOffClick() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
                return;
            }
            bizDing(false, true);
            actionDialog.dismiss();
        }

        /** Ends a trial pin (the same as cancelling the trial). */
        void onUnDingClick() {
            onTryDingCancel();
        }

        void onTryDingClick() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
                return;
            }
            bizTryDing(true);
            actionDialog.dismiss();
        }

        void dismiss() {
            actionDialog.dismiss();
        }

        void onFollowClick(final ImageView star, final TextView summary) {
            // A creator already followed gets a toast only. Signed-out users go to login with the
            // author id; signed-in users send a FollowTask whose callback updates the icon and
            // text. Any exception is swallowed.
            try {
                if (creator.getFollowing() == 1) {
                    ToastUtils.showToast(ArticleForumActivity.this, "你已关注对方");
                    return;
                }
                String userId = "0";
                if (article != null && article.getCreator() != null) {
                    userId = article.getCreator().getUserId();
                    if (zhiyueModel.isMe(userId)) {
                        isSelfArticle = true;
                        attentionLayout.setVisibility(View.GONE);
                    }
                }

                if (zhiyueModel != null) {
                    if (zhiyueModel.isUserAnonymous()) {
                        VipLoginActivity.launchWithEntry(ArticleForumActivity.this, AnalyticsConstants.ActionType.MESSAGE, userId);
                    } else {
                        new FollowTask(zhiyueModel).follow(userId, new FollowActionCallback(this, userId, star, summary));
                    }
                }
            } catch (Exception ex) {

            }
        }

        void refreshUserInfo() {
            userInfoHelper.refresh();
        }

        private void buildMenu(Dialog actionDialog, View view) {
            // The entry list is emptied first, so showing the dialog again rebuilds it without
            // duplicates.
            menuGrid = (GridViewForEmbed) view.findViewById(R.id.gird_root_user_more_action);
            menuItems.removeAll(menuItems);

            // 后台管理入口
            UserMeAdminUrls adminUrls = currentUser.getAdminUrls();
            // The admin row appears only when the user has an article management URL; each admin
            // action gets the admin URLs and an itemIds query for this article.
            if (adminUrls != null && adminUrls.getArticleMC() != null) {

                view.findViewById(R.id.ll_ama_container).setVisibility(View.VISIBLE);

                deleteManagerView = view.findViewById(R.id.lay_open_delete_manager);
                moveView = view.findViewById(R.id.lay_move);
                blockView = view.findViewById(R.id.lay_replacement_black);
                managerView = view.findViewById(R.id.lay_replacement_manager);
                String param = "?itemIds=" + article.getItemId();
                deleteManagerView.setOnClickListener(new DismissDialogClickListener(this, actionDialog));
                moveView.setOnClickListener(new MoveBlockClickListener(this, adminUrls, param, actionDialog));
                // Roles other than 2 and 3 get a working block entry. For roles 2 and 3 it is
                // hidden when removeBlocking is "1", and otherwise works the same way.
                if (user.getRole() != 3 && user.getRole() != 2) {
                    blockView.setVisibility(View.VISIBLE);
                    blockView.setOnClickListener(new BlockUserClickListener(this, adminUrls, param, actionDialog));
                } else if (TextUtils.equals("1", adminUrls.getRemoveBlocking())) {
                    blockView.setVisibility(View.GONE);
                } else {
                    blockView.setVisibility(View.VISIBLE);
                    blockView.setOnClickListener(new BlockUserClickListener(this, adminUrls, param, actionDialog));
                }
                managerView.setOnClickListener(new ManagerActionClickListener(this, adminUrls, param, actionDialog));

            } else {
                view.findViewById(R.id.ll_ama_container).setVisibility(View.GONE);
            }

            // Entries appear in the order added, and each tag tells MoreActionAdapter how to draw
            // it: block 2 and report 4 when blocking is allowed, star 5, share 1, then
            // creator-only entries, edit 6, contact 9 and follow 10, delete 3 and job 11.
            if (showBlock) {
                ArticleMenuItem blackItem = new ArticleMenuItem(R.drawable.forum_more_block2,
                        getString(R.string.btn_block), getString(R.string.btn_block), 2, true);
                menuItems.add(blackItem);

                ArticleMenuItem informItem = new ArticleMenuItem(R.drawable.forum_more_inform2,
                        getString(R.string.inform), getString(R.string.inform), 4, true);
                menuItems.add(informItem);

            }

            ArticleMenuItem starItem = new ArticleMenuItem(R.drawable.selector_article_more_action_item_like,
                    getString(R.string.forum_star),
                    getString(R.string.forum_star_cancel), 5, starred);
            menuItems.add(starItem);

            ArticleMenuItem shareItem = new ArticleMenuItem(R.drawable.forum_more_share2, getString(R.string.btn_share),
                    getString(R.string.btn_share), 1, true);
            menuItems.add(shareItem);

            new ArticleMenuItem(R.drawable.selector_article_more_action_item_owner,
                    getString(R.string.forum_creator_only),
                    getString(R.string.forum_creator_only_cancel),
                    0, ownerOnly);

            if (user != null && article.getCreator() != null && StringUtils.equals(user.getId(), article.getCreator().getUserId())) {
                ArticleMenuItem scoreItem = new ArticleMenuItem(R.drawable.carddetails_scorecardicon2,
                        getString(R.string.score_ding),
                        getString(R.string.score_ding),
                        7, true);
                menuItems.add(scoreItem);
            }

            // This entry is selected when the article's ding clip equals its own clip.
            if (user != null && article.getCreator() != null && StringUtils.equals(user.getId(), article.getCreator().getUserId()) && article.isDingClipMember()) {
                ArticleMenuItem pinItem = new ArticleMenuItem(R.drawable.selector_article_more_action_item_vip_pin,
                        getString(R.string.member_ding), getString(R.string.cancel_ding), 8,
                        StringUtils.equals(article.getDingClip(), article.getClipId()));
                menuItems.add(pinItem);
            }

            if (editable) {
                ArticleMenuItem editItem = new ArticleMenuItem(R.drawable.ico_article_detail_more_edit2,
                        getString(R.string.btn_edit_article),
                        getString(R.string.btn_edit_article),
                        6, true);
                menuItems.add(editItem);
            }

            // Contact and follow entries appear only for articles with an enroll URL that the
            // reader did not write.
            if (StringUtils.isNotBlank(article.getEnrollUrl()) && !isSelfArticle) {
                ArticleMenuItem contactItem = new ArticleMenuItem(R.drawable.ico_article_detail_more_edit2,
                        getString(R.string.order_contact_message),
                        getString(R.string.order_contact_message),
                        9,
                        false);
                menuItems.add(contactItem);

                ArticleMenuItem followItem = new ArticleMenuItem(R.drawable.selector_article_more_action_item_like,
                        getString(R.string.follow),
                        getString(R.string.unfollow),
                        10, true);

                menuItems.add(followItem);
            }

            if (showManage) {
                starItem = new ArticleMenuItem(R.drawable.forum_more_delete2, getString(R.string.post_delete),
                        getString(R.string.post_delete), 3, true);
                menuItems.add(starItem);
            }

            // The job entry is selected while the job status is 1, so the adapter shows its
            // summary.
            if (article != null && article.getJobInfo() != null && currentUser != null && creator != null && StringUtils.equals(currentUser.getId(), creator.getUserId())) {

                ArticleMenuItem jobItem = new ArticleMenuItem(R.drawable.selector_article_more_action_item_job,
                        getString(R.string.close_job),
                        getString(R.string.open_job), 11, article.getJobInfo().getStatus() == 1);
                menuItems.add(jobItem);

            }

            menuGrid.setAdapter(new MoreActionAdapter(this, menuItems));
            menuGrid.setHorizontalSpacing(DensityUtils.dpToPx(getActivity(), 1.0F));
        }

        final void deleteArticle(Dialog actionDialog) {
            // Sends the delete request with the item id and title, and closes the dialog right
            // away without waiting for the result.
            ArticleForumActivity.this.requestDeleteArticle(article.getItemId(), article.getTitle(),
                    new DeleteArticleCallback(this));
            actionDialog.dismiss();
        }

        private void bizTryDing(boolean pin) {

            // The pin flag travels both to the request and to DingResponseCallback so the response
            // can be matched to it.
            zhiyueModel.bizTryDing(this, article.getItemId(), article.getClipId(), pin, new DingResponseCallback(this, pin));
        }

        final void bizDing(boolean pin, boolean toast) {

            // toast and pin go both to the request and to DingResultCallback.
            zhiyueModel.bizDing(this, article.getItemId(), article.getClipId(), toast, pin,
                    new DingResultCallback(this, toast, pin));

        }

        void onJobStatusClick(ImageView icon, TextView summary) {

            // The new status is the opposite of the current one: 1 becomes 0, anything else
            // becomes 1. Only a change to 1 asks for confirmation, with a text about closing the
            // job; a change to 0 is sent at once.
            final long jobId = article.getJobInfo().getJobId();

            final int status = article.getJobInfo().getStatus() == 1 ? 0 : 1;

            if (status == 1) {

                CuttDialog.showSimpleDialog(
                        getActivity(),
                        LayoutInflater.from(getActivity()),
                        "提示",
                        "关闭后牛人无法看到，确定要关闭您的职位吗？",
                        "确认",
                        "取消",
                        false,
                        new JobToggleClickListener(this, icon, summary, jobId, status),
                        new EmptyClickListener(this)
                );
            } else {
                confirmJobStatus(icon, summary, jobId, status);
            }

        }

        final void confirmJobStatus(ImageView icon, TextView label, long jobId, int status) {

            // Runs JobSetStatusTask with the job id and new status; JobStatusCallback gets the
            // status, icon and label to update the entry.
            AppLog.d("ArticleActivityView", " JobSetStatus  jobId : " + jobId + "   status : " + status);

            new JobSetStatusTask(this, jobId, status).setCallback(new JobStatusCallback(this, status, icon, label)).execute(new Void[0]);
        }

    }

}
