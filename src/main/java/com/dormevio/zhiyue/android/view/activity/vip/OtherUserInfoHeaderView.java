/*
 * Builds and fills the header of a user's profile screen. It inflates its own header layout, looks
 * up a few views in the hosting activity's window (message entry, share button, title, bottom
 * bar), and binds a User into the avatar, counters, region, help, verification and expert-skill
 * sections. The constructor reads the profile's user id and flags from the launching intent and
 * sets isSelf. That one flag then decides the collection tab, the upgrade banner, follow versus
 * edit controls, the exposure row and the skill entry. bindUser fills everything from a User,
 * while refresh, setSelectedTag and onEmptyStateChanged update parts of the header later. State
 * such as isFollowing, blockState, user and redPackets sits in package-private fields that the
 * same-package listener objects built here can reach.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.api.model.meta.UserShareMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.event.CpcEvent;
import com.dormevio.zhiyue.android.event.UserFollowEvent;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.HelpUserTag;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListSecondLevelTagView;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfoImpl;
import com.dormevio.zhiyue.android.view.activity.intent.IntentReader;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivity;
import com.dormevio.zhiyue.android.view.commen.LoadingView;
import com.dormevio.zhiyue.android.view.support.UserActionLogger;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header views registered in bindViews; onClick wraps its
 * switch in the instrumentation enter and exit calls.
 */
@NBSInstrumented
public class OtherUserInfoHeaderView implements View.OnClickListener {

    /**
     * Avatar backdrop drawables chosen by getIndex. setAvatarBackground pairs entry i here with
     * entry i of personPictureRes, so both tables need four entries to match the modulo in
     * getIndex.
     */
    private static final int[] profileBackRes = {
            R.drawable.bg_profile_back_1,
            R.drawable.bg_profile_back_2,
            R.drawable.bg_profile_back_3,
            R.drawable.bg_profile_back_4,
    };

    private static final int[] personPictureRes = {
            R.drawable.bg_profile_personpicture_1,
            R.drawable.bg_profile_personpicture_2,
            R.drawable.bg_profile_personpicture_3,
            R.drawable.bg_profile_personpicture_4,
    };

    /**
     * Also four entries, one for each remainder that getIndex can return for a digit.
     */
    private static final int[] adBackgroundRes = {
            R.drawable.bg_profile_ad_1,
            R.drawable.bg_profile_ad_2,
            R.drawable.bg_profile_ad_3,
            R.drawable.bg_profile_ad_4,

    };
    FrameLayout followLayout;
    ImageView avatarImage;
    TextView followText;
    LoadingView commonCallback;
    TextView descText;
    /**
     * Host activity. Besides being used for inflation, its own window is searched for views, so
     * its content view must already be set before this header is constructed.
     */
    Activity activity;
    LinearLayout redPacketLayout;
    OnPickListener pickListener;
    private TextView messageText;
    LinearLayout bottomLayout;
    LinearLayout userInfoLayout;
    TextView nameGenderText;
    private TextView ticketText;
    TextView renkeText;
    TextView addrDaysText;
    private LinearLayout emptyView;
    /**
     * Profile owner's id, read from the launching intent. Used for navigation, follow events, CPC
     * matching and isMe checks, while bindUser takes name, gender and avatar from the User object
     * instead.
     */
    String userId;
    String userName;
    private TextView mutualText;
    TextView editText;
    String gender;
    TextView agreeText;
    TextView subjectTagText;
    /**
     * Whether the viewer has already agreed with this user; when true, tapping the agree count
     * opens the agree list instead of running the agree action.
     */
    boolean isAgreed;
    private ImageView avatarBgImage;
    private VImageView vipIcon;
    private HgImageView hgImage;
    TextView followingText;
    private LinearLayout followingLayout;
    private ImageView iconImage;
    private TextView helpText;
    private TextView mutualFindText;
    private View mutualLayout;
    private TextView jobCountText;
    String userPortrait;
    /**
     * True when the intent's user id is the signed-in user. Set once in the constructor and read
     * by the tags, upgrade banner, exposure row, follow versus edit controls and skill entry.
     */
    boolean isSelf;
    /**
     * Profile being shown. Reassigned by bindUser, and on one's own profile overwritten by
     * updateExpertSection with the model's current user.
     */
    User user;

    String itemId;
    boolean fromHome;
    private ViewStub emptyStub;

    ZhiyueModel zhiyueModel;

    private boolean hasSkill;
    TextView scoreText;
    private TextView jobText;
    private ImageView talentIcon;
    private RelativeLayout upgradeLayout;
    /**
     * Set in the constructor when the app's clips include an expert clip; updateExpertSection uses
     * it to choose between the add-job row and the skill description row.
     */
    private boolean hasExpertClip;
    private LinearLayout expertLayout;
    private TextView exposureCountText;
    private LinearLayout exposureLayout;
    /**
     * Created lazily on the first showDialog call and reused after that, with fresh content set
     * each time.
     */
    Dialog exposeDialog;

    private View headerView;

    private HeaderListener headerListener;
    private View divider;
    private NormalListTagView tagView;
    private TextView addrText;
    ImageView levelIcon;
    private RelativeLayout attentionLayout;
    private TextView jobNameText;
    TextView postsTagText;
    private TextView userNameText;

    private RelativeLayout upgradeCompleteLayout;
    private ImageView upgradeCloseIcon;
    private FrameLayout addButtonFrame;
    private TextView daysText;
    TextView commentTagText;
    private View jobDescLayout;
    private View addJobLayout;
    private View addTicketLayout;
    private TextView jobDescText;
    private ImageView bgImage;
    private LinearLayout addButtonLayout;
    private RelativeLayout followersLayout;

    TextView followersText;
    private boolean featureEnabled;
    private TextView filterText;

    private TextView tagText;
    private TextView upgradeGoText;
    ZhiyueApplication app;
    UserSettings userSettings;
    OnPickListener pickListener2;

    private TextView titleText;
    private ImageButton shareButton;
    ImageView dialogButton;

    /**
     * Follow state from the last bindUser; updateFollowButton picks its label, colours and click
     * listener from it.
     */
    boolean isFollowing;
    PopupWindow popupWindow;
    TextView blockButton;
    /**
     * isBlocked holds the block flag read in bindUser. blockState starts equal to it and is what
     * the popup's block button label reads.
     */
    boolean isBlocked;
    boolean blockState;
    private View whiteForHg;

    /**
     * Top-level tabs. Tag ids 0 to 4 double as list positions, and the list holds five entries
     * only on one's own profile.
     */
    public ArrayList<NormalListTagView.TagItem> tagItems = new ArrayList<NormalListTagView.TagItem>();
    /**
     * Id of the selected top-level tab; updateSecondTagVisibility reads it to decide whether the
     * second-level row shows.
     */
    int selectedTag = 0;
    NormalListSecondLevelTagView secondTagView;
    public ArrayList<NormalListSecondLevelTagView.TagItem> secondTagItems = new ArrayList<NormalListSecondLevelTagView.TagItem>();
    int selectedSecondTag = 0;
    /**
     * Not assigned in this class; while it is null, showRedPacketHint queries the model instead of
     * restyling the follow button.
     */
    List<RedPacketData> redPackets;
    boolean isAdmin = false;

    /**
     * Steps run in a fixed order: intent-derived fields and isSelf first, then inflation and view
     * binding, then the upgrade banner and the one-time guide dialog. Each later step reads views
     * that bindViews has just assigned.
     */
    public OtherUserInfoHeaderView(Activity activity,
                                   LoadingView commonCallback, User user) {
        this.activity = activity;

        app = (ZhiyueApplication) activity.getApplication();
        featureEnabled = app.getCurrentApp().isFeatureEnabled();
        zhiyueModel = app.getModel();
        userId = IntentReader.getUserId(activity.getIntent());
        isSelf = zhiyueModel.isMe(userId);
        this.user = user;
        userSettings = ZhiyueApplication.getInstance().getUserSettings();
        userName = IntentReader.getUserName(activity.getIntent());
        itemId = IntentReader.getItemId(activity.getIntent());
        fromHome = IntentReader.isFromHome(activity.getIntent());

        // Inflated without a parent, so the caller attaches the view returned by getHeaderView
        // wherever it belongs.
        headerView = activity.getLayoutInflater().inflate(
                R.layout.layout_other_profile_headerview, null);

        this.commonCallback = commonCallback;

        // bindViews calls initTags, which adds the collection tab only when isSelf is true, so
        // isSelf has to be computed before this call.
        bindViews(headerView);

        updateUpgradeLayout();

        // Shows the corporate upgrade dialog at most once, and only on one's own profile.
        checkExposeGuide();

        // The exposure row and its divider appear only on one's own profile, where AppealAction
        // handles taps on the row.
        if (isSelf) {
            divider.setVisibility(View.VISIBLE);
            exposureLayout.setVisibility(View.VISIBLE);
            exposureLayout.setOnClickListener(new AppealAction(this));
        } else {
            divider.setVisibility(View.GONE);
            exposureLayout.setVisibility(View.GONE);

        }

        // Computed after bindViews. It only matters to updateExpertSection, which runs later
        // through bindHelp.
        ClipMetaList clips = zhiyueModel.getAppClips();
        if (clips != null && clips.getExpertClipMeta() != null) {
            hasExpertClip = true;
        }
    }

    /**
     * Dispatches clicks from the views registered in bindViews; other controls get their own
     * listener objects. Registered ids with no case here, such as the filter text, fall through to
     * the default branch.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_loph_following: {
                // A blacklisted other user's follow lists stay closed, matching the zeroed
                // counters that bindUser shows for them.
                if (!isSelf && user.getCodeBlackList()) {
                    break;
                }
                // The third argument tells the two lists apart: "0" comes from the following row
                // and "1" from the followers row below.
                ProfileFollowActivity.start(activity, userId, "0");
                break;
            }
            case R.id.ll_loph_followers: {
                if (!isSelf && user.getCodeBlackList()) {
                    break;
                }
                ProfileFollowActivity.start(activity, userId, "1");
                break;
            }

            case R.id.iv_loph_talent: {
                MasterListActivity.start(activity, userId, userName, gender, userPortrait);
                break;
            }
            case R.id.bt_loph_corporate_upgrade_close:
                onUpgradeClose();
                break;
            case R.id.tv_loph_posts_tag:
                OtherProfilePostsActivity.start(activity, userId);
                break;
            case R.id.tv_loph_subject_tag:
                OtherProfileSubjectsActivity.openSubjects(activity, userId);
                break;
            case R.id.tv_loph_comment_tag:
                OtherProfileCommentsActivity.start(activity, userId);
                break;
            case R.id.tv_ou_edit:
                VipInfoActivityV2.start(activity);
                break;
            case R.id.tv_loph_agree: {
                if (zhiyueModel.isUserAnonymous()) {
                    // Anonymous viewers are sent to login first, with request code 2 for the
                    // activity result.
                    VipLoginActivity.launchForResultDefault(activity, 2);
                } else {
                    onAgreeClick();
                }

                break;
            }
            case R.id.rl_corporate_home_upgrade_com:
            case R.id.rl_corporate_home_upgrade: {
                onUpgradeClick();
                break;
            }
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * If the viewer has already agreed, or is on their own profile, this opens the agree list.
     * Otherwise it executes a RefuseRefundAction built on this header, with a LikeResultCallback.
     */
    public void onAgreeClick() {
        if (isAgreed || isSelf) {
            ProfileUserAgreeActivity.start(activity, userId);
            return;
        }
        new RefuseRefundAction(this).setCallback(new LikeResultCallback(this)).execute();
    }

    /**
     * Rebinds only the help, verification and expert sections. It uses the signed-in user from the
     * model, not the bound profile user.
     */
    public void refresh() {
        bindHelp(ZhiyueApplication.getInstance().getModel().getUser());

    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Resolves header views from the inflated layout. The exceptions are the message entry, share
     * button, title and bottom bar, which come from the activity's window; findViewById returns
     * null for any the activity layout lacks.
     */
    private void bindViews(View headerView) {
        avatarImage = (ImageView) headerView.findViewById(R.id.iv_loph_avatar);
        vipIcon = (VImageView) headerView.findViewById(R.id.iv_loph_vip_v);
        hgImage = (HgImageView) headerView.findViewById(R.id.iv_loph_hg);
        whiteForHg = headerView.findViewById(R.id.white_for_hg);
        nameGenderText = (TextView) headerView.findViewById(R.id.tv_loph_name_and_gender);
        mutualText = (TextView) headerView.findViewById(R.id.tv_loph_mutual);
        helpText = (TextView) headerView.findViewById(R.id.tv_loph_help);
        mutualFindText = (TextView) headerView.findViewById(R.id.tv_loph_mutual_find);
        mutualLayout = headerView.findViewById(R.id.ll_loph_mutual);
        iconImage = (ImageView) headerView.findViewById(R.id.iv_loph_icon);
        levelIcon = (ImageView) headerView.findViewById(R.id.iv_loph_level);
        descText = (TextView) headerView.findViewById(R.id.tv_loph_desc);
        addrDaysText = (TextView) headerView.findViewById(R.id.tv_loph_addr_and_days);
        followersText = (TextView) headerView.findViewById(R.id.tv_loph_followers);
        followersLayout = (RelativeLayout) headerView.findViewById(R.id.ll_loph_followers);
        followingText = (TextView) headerView.findViewById(R.id.tv_loph_following);
        followingLayout = (LinearLayout) headerView.findViewById(R.id.ll_loph_following);
        scoreText = (TextView) headerView.findViewById(R.id.tv_loph_score);
        postsTagText = (TextView) headerView.findViewById(R.id.tv_loph_posts_tag);
        subjectTagText = (TextView) headerView
                .findViewById(R.id.tv_loph_subject_tag);
        commentTagText = (TextView) headerView.findViewById(R.id.tv_loph_comment_tag);
        userInfoLayout = (LinearLayout) headerView
                .findViewById(R.id.ll_loph_userinfo);
        avatarBgImage = (ImageView) headerView
                .findViewById(R.id.iv_loph_avatar_bg);
        filterText = (TextView) headerView.findViewById(R.id.tv_loph_filter);
        tagText = (TextView) headerView.findViewById(R.id.tv_loph_tag);
        emptyStub = (ViewStub) headerView.findViewById(R.id.vs_loph_empty);
        agreeText = (TextView) headerView.findViewById(R.id.tv_loph_agree);
        exposureCountText = (TextView) headerView.findViewById(R.id.tv_exposure_count);
        addJobLayout = headerView.findViewById(R.id.rl_loph_add_job);
        jobDescLayout = headerView.findViewById(R.id.rl_loph_job_desc);
        jobCountText = (TextView) headerView.findViewById(R.id.tv_loph_job_count);
        expertLayout = (LinearLayout) headerView.findViewById(R.id.lin_agree_expert);
        jobDescText = (TextView) headerView.findViewById(R.id.tv_loph_job_desc);
        jobNameText = (TextView) headerView.findViewById(R.id.tv_loph_job_name);
        daysText = (TextView) headerView.findViewById(R.id.tv_vpc_days);
        addrText = (TextView) headerView.findViewById(R.id.tv_vpc_addr);
        renkeText = (TextView) headerView.findViewById(R.id.tv_loph_renke);
        ticketText = (TextView) headerView.findViewById(R.id.tv_loph_add_ticket);
        redPacketLayout = (LinearLayout) headerView.findViewById(R.id.layout_notice_follow_red_packet);
        followLayout = (FrameLayout) headerView.findViewById(R.id.fl_ou_follow);
        attentionLayout = (RelativeLayout) headerView.findViewById(R.id.rela_attention);
        followText = (TextView) headerView.findViewById(R.id.tv_ou_follow);
        editText = (TextView) headerView.findViewById(R.id.tv_ou_edit);
        exposureLayout = (LinearLayout) headerView.findViewById(R.id.lin_vip_exposure);

        messageText = (TextView) activity.findViewById(R.id.tv_ou_message);
        shareButton = (ImageButton) activity.findViewById(R.id.header_share);
        titleText = (TextView) activity.findViewById(R.id.tv_real_header_title);
        bottomLayout = (LinearLayout) activity.findViewById(R.id.ll_ou_bottom);
        talentIcon = (ImageView) headerView.findViewById(R.id.iv_loph_talent);
        userNameText = (TextView) headerView.findViewById(R.id.loph_tv_user_name);

        jobText = (TextView) headerView.findViewById(R.id.tv_loph_job);
        addTicketLayout = headerView.findViewById(R.id.rl_loph_add_ticket);
        upgradeCloseIcon = (ImageView) headerView.findViewById(R.id.bt_loph_corporate_upgrade_close);
        upgradeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_corporate_home_upgrade);
        addButtonFrame = (FrameLayout) headerView.findViewById(R.id.fl_addbtn_container);
        addButtonLayout = (LinearLayout) headerView.findViewById(R.id.ll_addbtn_container);
        bgImage = (ImageView) headerView.findViewById(R.id.img_bg);
        upgradeCompleteLayout = (RelativeLayout) headerView.findViewById(R.id.rl_corporate_home_upgrade_com);
        upgradeGoText = (TextView) headerView.findViewById(R.id.tv_corporate_home_go_upgrade);
        divider = headerView.findViewById(R.id.view_1);
        tagView = (NormalListTagView) headerView.findViewById(R.id.loph_nltv);
        secondTagView = (NormalListSecondLevelTagView) headerView.findViewById(R.id.ch_nlsltv_tag2);

        // Only these views route to onClick. Follow, share, dialog, ticket, skill and help
        // controls get listener objects later, in the bind methods.
        followingLayout.setOnClickListener(this);
        followersLayout.setOnClickListener(this);
        postsTagText.setOnClickListener(this);
        subjectTagText.setOnClickListener(this);
        commentTagText.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        filterText.setOnClickListener(this);
        talentIcon.setOnClickListener(this);
        editText.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);
        upgradeCloseIcon.setOnClickListener(this);
        upgradeCompleteLayout.setOnClickListener(this);

        // Tag setup relies on isSelf and on tagView and secondTagView being assigned above.
        initTags();

        updateSecondTagVisibility();

    }

    /**
     * Labels for the top-level tabs; their order in initTags defines tag ids 0 to 4.
     */
    final static String TAG_TEXT_POST = "发布";
    final static String TAG_TEXT_SERVICE = "服务";
    final static String TAG_TEXT_JOIN = "参与";
    final static String TAG_TEXT_RECOMMEND = "推荐";
    final static String TAG_TEXT_COLLECT = "收藏";

    /**
     * Builds the top tab row and the second-level row. The second row is made visible here, but
     * updateSecondTagVisibility, called right after, hides it unless the collection tab is
     * selected.
     */
    private void initTags() {
        tagItems.add(new NormalListTagView.TagItem(0, TAG_TEXT_POST));
        tagItems.add(new NormalListTagView.TagItem(1, TAG_TEXT_SERVICE));
        tagItems.add(new NormalListTagView.TagItem(2, TAG_TEXT_JOIN));
        tagItems.add(new NormalListTagView.TagItem(3, TAG_TEXT_RECOMMEND));
        // the collection tab is only offered on one's own profile
        if (isSelf) {
            tagItems.add(new NormalListTagView.TagItem(4, TAG_TEXT_COLLECT));
        }

        tagView.setVisibility(View.VISIBLE);
        tagView.setTextSize(15);
        tagView.setHeight(DisplayUtils.dp2px(activity, 42.0F));
        tagView.setTags(tagItems, selectedTag);
        // Tab selection is reported through an ImageLoadCallback holding this header; the second
        // row reports through an OrderClickListener.
        tagView.setCallback(new ImageLoadCallback(this));

        // Second-level ids 0 to 2 match their list positions, which the selected index passed to
        // setTags and setSelect relies on.
        secondTagItems.add(new NormalListSecondLevelTagView.TagItem(0, "帖子"));
        secondTagItems.add(new NormalListSecondLevelTagView.TagItem(1, "店铺"));
        secondTagItems.add(new NormalListSecondLevelTagView.TagItem(2, "周边"));
        secondTagView.setVisibility(View.VISIBLE);
        secondTagView.setTags(secondTagItems, selectedSecondTag);
        secondTagView.setCallback(new OrderClickListener(this));
    }

    /**
     * The second row shows only when the five-entry list exists (own profile) and tag 4, the
     * collection tab, is selected. For example, selectedTag 4 on another user's profile still
     * hides it, because that list has four entries.
     */
    final void updateSecondTagVisibility() {
        if (tagItems.size() == 5 && this.selectedTag == 4) {
            secondTagView.setVisibility(View.VISIBLE);
        } else {
            secondTagView.setVisibility(View.GONE);
        }
    }

    public void setPickListeners(OnPickListener pickListener, OnPickListener pickListener2) {
        this.pickListener = pickListener;
        this.pickListener2 = pickListener2;
    }

    /**
     * On the first VISIBLE request the empty view is inflated from the stub; after that it is only
     * toggled, and its message text is reset each time it shows. Any other state goes to the stub
     * when one exists. Once inflated, a ViewStub forwards visibility to its inflated view, so
     * hiding reaches the same view.
     */
    public void onEmptyStateChanged(int state) {
        if (state == View.VISIBLE) {
            if (emptyStub != null && emptyView == null) {
                emptyView = (LinearLayout) emptyStub.inflate();
                emptyView.setVisibility(state);
            } else if (emptyView != null) {
                emptyView.setVisibility(state);
            }
            if (emptyView != null) {
                TextView textView = (TextView) emptyView.findViewById(R.id.tv_le_empty);
                textView.setText("这里什么也没有");
            }
        } else {
            if (emptyStub != null) {
                emptyStub.setVisibility(state);
            } else if (emptyView != null) {
                emptyView.setVisibility(state);
            }
        }
    }

    public int getSelectedTag() {
        return selectedTag;
    }

    /**
     * Keeps the field, the tab view's highlight and the second-row visibility in step; setting the
     * field alone would leave the view stale.
     */
    public void setSelectedTag(int tag) {
        selectedTag = tag;
        tagView.setSelect(tag);
        updateSecondTagVisibility();
    }

    public int getSelectedSecondTag() {
        return selectedSecondTag;
    }

    /**
     * Unlike setSelectedTag, this does not change any row's visibility.
     */
    public void setSelectedSecondTag(int tag) {
        selectedSecondTag = tag;
        secondTagView.setSelect(tag);
    }

    /**
     * Picks the backdrop and person picture from the uid's last character. For uid "10237", the
     * last digit 7 gives 7 % 4 = 3, the fourth entry of both tables. Called only for blacklisted
     * other users in bindUser.
     */
    private void setAvatarBackground(String uid) {
        int index = getIndex(uid);
        postAvatarBackground(profileBackRes[index], index);
        avatarBgImage.setImageResource(personPictureRes[index]);
    }

    /**
     * Precondition: key must be non-empty, since charAt(length - 1) is read. Only the final
     * character counts, so ids ending in 1, 5 and 9 all share index 1.
     */
    private int getIndex(String key) {
        int index = key.length();
        String lastChar = String.valueOf(key.charAt(index - 1));
        int intIndex = com.dormevio.zhiyue.android.utils.NumberUtils.parseInt(lastChar);
        index = intIndex % 4;
        return index;
    }

    /**
     * The background is applied in a runnable posted to userInfoLayout's message queue, so it runs
     * after the current pass; index is not passed on.
     */
    private void postAvatarBackground(final int backgroundRes, int index) {
        userInfoLayout.post(new CallCustomerListener(this, backgroundRes));
    }

    /**
     * Callback type carrying a position and a string value.
     */
    public static interface OnPickListener {
        public void onPick(int index, String value);
    }

    /**
     * Prefers the user's social share data, with its own image. Falls back to the share-user data,
     * with the avatar as the image. With neither, it returns null. Both branches pass 0 as the
     * fourth argument and use the current app's share config.
     */
    final ShareInfo2 buildShareInfo(User user) {
        if (user == null) {
            return null;
        }

        ShareInfo2 shareInfo = null;
        List<ImageInfo> image = null;
        if (user.getSocialShare() != null) {
            String title = user.getSocialShare().getTitle();
            String text = user.getSocialShare().getDesc();
            String url = user.getSocialShare().getUrl();

            image = ShareInfo2.createImageInfo(user.getSocialShare().getImage());

            shareInfo = new ShareInfoImpl(title, user.getId(),
                    text, 0, url, image, app.getAppConfigForCurrent()
                    .getShareConfig());
        } else if (user.getShareUser() != null) {
            UserShareMeta userShare = user.getShareUser();
            String title = userShare.getTitle();
            String text = userShare.getText();
            String url = userShare.getUrl();

            image = ShareInfo2.createImageInfo(user.getAvatar());
            shareInfo = new ShareInfoImpl(title, user.getId(),
                    text, 0, url, image, app.getAppConfigForCurrent()
                    .getShareConfig());
        }

        // image is set only in the branches that also create shareInfo, so shareInfo is non-null
        // here. The share image URL is built from the first image alone.
        if (image != null && !image.isEmpty()) {
            ImageInfo image0 = image.get(0);
            String shareImageUrl = app.getArticleTransform().getImageUrl(image0.getImageId(), image0);
            shareInfo.setImageUrl(shareImageUrl);
        }

        return shareInfo;
    }

    /**
     * The listener captures the user passed in, so sharing uses that object even if bindUser later
     * runs with another.
     */
    final void showShareButton(User user) {
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ShareClickListener(this, user));
    }

    /**
     * dialogButton is looked up here, not in bindViews, so it stays null until this runs; bindUser
     * relies on that order before hiding it on one's own profile.
     */
    final void showDialogButton() {
        dialogButton = (ImageView) activity.findViewById(R.id.btn_show_dialog);
        dialogButton.setVisibility(View.VISIBLE);
        dialogButton.setOnClickListener(new DialogClickListener(this));
    }

    /**
     * Persists the close in the current app's user settings, then redraws, so the banner
     * disappears at once and stays gone for later headers.
     */
    private void onUpgradeClose() {
        app.getUserSettingsForCurrent().closeCorporateUpgrade();
        updateUpgradeLayout();
    }

    /**
     * Two layouts. On one's own profile with the banner not yet closed, the banner, close icon and
     * background image show, and the rows get white rounded backgrounds. Otherwise the banner
     * hides, the frame turns white and each row is reset to zero margins with the item background;
     * one's own profile also gets the completed-upgrade entry.
     */
    private void updateUpgradeLayout() {
        if (!app.getUserSettingsForCurrent().isCorporateUpgradeClosed() && isSelf) {
            upgradeCloseIcon.setVisibility(View.VISIBLE);
            upgradeLayout.setVisibility(View.VISIBLE);
            upgradeCompleteLayout.setVisibility(View.GONE);
            upgradeGoText.setVisibility(View.GONE);
            addButtonLayout.setBackground(null);
            bgImage.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) addButtonLayout.getLayoutParams();
            // Horizontal margins are converted from 8 dp, while the top margin of 12 is in raw
            // pixels.
            layoutParams.setMargins(DisplayUtils.dp2px(activity, 8.0F), 12, DisplayUtils.dp2px(activity, 8.0F), 0);
            addButtonLayout.setLayoutParams(layoutParams);
            jobDescLayout.setBackgroundResource(R.drawable.shape_e0_white_2);
            addJobLayout.setBackgroundResource(R.drawable.shape_e0_white_2);
            addTicketLayout.setBackgroundResource(R.drawable.shape_e0_white_2);
            upgradeCompleteLayout.setPadding(0, DisplayUtils.dp2px(activity, 10.0F), 0, DisplayUtils.dp2px(activity, 10.0F));

        } else {
            upgradeCloseIcon.setVisibility(View.GONE);
            upgradeLayout.setVisibility(View.GONE);
            addButtonFrame.setBackgroundColor(Color.parseColor("#FFFFFF"));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) addButtonLayout.getLayoutParams();
            layoutParams.setMargins(DisplayUtils.dp2px(activity, 8.0F), 0, DisplayUtils.dp2px(activity, 8.0F), 0);
            addButtonLayout.setLayoutParams(layoutParams);
            addButtonLayout.setBackground(null);
            bgImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams margin1 = (LinearLayout.LayoutParams) addButtonFrame.getLayoutParams();
            margin1.setMargins(0, 8, 0, 0);
            addButtonFrame.setLayoutParams(margin1);

            LinearLayout.LayoutParams margin2 = (LinearLayout.LayoutParams) jobDescLayout.getLayoutParams();
            margin2.setMargins(0, 0, 0, 0);
            jobDescLayout.setLayoutParams(margin2);
            jobDescLayout.setBackgroundResource(R.drawable.shape_personal_upgrade_item);

            LinearLayout.LayoutParams margin3 = (LinearLayout.LayoutParams) addJobLayout.getLayoutParams();
            margin3.setMargins(0, 0, 0, 0);
            addJobLayout.setLayoutParams(margin3);
            addJobLayout.setBackgroundResource(R.drawable.shape_personal_upgrade_item);

            LinearLayout.LayoutParams margin4 = (LinearLayout.LayoutParams) addTicketLayout.getLayoutParams();
            margin4.setMargins(0, 0, 0, 0);
            addTicketLayout.setLayoutParams(margin4);
            addTicketLayout.setBackgroundResource(R.drawable.shape_personal_upgrade_item);

            // Other users' profiles show neither upgrade entry.
            if (isSelf) {
                upgradeGoText.setVisibility(View.VISIBLE);
                upgradeCompleteLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) upgradeCompleteLayout.getLayoutParams();
                margin.setMargins(0, 0, 0, 0);
                upgradeCompleteLayout.setLayoutParams(margin);
                upgradeCompleteLayout.setBackgroundResource(R.drawable.shape_personal_upgrade_item);
            }
        }
    }

    /**
     * The shown flag is set right after opening, so the dialog appears at most once for the
     * current app's user settings, even if dismissed without action; ShopClickListener handles its
     * button.
     */
    private void checkExposeGuide() {
        if (!app.getUserSettingsForCurrent().isCorporateUpgradeDialogShown() && isSelf) {
            CuttDialog.showCorporateUpgradeDialog(activity, new ShopClickListener(this));
            app.getUserSettingsForCurrent().setCorporateUpgradeDialogShown();
        }
    }

    /**
     * Logs the click through reportUpgrade, then executes an UplevelQuery with an
     * UplevelResultCallback.
     */
    public void onUpgradeClick() {
        reportUpgrade(UserActionLogger.EventType.CLICK);
        new UplevelQuery(this).setCallback(new UplevelResultCallback(this)).execute();
    }

    /**
     * The parameter is passed as the event type; the remaining string slots are empty.
     */
    final void reportUpgrade(String click) {
        new UserActionLogger().logView(UserActionLogger.PageType.CORPORATE,
                UserActionLogger.ActionType.UPGRADE, "", click, "", "", "");
    }

    /**
     * Opens the focusable block menu below anchor and dims the activity window to alpha 0.7;
     * PopupDismissListener is attached to run when the popup closes.
     */
    final void showUserPopup(View anchor) {

        final View popupView = activity.getLayoutInflater().inflate(R.layout.dialog_other_userinfo, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bindPopupViews(popupView);

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Both the dim flag and the lowered alpha change the whole activity window and stay until
        // its attributes are set again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        popupWindow.showAsDropDown(anchor);
    }

    /**
     * The label comes from blockState, so each newly built popup reflects the last known block
     * state.
     */
    private void bindPopupViews(View popupView) {
        blockButton = (TextView) popupView.findViewById(R.id.btn_block);
        blockButton.setText(blockState ? "取消黑名单" : "加入黑名单");
        blockButton.setOnClickListener(new BlacklistClickListener(this));
    }

    /**
     * When following: unfollow label, grey style and a HeaderUnfollowClickListener. When not
     * following: follow label in blue, no compound drawable and a ReviewAction listener. On other
     * users' profiles, a red-packet check then runs and may restyle the button again.
     */
    final void updateFollowButton() {
        if (isFollowing) {
            followText.setText(R.string.unfollow);
            followText.setTextColor(activity.getResources().getColor(R.color.iOS7_m__district));
            followLayout.setBackgroundResource(R.drawable.shape_corner13_e0);
            attentionLayout.setBackgroundResource(R.drawable.shape_corner13_e0);
            followLayout.setOnClickListener(new HeaderUnfollowClickListener(this));
        } else {
            followText.setText(R.string.follow);
            followText.setTextColor(Color.parseColor("#1283FF"));
            followLayout.setBackgroundResource(R.drawable.shape_change_personal_info);
            attentionLayout.setBackgroundResource(R.drawable.shape_change_personal_info);
            // Clears any red-packet icon left by an earlier showRedPacketHint before it can be
            // applied again.
            followText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            followText.setCompoundDrawablePadding(0);
            if (!isSelf) {
                showRedPacketHint();
            }
            followLayout.setOnClickListener(new ReviewAction(this));
        }
        // Posted on every call, including the first bind: 1 for following and 0 otherwise, keyed
        // by userId.
        EventBus.getDefault().post(new UserFollowEvent(userId, isFollowing ? 1 : 0));
    }

    /**
     * With no cached packets, asks the model whether this user has a red packet (type argument 2),
     * with ReviewedStateAction as the callback. With cached packets, each one whose source type is
     * 1 restyles the follow button and may show the hint bubble.
     */
    private void showRedPacketHint() {
        if (redPackets == null) {
            zhiyueModel.isHaveRedPacket(activity, 2, userId, new ReviewedStateAction(this));
        } else {
            for (RedPacketData redPacketData : redPackets) {
                if (redPacketData.getSourceType() == 1) {
                    // the hint bubble is shown at most twice per device
                    int count = userSettings.getRedPacketHintCount(ZhiyueApplication.getInstance().getLocalDeviceId());
                    if (count < 2) {
                        redPacketLayout.setVisibility(View.VISIBLE);
                        userSettings.setRedPacketHintCount(ZhiyueApplication.getInstance().getLocalDeviceId(), ++count);
                        // After 2000 ms the posted RefundToCustomerAction runs on the bubble's
                        // message queue.
                        redPacketLayout.postDelayed(new RefundToCustomerAction(this), 2000);
                    }
                    // The restyle applies even after the bubble count limit has been reached.
                    followText.setText(activity.getString(R.string.follow_user));
                    followText.setTextColor(activity.getResources().getColor(R.color.bg_white));
                    followText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_red_packet_in_follow, 0, 0, 0);
                    followText.setCompoundDrawablePadding(DisplayUtils.dp2px(followText.getContext(), 8.0F));
                    followLayout.setBackgroundResource(R.drawable.shape_corner_k0);
                }
            }
        }
    }

    /**
     * Reveals the message entry in the activity's bottom bar and wires a MessageClickListener
     * holding this header.
     */
    final void showMessageEntry() {
        messageText.setVisibility(View.VISIBLE);
        messageText.setOnClickListener(new MessageClickListener(this));
    }

    /**
     * Reads the sticky CpcEvent without removing it. A state of "2" on the "profile" page is
     * reported only when the event's user id equals this profile's userId. Any exception during
     * the lookup or the report is logged and not rethrown.
     */
    public void postCpcState(Activity activity) {
        try {
            CpcEvent cpcParameters = EventBus
                    .getDefault().getStickyEvent(CpcEvent.class);
            if (cpcParameters == null) {
                Logger.d(TAG, "postCpcState cpcParameters is null");
                return;
            }
            Logger.d(TAG, "postCpcState cpcParameters  AdId : " + cpcParameters.getAdId() + "   ArticleId: " +
                    cpcParameters.getArticleId() + "    ItemId: " + cpcParameters.getItemId() + "   userId: " + cpcParameters.getUserId());
            if (userId.equals(cpcParameters.getUserId())) {
                zhiyueModel.dataCpcState(activity, cpcParameters.getAdId(), cpcParameters.getClipId(), "2", "profile", new com.okhttplib.a.CallbackOk<>());
            }
        } catch (Exception e) {
            Logger.e(TAG, "postCpcState error ", e);
        }
    }

    /**
     * Log tag for this class.
     */
    private static final String TAG = "OtherUserInfoHeaderView";

    /**
     * Other users flagged by getCodeBlackList get a stripped header: default avatar, zeroed
     * counters, hidden actions and disabled text views, then an early return. Everyone else goes
     * through the full bind, which ends with self-only overrides, badges, the talent icon and the
     * ticket row.
     */
    public void bindUser(User user) {
        this.user = user;
        if (!zhiyueModel.isMe(user.getId()) && user.getCodeBlackList()) {
            avatarImage.setImageResource(R.drawable.default_avatar_man);
            nameGenderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mutualText.setVisibility(View.GONE);
            levelIcon.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
            addrDaysText.setVisibility(View.GONE);
            helpText.setVisibility(View.GONE);
            followersText.setText("0");
            followingText.setText("0");
            scoreText.setText("0");
            // Counts go through buildCountSpan, which styles the leading characters as the count.
            postsTagText.setText(buildCountSpan(
                    String.format(activity.getString(R.string.other_profile_posts_tag), ("0")), "0"));
            subjectTagText.setText(buildCountSpan(
                    String.format(activity.getString(R.string.other_profile_subject_tag), ("0")), "0"));
            commentTagText.setText(buildCountSpan(
                    String.format(activity.getString(R.string.other_profile_comment_tag), String.valueOf(0)), String.valueOf(0)));
            // agreeCount is reset as well, so the field matches the zero shown.
            agreeCount = "0";
            int agreeNum = com.dormevio.zhiyue.android.utils.NumberUtils.parseInt(agreeCount);
            agreeText.setText(StringUtils.formatCount(agreeNum));
            // The exposure count still comes from the user's ext info when present.
            exposureCountText.setText(user.getExtInfo() != null ? user.getExtInfo().getExposes() + "" : "");
            isAgreed = false;
            isBlocked = false;
            blockState = isBlocked;
            isFollowing = false;
            bottomLayout.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
            addJobLayout.setVisibility(View.GONE);
            jobDescLayout.setVisibility(View.GONE);
            addTicketLayout.setVisibility(View.GONE);
            if (dialogButton != null) {
                dialogButton.setVisibility(View.GONE);
            }
            talentIcon.setVisibility(View.GONE);
            // Only this branch sets the avatar backdrop, from the last character of the user id.
            setAvatarBackground(user.getId());
            // The text views are disabled here; onClick separately ignores taps on the follow-list
            // rows for such users.
            followingText.setEnabled(false);
            followersText.setEnabled(false);
            postsTagText.setEnabled(false);
            subjectTagText.setEnabled(false);
            commentTagText.setEnabled(false);
            filterText.setEnabled(false);
            agreeText.setEnabled(false);
            talentIcon.setEnabled(false);
            return;
        }
        // These four fields feed MasterListActivity when the talent icon is tapped.
        userName = user.getName();
        isAdmin = user.isAdmin();
        gender = user.getGender();
        userPortrait = user.getAvatar();
        final String icon = user.getAvatar();
        ImageLoader.getInstance().displayImage(icon, avatarImage, ImageLoader.getDefaultAvatarOptions());
        // Gender "1" and "2" choose the end-side icon; any other value clears it.
        if (StringUtils.equals(user.getGender(), "1")) {
            nameGenderText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.icon_user_info_man, 0);
        } else if (StringUtils.equals(user.getGender(), "2")) {
            nameGenderText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.icon_user_info_woman, 0);
        } else {
            nameGenderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }
        // The listener keeps the avatar URL captured here.
        avatarImage.setOnClickListener(new AvatarClickListener(this, icon));

        if (user != null && user.getExtInfo() != null) {
            // The level image loads asynchronously, and LevelImageCallback receives the result.
            ImageLoader.getInstance().displayImage(user.getExtInfo().getLevelImg(), levelIcon, null, new LevelImageCallback(this));
        }

        if (StringUtils.isNotBlank(user.getDesc())) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(user.getDesc());
        } else {
            descText.setVisibility(View.GONE);
        }
        // In city mode the combined line shows the big-area name, or stays blank if it is empty;
        // otherwise it is blank, and bindRegion fills the separate address and days views.
        if (zhiyueModel.isCity()) {
            String bigArea = user.getBigcityAreaName();
            if (TextUtils.isEmpty(bigArea)) {
                addrDaysText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                addrDaysText.setText("");
            } else {
                addrDaysText.setCompoundDrawablePadding(8);
                addrDaysText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                addrDaysText.setText(bigArea);
            }
        } else {
            addrDaysText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            addrDaysText.setText("");
        }
        // Follower and following counts are parsed from the ext info strings and default to 0 when
        // ext info is missing or the string is blank.
        int followers = user.getExtInfo() != null
                && StringUtils.isNotBlank(user.getExtInfo().getFollowed()) ? Integer
                .valueOf(user.getExtInfo().getFollowed()) : 0;
        followersText.setText(StringUtils.formatCount(followers));

        int following = user.getExtInfo() != null
                && StringUtils.isNotBlank(user.getExtInfo().getFollows()) ? Integer
                .valueOf(user.getExtInfo().getFollows()) : 0;
        followingText.setText(StringUtils.formatCount(following));

        int scoreCount = user.getScore() != null ? user.getScore().getScore() : 0;
        scoreText.setText(String.format("积分 %1$s", scoreCount));

        // Post and subject counts stay strings, defaulting to "0", so each can serve both as the
        // format argument and as the span length.
        String posts = user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getPosts()) ? user.getExtInfo().getPosts() : "0";
        postsTagText.setText(buildCountSpan(
                String.format(activity.getString(R.string.other_profile_posts_tag),
                        (posts)), posts));

        String subs = user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getSubject()) ? user.getExtInfo().getSubject() : "0";
        subjectTagText.setText(buildCountSpan(String.format(activity.getString(R.string.other_profile_subject_tag), subs), subs));

        // The comment tab sums agree and reply counts; for example, agree "3" and reply "5" show
        // 8.
        int agree = com.dormevio.zhiyue.android.utils.NumberUtils.parseInt(user.getExtInfo() != null ? user.getExtInfo().getAgree() : "0");
        int reply = com.dormevio.zhiyue.android.utils.NumberUtils.parseInt(user.getExtInfo() != null ? user.getExtInfo().getReply() : "0");
        int commentCount = agree + reply;
        commentTagText.setText(buildCountSpan(
                String.format(activity.getString(R.string.other_profile_comment_tag), String.valueOf(commentCount)), String.valueOf(commentCount)));
        agreeCount = user.getExtInfo() != null ? user.getExtInfo()
                .getContentAgreed() : "0";
        int agreeNum = com.dormevio.zhiyue.android.utils.NumberUtils.parseInt(agreeCount);
        agreeText.setText(StringUtils.formatCount(agreeNum));

        exposureCountText.setText((user != null && user.getExtInfo() != null) ? "" + user.getExtInfo().getExposes() : "");

        // Agree, block and follow flags are refreshed before updateFollowButton reads isFollowing.
        isAgreed = user.getExtInfo() != null && user.getExtInfo().userAgreed();
        isBlocked = user.isBlock();
        blockState = isBlocked;
        isFollowing = user.isFollowing();
        bottomLayout.setVisibility(View.VISIBLE);
        followLayout.setVisibility(View.VISIBLE);
        editText.setVisibility(View.GONE);
        updateFollowButton();
        showMessageEntry();
        showShareButton(user);
        // Must run before the isSelf block below, which hides dialogButton and would otherwise
        // find it null.
        showDialogButton();

        // bindHelp also runs bindVerify and updateExpertSection.
        bindHelp(user);
        bindRegion(user);

        // On one's own profile, the follow and message controls are swapped for the edit entry.
        if (isSelf) {
            bottomLayout.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            dialogButton.setVisibility(View.GONE);
        }

        vipIcon.setData(user.getvIcon(), user.getvLink());//更新v标
        hgImage.setImage(user.getHgIcon());
        // With none of the three talent flags, one's own profile shows a fixed icon and others
        // hide it; with any flag set, the icon keeps its layout default.
        if (!user.isTalent() && !user.isBooleanBreakNewsTalent() && !user.isBooleanShareTalent()) {
            if (isSelf) {
                talentIcon.setImageResource(R.drawable.profile_talenticon3x);
            } else {
                talentIcon.setVisibility(View.GONE);
            }
        }
        // The ticket row shows only on one's own profile when the model's ticket switch is 1, and
        // its label depends on whether a ticket exists.
        if (isSelf && zhiyueModel.getTicketSwitch() == 1) {
            addTicketLayout.setVisibility(View.VISIBLE);
            if (user.getTicket() == null) {
                ticketText.setText("添加券");
            } else {
                ticketText.setText("展示我的券");
            }
            addTicketLayout.setOnClickListener(new TicketClickListener(this));
        } else {
            addTicketLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the separate address and days views, and a failed day count leaves days empty. City
     * mode shows joined days, substituting a fixed zero-days label when empty. Otherwise the two
     * placeholder region names count as no region: region plus days gives "region | days", region
     * alone gives the region, and no region gives the days only.
     */
    private void bindRegion(User user) {
        String days = "";
        try {
            days = DateUtils.getDaysSince(user.getCreateTime());
        } catch (Exception e) {
            Logger.d(TAG, "常驻此地天数获取失败");
        }
        if (zhiyueModel.isCity()) {
            if (!StringUtils.isNotBlank(days)) {
                days = "0天";
            }
            addrText.setText("");
            daysText.setText(String.format("已加入生活圈:%1$s", days + " "));
        } else {
            String regionName = user.getRegionName();
            if (StringUtils.isNotBlank(regionName) && StringUtils.isNotBlank(days)) {
                // These two strings mean an unselected region or community and are treated as no
                // region.
                if ("未选地区".equals(regionName) || "未选小区".equals(regionName)) {
                    daysText.setText(days + " ");
                    addrText.setText("");
                } else {
                    addrText.setText(regionName);
                    daysText.setText(String.format(" | %1$s", days + " "));
                }
            } else if (StringUtils.isNotBlank(regionName)) {
                if (!("未选地区".equals(regionName) || "未选小区".equals(regionName))) {
                    addrText.setText(regionName);
                } else {
                    addrText.setText("");
                }
                daysText.setText("");
            } else {
                addrText.setText("");
                daysText.setText(days + " ");
            }
        }

    }

    /**
     * Verification and expert sections are always rebound first. The help section below applies
     * only when the model has a help clip; otherwise the tag row is hidden and the method returns.
     */
    final void bindHelp(User user) {
        HelpUser helpUser = user.getHelpUser();

        bindVerify(user);

        updateExpertSection();

        if (!zhiyueModel.hasHelpClip()) {
            View tagLl = headerView.findViewById(R.id.ll_loph_tag);
            tagLl.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(user.getDesc())) {
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setVisibility(View.GONE);
        }

        // Starts with the help text and tag row hidden; the branches below decide the mutual row.
        helpText.setVisibility(View.GONE);
        View tagLl = headerView.findViewById(R.id.ll_loph_tag);
        tagLl.setVisibility(View.GONE);

        // Help users (flag "1") get tag listeners, and a space-joined tag line when their help
        // data has tags. With no tags, a skill description hides the row; without one, a prompt
        // shows instead. Non-help users see the prompt only on their own profile.
        boolean isHelpUser = TextUtils.equals("1", user.getIsWarmUser());

        if (isHelpUser) {
            mutualText.setOnClickListener(new MutualTagClickListener(this));
            mutualFindText.setOnClickListener(new ActionNoop(this));

            if (helpUser != null) {
                List<HelpUserTag> tags = helpUser.getTags();
                if (tags != null && tags.size() > 0) {
                    // Blank or null tags are skipped, and a space follows every name except the
                    // one at the last index; for example, tags A, B, C give "A B C".
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < tags.size(); i++) {
                        HelpUserTag tag = tags.get(i);
                        if (tag != null && StringUtils.isNotBlank(tag.getName())) {
                            if (i != tags.size() - 1) {
                                buffer.append(tag.getName());
                                buffer.append(" ");
                            } else {
                                buffer.append(tag.getName());
                            }
                        }
                    }

                    mutualText.setText(buffer.toString());
                    iconImage.setImageResource(R.drawable.home_help_icon3x_white);
                    iconImage.setVisibility(View.VISIBLE);
                    mutualFindText.setVisibility(View.VISIBLE);
                    mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_m__district));
                    mutualLayout.setVisibility(View.VISIBLE);

                } else {
                    if (StringUtils.isNotBlank(user.getSkillDesc())) {

                        mutualLayout.setVisibility(View.GONE);


                    } else {
                        mutualFindText.setVisibility(View.GONE);
                        mutualText.setText("点亮社区热心人 互帮互助");
                        mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_a0));
                        iconImage.setImageResource(R.drawable.home_help_icon3x_white);
                        iconImage.setVisibility(View.VISIBLE);
                        mutualLayout.setVisibility(View.VISIBLE);

                    }
                }
            } else if (StringUtils.isNotBlank(user.getSkillDesc())) {

                mutualLayout.setVisibility(View.GONE);


            } else {
                mutualFindText.setVisibility(View.GONE);
                mutualText.setText("点亮社区热心人 互帮互助");
                mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_a0));
                iconImage.setImageResource(R.drawable.home_help_icon3x_white);
                iconImage.setVisibility(View.VISIBLE);
                mutualLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mutualFindText.setVisibility(View.GONE);
            mutualText.setText("点亮社区热心人 互帮互助");
            mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_a0));
            iconImage.setImageResource(R.drawable.home_help_icon3x_white);
            iconImage.setVisibility(View.VISIBLE);

            if (isSelf) {
                mutualLayout.setVisibility(View.VISIBLE);
                mutualText.setOnClickListener(new HeaderHelpClickListener(this));

            } else {
                mutualLayout.setVisibility(View.GONE);


            }
        }

    }

    /**
     * Verification text wins when present. Without it, help counts show if either is non-zero, the
     * description shows if both are zero, and the line hides if there is no help data.
     */
    private void bindVerify(User user) {
        String verify = user.getvContent();
        jobText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(verify)) {
            if (user.getHelpUser() != null) {
                int publishHelpCnt = user.getHelpUser().getHelpCnt();

                int publishHelpAgreed = user.getHelpUser()
                        .getAgreedCnt();

                if (publishHelpCnt == 0 && publishHelpAgreed == 0) {
                    String desc = user.getDesc();
                    if (StringUtils.isNotBlank(desc)) {
                        jobText.setText(desc);
                    } else {
                        jobText.setVisibility(View.GONE);
                    }
                } else {
                    // counts are capped at 999 for display
                    int helpcnt = publishHelpCnt > 999 ? 999 : publishHelpCnt;
                    int helpagreed = publishHelpAgreed > 999 ? 999 : publishHelpAgreed;
                    // For example, 1500 helps and 20 agrees display as 999 and 20.
                    jobText.setText("帮助过" + helpcnt + "人,得到" + helpagreed + "赞");
                }
            } else {
                jobText.setVisibility(View.GONE);
            }
        } else {
            // Only this branch sets a text colour, so the other branches keep whatever colour the
            // view already had.
            jobText.setText("认证身份：" + verify);
            jobText.setTextColor(jobText.getResources().getColor(R.color.iOS7_a__district));
        }
    }

    /**
     * Without the expert clip, the add-job row shows on every profile. With it, a skill
     * description plus expert data shows the description row, whose details depend on the audit
     * state. A missing skill or missing expert data shows the add-job row only on one's own
     * profile.
     */
    public void updateExpertSection() {

        if (!hasExpertClip) {

            addJobLayout.setVisibility(View.VISIBLE);
            jobDescLayout.setVisibility(View.GONE);
            return;

        }
        // On one's own profile, this reads the model's current user into the user field, replacing
        // whatever bindUser set.
        if (isSelf) {
            user = zhiyueModel.getUser();
        }
        addJobLayout.setVisibility(View.GONE);
        jobDescLayout.setVisibility(View.VISIBLE);
        final UserInfoExpert expert = user.getExpert();
        if (expert != null) {
            String skillDesc = user.getSkillDesc();
            if (StringUtils.isNotBlank(skillDesc)) {
                addJobLayout.setVisibility(View.GONE);
                jobDescLayout.setVisibility(View.VISIBLE);

                hasSkill = true;
                jobDescLayout.setOnClickListener(new ShopConfirmAction(this, skillDesc));
                // The like counter row appears only for a positive count.
                if (expert.getLikeCount() > 0) {
                    jobCountText.setText(expert.getLikeCount() + "圈友表示认可");
                    expertLayout.setVisibility(View.VISIBLE);
                } else {
                    expertLayout.setVisibility(View.GONE);
                }

                jobDescText.setText(skillDesc);

                // Audit 0 shows the description. The endorse control is invisible on one's own
                // profile; it is greyed without a new listener when getLike() is 1, and clickable
                // through an AcceptClickListener otherwise.
                if (expert.getAudit() == 0) {
                    if (isSelf) {
                        renkeText.setVisibility(View.INVISIBLE);
                    } else {
                        renkeText.setVisibility(View.VISIBLE);
                    }
                    jobCountText.setVisibility(View.VISIBLE);

                    if (expert.getLike() == 1) {
                        renkeText.setBackgroundResource(R.drawable.shape_bg_accepted);
                        renkeText.setTextColor(Color.parseColor("#999999"));

                        renkeText.setText("已认可");

                    } else {
                        renkeText.setText("认可");
                        renkeText.setBackgroundResource(R.drawable.shape_bg_accept);
                        renkeText.setTextColor(Color.parseColor("#FA5D1D"));
                        renkeText.setOnClickListener(new AcceptClickListener(this, expert));
                    }
                } else if (expert.getAudit() == 1) {
                    // Audit 1 shows the description with a pending suffix to the owner only and
                    // hides the row for others; any other audit value hides it.
                    if (isSelf) {
                        jobDescLayout.setVisibility(View.VISIBLE);
                        renkeText.setVisibility(View.INVISIBLE);
                        jobCountText.setVisibility(View.INVISIBLE);
                        jobDescText.setText(skillDesc + "(审核中)");
                    } else {
                        jobDescLayout.setVisibility(View.GONE);
                    }
                } else {
                    jobDescLayout.setVisibility(View.GONE);
                }
            } else {
                jobDescLayout.setVisibility(View.GONE);
                hasSkill = false;
                if (zhiyueModel.isMe(userId)) {
                    addJobLayout.setVisibility(View.VISIBLE);
                    addJobLayout.setOnClickListener(new AddSkillClickListener(this));
                } else {
                    addJobLayout.setVisibility(View.GONE);
                }
            }
        } else {
            jobDescLayout.setVisibility(View.GONE);
            hasSkill = false;
            if (zhiyueModel.isMe(userId)) {
                addJobLayout.setVisibility(View.VISIBLE);
                addJobLayout.setOnClickListener(new AddSkillClickListener(this));
            } else {
                addJobLayout.setVisibility(View.GONE);
            }
            jobDescLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Styles the first countText.length() characters at 16 dp in the accent colour, so the
     * formatted string must start with the count; with "12", characters 0 and 1 are styled. A
     * blank countText returns null, which setText shows as empty text.
     */
    private SpannableStringBuilder buildCountSpan(String text, String countText) {
        if (StringUtils.isNotBlank(countText)) {
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new AbsoluteSizeSpan(16, true), 0, countText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(
                            R.color.iOS7_a__district)), 0, countText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return style;
        } else {
            return null;
        }
    }

    /**
     * Executes a UserLoadTask for userId, with a CloseAction callback holding this header.
     */
    public void loadComments() {
        new UserLoadTask(zhiyueModel, userId).setCallback(new CloseAction(this)).execute();
    }

    /**
     * The dialog object is reused, but its content is inflated anew on each call with a fully
     * transparent background. Its button gets an ItemClickListener, and touching outside cancels.
     */
    public void showDialog() {
        if (exposeDialog == null) {
            exposeDialog = new Dialog(activity, R.style.dialog);
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View content = inflater.inflate(R.layout.dialog_exporse_meaning, null);
        Button knew = (Button) content.findViewById(R.id.bt_knew);
        knew.setOnClickListener(new ItemClickListener(this));
        content.getBackground().setAlpha(0);
        exposeDialog.setContentView(content);
        exposeDialog.setCanceledOnTouchOutside(true);
        exposeDialog.show();
    }

    /**
     * String form of the agree count last bound; set to "0" for blacklisted users.
     */
    String agreeCount;

    /**
     * Declares no methods.
     */
    public interface HeaderListener {

    }

    /**
     * Empty body; calling it has no effect on the header.
     */
    public void onLoadStateChanged(int layoutVisibility) {

    }

    /**
     * Always returns null.
     */
    public View getDefaultView() {
        return null;
    }

    /**
     * Empty body; the text is ignored.
     */
    public void setDefaultText(String defaultText) {

    }

}
