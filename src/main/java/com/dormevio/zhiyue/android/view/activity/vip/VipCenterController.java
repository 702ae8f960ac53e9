/*
 * Runs the member-center page for the current user, whether logged in or anonymous. It fills the
 * profile header, the five stat counters, the mutual-aid help section and an embedded web page,
 * and hides or shows each from the user model. setup reads the application, model and user
 * settings, then binds views in initView before updateUserViews draws them, because the draw steps
 * use those view fields. Each onResume re-reads the model user and takes either a network-ready
 * path or a timed-refresh path, and both end in updateUserViews. The fields user, currentUserId,
 * dataChanged and the request codes carry state between resume, click and activity-result
 * handling.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.UserMeTaskCenter;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.HelpUserTag;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.PushTypes;
import com.dormevio.zhiyue.android.utils.ColumnLimit;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.NetworkUtils2;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.task.LogoutTask;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.dormevio.zhiyue.android.view.widget.TopMessageBar;
import com.dormevio.zhiyue.android.view.widget.VImageView;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.slidingmenu.lib.SlidingMenu;

import java.util.HashMap;
import java.util.List;

@ColumnLimit(16)
@NBSInstrumented
public class VipCenterController extends ActivityPageBase implements View.OnClickListener {

    private String TAG = "VipCenterActivityController";

    /**
     * Set only by the constructors: true when the controller is built from an Activity alone,
     * false when it is embedded under a given root view.
     */
    boolean standalone;
    boolean isMe;
    ZhiyueApplication app;
    ZhiyueModel zhiyueModel;
    UserSettings userSettings;
    /**
     * Offset base for the login screens opened from onClick. The embedded constructor replaces the
     * defaults 2, 7 and 8 with the caller's code plus the same offsets.
     */
    int requestCode = 2;
    private int infoRequestCode = 7;
    private int renameRequestCode = 8;
    private int refreshRequestCode = 9;

    /**
     * Set on the logged-in resume paths. finish reads it to decide whether to report result code 1
     * to the host activity.
     */
    boolean dataChanged = false;
    /**
     * Becomes true only once setup has bound every view and listener. isReady reports it, so the
     * page counts as ready only after a successful setup.
     */
    boolean initialized = false;
    private float density;
    // user's profile
    User user = null;

    private RelativeLayout bgLayout;
    private RelativeLayout loginContainer;

    private ImageView avatarImage;
    private VImageView vipBadgeView;
    private HgImageView hgBadgeView;
    private TextView nameGenderText;
    ImageView levelIcon;
    private TextView addrText;
    private TextView daysText;
    private TextView nameText;
    private TextView editText;
    private ImageView talentIcon;
    private TextView fansCountText;
    private TextView postsCountText;
    private TextView attentionCountText;
    private TextView agreeCountText;
    private TextView commentsCountText;
    private LinearLayout statsLayout;
    private RelativeLayout headerLayout;
    private RelativeLayout vipLayout;
    private RelativeLayout personalTopLayout;
    private LinearLayout merchantLayout;
    private LinearLayout merchantPostsLayout;
    private LinearLayout merchantFansLayout;
    private LinearLayout merchantCommentsLayout;
    private TextView merchantPostsCountText;
    private TextView merchantFansCountText;
    private TextView merchantCommentsCountText;
    private LinearLayout joinTimeLayout;
    private VerticalScrollView scrollView;
    private ViewGroup tipContainer;
    private TopMessageBar completeProfileTip;
    private LinearLayout vpcLayout;

    private String currentUserId;
    private String taskCenterUrl;
    private String rewardRecordUrl;
    private LinearLayout talentLayout;
    private String gender;
    private String userId;
    private String userName;
    private String userPortrait;
    String levelImg;
    SlidingMenu slidingMenu;
    private TextView mutualFindText;
    private TextView mutualText;
    private TextView helpText;
    private ImageView helpIcon;
    private ImageView wxLoginIcon;
    private ImageView phoneLoginIcon;
    private ImageView qqLoginIcon;
    private TextView loginText;
    private ImageView reporterTalentIcon;
    private ImageView shareTalentIcon;
    private ImageView interactTalentIcon;

    private View mutualLayout;
    private LinearLayout helpLayout;
    private String agreedCount;

    private JsWebView webView;

    /**
     * Reports the flag set near the end of setup, so callers can tell whether the views are bound
     * yet.
     */
    @Override
    public boolean isReady() {
        return initialized;
    }

    /**
     * Standalone form: no root view is passed to the base class, and the default request codes 2,
     * 7, 8 and 9 stay in effect.
     */
    public VipCenterController(Activity activity) {
        super(activity, null);
        standalone = true;
    }

    /**
     * Embedded form: request codes are shifted by the caller's code so results from this page do
     * not clash with the host's own. For example, requestCode 100 gives 102, 107 and 108;
     * refreshRequestCode stays at 9.
     */
    public VipCenterController(Activity activity, View root, int requestCode) {
        super(activity, root);
        standalone = false;
        this.requestCode = requestCode + 2;
        this.infoRequestCode = requestCode + 7;
        this.renameRequestCode = requestCode + 8;
    }

    /**
     * Wires the page up in a fixed order: model and user first, then view lookup, then the first
     * render, then click targets, then the scroll fade and the web view. A false return from
     * updateUserViews aborts before any listener is attached and before initialized is set.
     */
    @Override
    public boolean setup(Bundle savedInstanceState, Object data) {
        super.setup(savedInstanceState, data);
        app = (ZhiyueApplication) getApplicationContext();
        zhiyueModel = app.getModel();
        userSettings = app.getUserSettings();
        // The user from the model drives every later field here. isMe compares its id with the
        // model's own check.
        user = zhiyueModel.getUser();
        isMe = zhiyueModel.isMe(user.getId());
        userId = user.getId();
        userName = user.getName();
        gender = user.getGender();
        userPortrait = user.getAvatar();

        if (user != null) {
            currentUserId = user.getId();
            UserMeTaskCenter userMeTaskCenter = user.getTaskCenter();
            if (userMeTaskCenter != null) {
                taskCenterUrl = userMeTaskCenter.getTaskCenterUrl();
                rewardRecordUrl = userMeTaskCenter.getRewardRecordUrl();
            }
        }
        // The loading dialog object is used only as a factory for the sliding menu.
        if (isSlidingMenuEnabled()) {
            LoadingDialog loadingDialog = new LoadingDialog(getActivity());
            slidingMenu = loadingDialog.createSlidingMenu();
        }

        // Screen density is kept for dimension maths; it is read after super.setup so the activity
        // is available.
        density = activity.getResources().getDisplayMetrics().density;

        initView();

        // The first render needs the views that initView has just looked up.
        if (!updateUserViews()) {
            return false;
        }

        editText.setOnClickListener(this);
        talentIcon.setOnClickListener(this);
        findViewById(R.id.header_setting).setOnClickListener(this);
        // With a refresh count of 2, the settings button is hidden only when the model has no app
        // clips. With any other count it is forced visible. With count 2 and clips present, its
        // visibility is left as the layout set it.
        if (app.getRefreshCount() == 2) {
            if (zhiyueModel.getAppClips() == null) {
                findViewById(R.id.header_setting).setVisibility(View.INVISIBLE);
            }
        } else {
            findViewById(R.id.header_setting).setVisibility(View.VISIBLE);
        }

        initialized = true;

        scrollView = (VerticalScrollView) findViewById(R.id.vsv_personal);
        headerLayout = (RelativeLayout) findViewById(R.id.rela_header_setting);
        // mutate() gives this background its own drawable state, so making it transparent does not
        // change other views that share the same drawable resource. The header starts fully
        // transparent, and updateTitleAlpha fades it in as the page scrolls.
        headerLayout.getBackground().mutate().setAlpha(0);
        // The listener holds this controller and calls updateTitleAlpha with the scroll positions.
        scrollView.setOnScrollListener(new ScrollListener(this));

        initWebView();

        return true;
    }

    /**
     * Binds the embedded web view and gives it a client tied to this controller. Pages are loaded
     * later, from onResume.
     */
    private void initWebView() {
        webView = (JsWebView) findViewById(R.id.jswebView);
        webView.setWebViewClient(new VipWebViewClient(this));
    }

    /**
     * Looks up every header, login, stat and merchant view once, so later methods can use the
     * fields directly. It then runs the help-section render, which relies on the help views found
     * just above it.
     */
    private void initView() {
        avatarImage = (ImageView) findViewById(R.id.user_avatar);

        vipBadgeView = (VImageView) findViewById(R.id.iv_vpc_vip_v);
        hgBadgeView = (HgImageView) findViewById(R.id.iv_vpc_hg);
        nameGenderText = (TextView) findViewById(R.id.tv_loph_name_and_gender);
        levelIcon = (ImageView) findViewById(R.id.iv_loph_level2);
        talentIcon = (ImageView) findViewById(R.id.iv_loph_talent);
        nameText = (TextView) findViewById(R.id.tv_vpc_name);
        addrText = (TextView) findViewById(R.id.tv_vpc_addr);
        daysText = (TextView) findViewById(R.id.tv_vpc_days);

        editText = (TextView) findViewById(R.id.tv_vpc_edit);
        // The whole logged-in header area is clickable and opens the profile, as handled in
        // onClick.
        findViewById(R.id.rl_vip_center_bg).setOnClickListener(this);
        talentLayout = (LinearLayout) findViewById(R.id.ll_fh_talent);
        reporterTalentIcon = (ImageView) findViewById(R.id.reporter_talent);
        shareTalentIcon = (ImageView) findViewById(R.id.share_talent);
        interactTalentIcon = (ImageView) findViewById(R.id.interact_talent);

        bgLayout = (RelativeLayout) findViewById(R.id.rl_vip_center_bg);
        loginContainer = (RelativeLayout) findViewById(R.id.rl_login_container);
        wxLoginIcon = (ImageView) findViewById(R.id.iv_bt_login_wx);
        // The three login icons and the login text all route through onClick, each to a login
        // screen for a different sign-in method.
        wxLoginIcon.setOnClickListener(this);
        phoneLoginIcon = (ImageView) findViewById(R.id.iv_bt_login_iphone);
        phoneLoginIcon.setOnClickListener(this);
        qqLoginIcon = (ImageView) findViewById(R.id.iv_bt_login_qq);
        qqLoginIcon.setOnClickListener(this);
        loginText = (TextView) findViewById(R.id.tv_bt_login);
        loginText.setOnClickListener(this);

        commentsCountText = (TextView) findViewById(R.id.tv_mycomments_count);
        agreeCountText = (TextView) findViewById(R.id.tv_myagree_count);
        attentionCountText = (TextView) findViewById(R.id.tv_myattention_count);
        postsCountText = (TextView) findViewById(R.id.tv_myposts_count);
        fansCountText = (TextView) findViewById(R.id.tv_myfans_count);
        statsLayout = (LinearLayout) findViewById(R.id.lin);
        vipLayout = (RelativeLayout) findViewById(R.id.fl_vip);
        personalTopLayout = (RelativeLayout) findViewById(R.id.rela_personal_top);
        merchantLayout = (LinearLayout) findViewById(R.id.lin_merchant);
        merchantPostsLayout = (LinearLayout) findViewById(R.id.tv_vip_merchant_posts);
        merchantFansLayout = (LinearLayout) findViewById(R.id.tv_vip_merchant_fans);
        merchantCommentsLayout = (LinearLayout) findViewById(R.id.tv_vip_merchant_comments);
        merchantPostsCountText = (TextView) findViewById(R.id.tv_merchant_posts_count);
        merchantFansCountText = (TextView) findViewById(R.id.tv_merchant_fans_count);
        merchantCommentsCountText = (TextView) findViewById(R.id.tv_merchant_comments_count);
        joinTimeLayout = (LinearLayout) findViewById(R.id.lin_join_time);

        vpcLayout = (LinearLayout) findViewById(R.id.ll_vpc);

        mutualText = (TextView) findViewById(R.id.tv_loph_mutual);
        helpText = (TextView) findViewById(R.id.tv_loph_help);
        mutualFindText = (TextView) findViewById(R.id.tv_loph_mutual_find);
        helpIcon = (ImageView) findViewById(R.id.iv_loph_icon);
        mutualLayout = findViewById(R.id.ll_loph_mutual);
        helpLayout = (LinearLayout) findViewById(R.id.lin_loph);
        // Runs here as well as in updateUserViews and onResume, so the help row is correct even
        // before the first full render.
        updateHelpSection(user);

    }

    /**
     * Shows the top hint bar only when the bar already exists, isProfileIncomplete returns false,
     * and the user has no "complete_msg" flag in user settings. The close button gets a listener
     * bound to this controller.
     */
    private void showCompleteProfileTip() {
        if (completeProfileTip != null && !isProfileIncomplete()
                && !userSettings.hasFlag(user.getId(), "complete_msg")) {
            if (completeProfileTip == null) {
                completeProfileTip = new TopMessageBar(activity, tipContainer);
            }
            completeProfileTip.setLeftVisibility(View.GONE);
            completeProfileTip.setDesc("补全个人资料，获得更多关注哦~");
            completeProfileTip.setRightImage(R.drawable.icon_close_red);
            completeProfileTip.setRightClickListener(new CompleteMsgClickListener(this));
        }
    }

    /**
     * Chooses which help prompt to show from three inputs: the warm-user flag, the user's help
     * tags and the skill description. Without a help clip in the model, it only hides the tag row
     * and stops.
     */
    private void updateHelpSection(User user) {
        HelpUser helpUser = user.getHelpUser();
        if (zhiyueModel.hasHelpClip()) {
        } else {
            findViewById(R.id.ll_loph_tag).setVisibility(View.GONE);
            return;
        }
        // The plain help text and the tag row are hidden on every path past the clip check.
        helpText.setVisibility(View.GONE);
        findViewById(R.id.ll_loph_tag).setVisibility(View.GONE);

        // Warm users, marked by the string "1", get click handlers on both the text and the find
        // link. Their row then shows tags, hides entirely when a skill description exists, or
        // falls back to the invitation text.
        if (TextUtils.equals("1", user.getIsWarmUser())) {
            mutualText.setOnClickListener(new WhatICanDoClickListener(this));
            mutualFindText.setOnClickListener(new WhatICanDoPanelClickListener(this));
            if (helpUser != null) {
                List<HelpUserTag> helpUserTags = helpUser.getTags();
                // Tag names are joined with single spaces. Null or blank tags are skipped without
                // a separator. For example, tags A, B, C give "A B C"; tags A and a blank last tag
                // give "A " with a trailing space.
                if (helpUserTags != null && helpUserTags.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < helpUserTags.size(); i++) {
                        HelpUserTag helpUserTag = helpUserTags.get(i);
                        // The index check compares against the list size, not against the count of
                        // non-blank names. That is why a skipped last tag leaves the previous
                        // name's trailing space in place.
                        if (helpUserTag != null && StringUtils.isNotBlank(helpUserTag.getName())) {
                            if (i != helpUserTags.size() - 1) {
                                sb.append(helpUserTag.getName());
                                sb.append(" ");
                            } else {
                                sb.append(helpUserTag.getName());
                            }
                        }
                    }
                    mutualText.setText(sb.toString());
                    helpIcon.setImageResource(R.drawable.home_help_icon3x);
                    helpIcon.setVisibility(View.VISIBLE);
                    mutualFindText.setVisibility(View.VISIBLE);
                    mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_h0__district));
                    mutualLayout.setVisibility(View.VISIBLE);
                } else if (StringUtils.isNotBlank(user.getSkillDesc())) {
                    mutualLayout.setVisibility(View.GONE);
                } else {
                    mutualFindText.setVisibility(View.GONE);
                    mutualText.setText("点亮社区热心人 互帮互助");
                    mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_a0));
                    helpIcon.setImageResource(R.drawable.home_help_icon3x_white);
                    helpIcon.setVisibility(View.VISIBLE);
                    mutualLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Same choice as above for a warm user with no help record at all: a skill
                // description hides the row, otherwise the invitation text appears.
                if (StringUtils.isNotBlank(user.getSkillDesc())) {
                    mutualLayout.setVisibility(View.GONE);
                } else {
                    mutualFindText.setVisibility(View.GONE);
                    mutualText.setText("点亮社区热心人 互帮互助");
                    mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_a0));
                    helpIcon.setImageResource(R.drawable.home_help_icon3x_white);
                    helpIcon.setVisibility(View.VISIBLE);
                    mutualLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Non-warm users always get the invitation text and white icon. Only the profile owner
            // sees the row, and only for the owner does tapping it go to the help listener.
            mutualFindText.setVisibility(View.GONE);
            mutualText.setText("点亮社区热心人 互帮互助");
            mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_a0));
            helpIcon.setImageResource(R.drawable.home_help_icon3x_white);
            helpIcon.setVisibility(View.VISIBLE);
            if (isMe) {
                helpLayout.setVisibility(View.VISIBLE);
                mutualLayout.setVisibility(View.VISIBLE);
                mutualText.setOnClickListener(new HelpClickListener(this));
            } else {
                helpLayout.setVisibility(View.GONE);
                mutualLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when all four conditions hold: the region has a non-blank id, the phone is
     * set, the birth date is set, and the avatar URL does not end in ".png". Any missing field
     * gives false.
     */
    private boolean isProfileIncomplete() {
        String birth = user.getBirth();
        String userPortrait = user.getAvatar();
        String phone = user.getPhone();
        PortalRegion portalRegion = user.getRegion();

        if (portalRegion != null && !StringUtils.isBlank(portalRegion.getId())) {
            if (!StringUtils.isBlank(phone)) {
                if (!StringUtils.isBlank(birth)) {
                    if (!userPortrait.endsWith(".png")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Acts on the server's nickname status. Status 1 opens the rename screen with
     * renameRequestCode, status 2 goes to onNickEditRequired, and any other value does nothing.
     */
    private void handleNickStatus(User user) {
        String nickName = user.getName();
        if (user.getNickStatus() == 1) {
            // A result of 1 under renameRequestCode makes onActivityResult reset the status to 0,
            // so the next resume does not open the screen again.
            VipInfoRenameActivity.launch(getActivity(), nickName, 1,
                    renameRequestCode);
        }
        if (user.getNickStatus() == 2) {
            onNickEditRequired();
        }
    }

    private void onNickEditRequired() {

    }

    /**
     * Starts a background reload of the user, passing the cache and offline flags from the
     * application. The callback receives the id captured now, so a later user switch can be
     * detected.
     */
    public void refresh() {
        String userId = user.getId();
        ArticleShareTask task = new ArticleShareTask(zhiyueModel);
        task.run(app.isCacheEnabled(), app.isOfflineMode(), new RefreshCallback(this, userId));
    }

    /**
     * Applies a reload for the given id. When it matches the model's current user, the page adopts
     * that user, re-renders and stamps the refresh time that onResume compares against its
     * ten-minute window. A mismatch starts a logout task instead.
     */
    final void load(String userId) {
        User user = zhiyueModel.getUser();
        if (StringUtils.equals(userId, user.getId())) {
            this.user = user;

            currentUserId = user.getId();
            updateUserViews();
            // The stored time is keyed by the model's user id and is in milliseconds since the
            // epoch.
            app.getUserSettings().setUserRefreshTime(zhiyueModel.getUserId(), System.currentTimeMillis());
        } else {
            // The logout task reports back through a callback bound to this controller.
            LogoutTask tt = new LogoutTask(getActivity());
            tt.setCallback(new TaskCallback(this));
            tt.execute();
        }

    }

    /**
     * Dispatches every click registered with this controller by view id. The two instrumentation
     * calls bracket the switch, so the exit call runs after whichever case was taken.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_bt_login:
                // Text and phone login open the default login screen. WeChat passes request type 2
                // and QQ passes 1. All of them use requestCode, so returning re-renders through
                // onActivityResult.
                VipLoginActivity.launchForResultDefault(activity, requestCode);
                break;
            case R.id.iv_bt_login_wx:
                VipLoginActivity.launchWithRequest(activity, requestCode, 2);
                break;
            case R.id.iv_bt_login_iphone:
                VipLoginActivity.launchForResultDefault(activity, requestCode);
                break;
            case R.id.iv_bt_login_qq:
                VipLoginActivity.launchWithRequest(activity, requestCode, 1);
                break;
            case R.id.tv_vpc_edit:
                UserProfileNavigator.openProfile(activity, user.getId(), false);
                // Opening one's profile from the edit text is logged only for corporate users. The
                // header background click below logs every time, with a different item kind.
                if (user.getIsCorporate()) {
                    new ActionLogger().logViewEvent(ActionLogger.SourceType.ME, ActionLogger.EntryPage.UNKNOWN,
                            ActionLogger.ShareSource.PROFILE, ActionLogger.ModuleName.HEAD, ActionLogger.ItemKind.WORD,
                            ActionLogger.ClickEvent.CLICK, "", zhiyueModel.getUserId());
                }
                break;
            // Settings opens with a slide-up-in and scaled fade-out transition instead of the
            // default animation.
            case R.id.header_setting:
                Intent intent3 = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.fade_out_with_scale);
                break;
            // The talent list receives the id, name, gender and avatar that setup captured, not
            // values re-read from the current user.
            case R.id.iv_loph_talent:
                MasterListActivity.start(activity, userId, userName, gender, userPortrait);
                break;
            case R.id.rl_vip_center_bg:
                UserProfileNavigator.openProfile(activity, user.getId(), false);
                new ActionLogger().logViewEvent(ActionLogger.SourceType.ME, ActionLogger.EntryPage.UNKNOWN,
                        ActionLogger.ShareSource.PROFILE, ActionLogger.ModuleName.HEAD, ActionLogger.ItemKind.OTHER,
                        ActionLogger.ClickEvent.CLICK, "", zhiyueModel.getUserId());
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Defaults to a callback bound to this controller. Either setter below replaces it.
     */
    SuccessCallback successListener = new CenterSuccessCallback(this);

    public interface SuccessCallback {

        void onSuccess();
    }

    public void setSuccessListener(SuccessCallback successListener) {
        this.successListener = successListener;
    }

    /**
     * Alias that forwards to setSuccessListener, so both names replace the same field.
     */
    public void setSuccessCallback(SuccessCallback successListener) {
        setSuccessListener(successListener);
    }

    /**
     * Re-syncs the page each time it is shown. It starts the startup query, refills a missing
     * user, refreshes the tip and help row, then takes the network-ready or offline path. After
     * that it handles a push deep link and reloads the web page.
     */
    @Override
    public void onResume(Object data, boolean isFirstShow) {
        Logger.e(TAG, "onResume");
        new StartupQueryTask(this).setCallback(new StartupCallback(this))
                .execute();
        // user can be null here if it was cleared elsewhere; the model copy and task-center URLs
        // are reloaded before anything renders.
        if (user == null) {
            user = zhiyueModel.getUser();
            currentUserId = user.getId();
            UserMeTaskCenter userMeTaskCenter = user.getTaskCenter();
            if (userMeTaskCenter != null) {
                taskCenterUrl = userMeTaskCenter.getTaskCenterUrl();
                rewardRecordUrl = userMeTaskCenter.getRewardRecordUrl();
            }
        }

        showCompleteProfileTip();

        updateHelpSection(user);

        // When the network is ready, the model user is taken as current without a refresh request.
        // An anonymous user only gets the login layout, while a logged-in user also gets nickname
        // handling, header refresh, and the changed flag.
        if (app.isNetworkReady()) {
            user = zhiyueModel.getUser();
            UserMeTaskCenter userMeTaskCenter = user.getTaskCenter();
            if (userMeTaskCenter != null) {
                taskCenterUrl = userMeTaskCenter.getTaskCenterUrl();
                rewardRecordUrl = userMeTaskCenter.getRewardRecordUrl();
            }
            if (user == null || user.isAnonymous()) {
                updateUserViews();
            } else {
                handleNickStatus(user);
                refreshUserInfo();
                currentUserId = user.getId();
                updateUserViews();
                dataChanged = true;
                // Called only for a logged-in user on the network-ready path.
                app.resumeApp();
            }
        } else {
            user = zhiyueModel.getUser();
            // The last refresh time is read for the model user before the null check below, and
            // drives the refresh decision that follows.
            long tr = app.getUserSettings().getUserRefreshTime(user.getId());
            // refresh when never refreshed or the last refresh is at least ten minutes old
            if (tr == 0 || (System.currentTimeMillis() - tr) >= 600000) {
                refresh();
            }
            if (user != null) {
                // The nickname and header work runs only when the user id differs from the one
                // last shown, so an unchanged user is not prompted again on every resume. The
                // views and badges are still redrawn each time.
                if (!TextUtils.equals(currentUserId, user.getId())) {
                    currentUserId = user.getId();
                    handleNickStatus(user);
                    refreshUserInfo();
                    dataChanged = true;
                }
                updateUserViews();
                refreshVipInfo();
                UserMeTaskCenter userMeTaskCenter = user.getTaskCenter();
                if (userMeTaskCenter != null) {
                    taskCenterUrl = userMeTaskCenter.getTaskCenterUrl();
                    rewardRecordUrl = userMeTaskCenter.getRewardRecordUrl();
                }
            }
        }
        // A resume carrying page params from a push opens the matching screen. Parsed type 6 goes
        // to coupons, types 2 and 3 go to the message center, and other types do nothing.
        if (data != null && data instanceof VipCenterActivity.VipCenterParams) {
            VipCenterActivity.VipCenterParams params = (VipCenterActivity.VipCenterParams) data;
            if (params.fromPush) {
                switch (PushTypes.parseType(params.type)) {
                    case 6:
                        MyCouponActivity.start(getActivity());
                        break;
                    case 2:
                    case 3:
                        VipMessageCenterActivity.start(getActivity());
                        break;
                    default:
                        break;
                }
            }
        }

        // The web section loads only when the application's download manager reports itself
        // enabled. For an anonymous user, onRelease is called on the view before each load, and
        // the request always adds an osVersion header to the application's headers.
        if (ZhiyueApplication.getInstance().getDownloadManager().isEnabled()) {
            if (webView != null) {
                if (user.isAnonymous()) {
                    webView.onRelease();
                }
                HashMap<String, String> headers = ZhiyueApplication.getInstance().getWebviewHeader();
                headers.put("osVersion", NetworkUtils2.getOsVersion());
                webView.loadUrl(ImageUrlBuilder.getWebPageUrl(), headers);
            }

        }
    }

    /**
     * Sets result code 1 with an empty intent only when a logged-in resume marked the data as
     * changed. Otherwise no result is set here.
     */
    @Override
    public void finish() {
        if (dataChanged) {
            Intent intent = new Intent();
            getActivity().setResult(1, intent);
        }
    }

    /**
     * Recycles bitmaps held by views under the body container when the page is destroyed.
     */
    @Override
    public void onDestroy() {
        BitmapRecycler.recycle(findViewById(R.id.body));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Redraws only the header parts that depend on the server profile: region and days, avatar,
     * and the two badges. It does nothing for a null or anonymous user.
     */
    public void refreshUserInfo() {
        if (user == null || user.isAnonymous()) {
            return;
        }

        updateRegionAndJoinTime(user);
        ImageLoader.getInstance().displayImage(user.getAvatar(), avatarImage);
        vipBadgeView.setData(user.getvIcon(), user.getvLink());
        hgBadgeView.setImage(user.getHgIcon());
    }

    /**
     * Draws the whole page for the current user. Anonymous or null users get the login container,
     * zeroed counters and stat taps that lead to login. Logged-in users get name, gender icon,
     * level, badges, region and counts, with stat taps that open the content lists. It returns
     * true.
     */
    private boolean updateUserViews() {

        updateHelpSection(user);

        // The help row is drawn before this branch, so it is refreshed for anonymous users too.
        if (user == null || user.isAnonymous()) {
            bgLayout.setVisibility(View.GONE);
            loginContainer.setVisibility(View.VISIBLE);
            merchantLayout.setVisibility(View.GONE);
            statsLayout.setVisibility(View.VISIBLE);
            postsCountText.setText("0");
            fansCountText.setText("0");
            attentionCountText.setText("0");
            agreeCountText.setText("0");
            commentsCountText.setText("0");
            // Each stat cell gets a fresh listener on every render, replacing the one from the
            // other login state.
            findViewById(R.id.tv_vip_mycomments).setOnClickListener(new VipLoginClickListener(this));
            findViewById(R.id.tv_vip_myPosts).setOnClickListener(new VipLoginRetryClickListener(this));
            findViewById(R.id.tv_vip_my_fans).setOnClickListener(new VipLoginPanelClickListener(this));
            findViewById(R.id.tv_vip_my_attention).setOnClickListener(new VipLoginBannerClickListener(this));
        } else {
            bgLayout.setVisibility(View.VISIBLE);
            loginContainer.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(user.getAvatar(), avatarImage);
            // A trailing space is appended to the name text.
            nameText.setText(user.getName() + " ");

            vipBadgeView.setData(user.getvIcon(), user.getvLink());
            hgBadgeView.setImage(user.getHgIcon());
            // Gender "1" shows the male icon and "2" the female icon; any other value clears the
            // drawables.
            if (StringUtils.equals(user.getGender(), "1")) {
                nameGenderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_info_man, 0);
            } else if (StringUtils.equals(user.getGender(), "2")) {
                nameGenderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_info_woman, 0);
            } else {
                nameGenderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // levelImg, when set, takes priority over the level image in the model user's extra
            // info. Either way the load runs only when the model user and its extra info exist.
            if (zhiyueModel != null && zhiyueModel.getUser() != null && zhiyueModel.getUser().getExtInfo() != null) {
                if (levelImg != null) {
                    ImageLoader.getInstance().displayImage(levelImg, levelIcon, null, new AvatarSizeListener(this));
                } else {
                    ImageLoader.getInstance().displayImage(zhiyueModel.getUser().getExtInfo().getLevelImg(), levelIcon, null, new AvatarSizeListener(this));
                }
            }

            // On another user's page the talent icon is hidden rather than given its image.
            if (isMe) {
                talentIcon.setImageResource(R.drawable.profile_talenticon3x);
            } else {
                talentIcon.setVisibility(View.GONE);
            }

            updateRegionAndJoinTime(user);
            refreshVipInfo();

            statsLayout.setVisibility(View.VISIBLE);
            merchantLayout.setVisibility(View.GONE);
            editText.setText("个人主页");
            findViewById(R.id.tv_vip_mycomments).setOnClickListener(new CommentsClickListener(this));
            findViewById(R.id.tv_vip_myPosts).setOnClickListener(new DynamicClickListener(this));
            findViewById(R.id.tv_vip_my_fans).setOnClickListener(new FollowClickListener(this));
            findViewById(R.id.tv_vip_my_attention).setOnClickListener(new UnfollowClickListener(this));

            // The counters are written only when extra info exists. Otherwise they keep whatever
            // the previous render set.
            if (user.getExtInfo() != null) {

                // Posts count is the sum of the subject and posts fields, with blank ones skipped.
                // For example, "3" and "12" give 15, which is then passed through the shared count
                // formatter.
                int articlesCount = 0;
                if (StringUtils.isNotBlank(user.getExtInfo().getSubject())) {
                    articlesCount += Integer.valueOf(user.getExtInfo().getSubject());
                }
                if (StringUtils.isNotBlank(user.getExtInfo().getPosts())) {
                    articlesCount += Integer.valueOf(user.getExtInfo().getPosts());
                }
                postsCountText.setText(StringUtils.formatCount(articlesCount));

                int fensi = 0;
                if (user.getExtInfo() != null && StringUtils.isNotBlank((user.getExtInfo().getFollowed()))) {
                    fensi = Integer.valueOf(user.getExtInfo().getFollowed());
                }
                fansCountText.setText(StringUtils.formatCount(fensi));

                int jiaguanzhu = 0;
                if (user.getExtInfo() != null && StringUtils.isNotBlank((user.getExtInfo().getFollows()))) {
                    jiaguanzhu = Integer.valueOf(user.getExtInfo().getFollows());
                }
                attentionCountText.setText(StringUtils.formatCount(jiaguanzhu));
                agreedCount = "0";
                if (user.getExtInfo() != null) {
                    agreedCount = user.getExtInfo().getContentAgreed();
                }
                // Unlike the counts above, the agreed count is parsed through NumberUtils rather
                // than Integer.valueOf.
                int agreedCountNum = NumberUtils.parseInt(agreedCount);
                agreeCountText.setText(StringUtils.formatCount(agreedCountNum));

                // The comment count comes from the stat object, not from extra info, and is 0 when
                // stat is absent.
                int commentsCount = 0;
                if (user.getStat() != null) {
                    commentsCount = user.getStat().getComments();
                }
                commentsCountText.setText(StringUtils.formatCount(commentsCount));
            }

        }

        return true;
    }

    /**
     * Builds the region and days-joined line. If the date helper throws, a toast-style message is
     * shown and days stays empty, and the branches below then pick a layout that fits the missing
     * parts.
     */
    private void updateRegionAndJoinTime(User user) {
        String days = "";
        try {
            days = DateUtils.getDaysSince(user.getCreateTime());

        } catch (Exception e) {
            showMessage("常驻此地天数获取失败");
        }

        // In city mode the address is always cleared, and an empty day count shows as "0天" inside
        // the joined-circle label.
        if (zhiyueModel.isCity()) {
            if (!StringUtils.isNotBlank(days)) {
                days = "0天";
            }
            addrText.setText("");
            daysText.setText(String.format("已加入生活圈:%1$s", days + " "));
        } else {
            // Outside city mode, the two placeholder region names are treated as no region. With a
            // real region and days, it shows region then " | days". With a placeholder, only the
            // days show.
            String userRegionName = user.getRegionName();
            if (StringUtils.isNotBlank(userRegionName) && StringUtils.isNotBlank(days)) {
                if (!"未选地区".equals(userRegionName) && !"未选小区".equals(userRegionName)) {
                    addrText.setText(userRegionName);
                    daysText.setText(String.format(" | %1$s", days + " "));
                } else {
                    daysText.setText(days + " ");
                    addrText.setText("");
                }
            } else if (StringUtils.isNotBlank(userRegionName)) {
                // With a region but no days, the address is written only for the placeholder
                // names, and the days text is cleared.
                if ("未选地区".equals(userRegionName) || "未选小区".equals(userRegionName)) {
                    addrText.setText(userRegionName);
                }
                daysText.setText("");
            } else {
                // With no region name, the address is cleared and days are shown, which is just a
                // space when the date failed.
                addrText.setText("");
                daysText.setText(days + " ");
            }
        }
    }

    /**
     * Re-binds the V badge and the crown badge from the current user. The two getter calls before
     * it do not affect any state shown here.
     */
    private void refreshVipInfo() {
        user.getSkillDesc();
        user.getvContent();
        vipBadgeView.setData(user.getvIcon(), user.getvLink());
        hgBadgeView.setImage(user.getHgIcon());
    }

    /**
     * Branches are checked in order, so the first match wins. Info and rename results act only on
     * result code 1; refresh acts on any result. In standalone mode requestCode is 2, so both
     * remaining branches re-render.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == infoRequestCode && resultCode == 1) {
            refreshVipInfo();
        } else if (requestCode == renameRequestCode && resultCode == 1) {
            // Clearing the nickname status stops handleNickStatus from opening the rename screen
            // again on the next resume.
            User u1 = user;
            u1.setNickStatus(0);
        } else if (requestCode == refreshRequestCode) {
            // Picks up the model's latest user before starting a background reload.
            this.user = zhiyueModel.getUser();
            refresh();
        } else if (requestCode == 2 && resultCode == 1) {
            updateUserViews();
        } else if (requestCode == this.requestCode) {
            updateUserViews();
        }
    }

    /**
     * Also resets this page's own scroll view, which the base class does not hold.
     */
    @Override
    public void scrollToTop() {
        super.scrollToTop();
        if (scrollView != null)
            scrollView.scrollTo(0, 0);
    }

    /**
     * Fades the header bar in as the top section scrolls under it. alpha = |currentY| / (topHeight
     * - 2·headerHeight) × 255. For example, with header 100 and top 500 the divisor is 300:
     * currentY -150 gives 127, and anything below -300 gives 255.
     */
    final void updateTitleAlpha(int startY, int endY) {

        Logger.d("zpan", "startY:" + startY + "  endY:" + endY);

        // Measured heights are 0 until layout has run, so this is only meaningful after the first
        // measure pass.
        int headerLayouthigh = headerLayout.getMeasuredHeight();
        int layout1high = personalTopLayout.getMeasuredHeight();
        int layout2high = layout1high - headerLayouthigh;
        int[] position = new int[2]; // 当前View在屏幕中的位置
        personalTopLayout.getLocationInWindow(position);
        Logger.d("zpan", "location[1]:" + position[1]);
        // The fixed 52 shifts the window Y of the top section before any comparison.
        int currentY = position[1] - 52;
        // While the adjusted position is at or below zero, the bar is reset to transparent. The
        // fade branch can still set a value for positions between 0 and the header height.
        if (currentY >= 0) {
            headerLayout.getBackground().mutate().setAlpha(0);
        }

        Logger.d("zpan", "=titleHeight=" + headerLayouthigh + "=backHeight=" + layout2high + "=currentY=" + currentY);
        if (currentY < headerLayouthigh) { // 不在title区域就不做改变
            if (currentY > -(layout2high - headerLayouthigh)) {
                // The fraction grows from 0 toward 1 as currentY moves from 0 down to the negative
                // limit checked above.
                double fraction = 1.0 * Math.abs(currentY) / (layout2high - headerLayouthigh * 1.0);
                int changeValue = (int) (fraction * 255);
                Logger.e("zpan", "changeValue=" + changeValue);
                // The alpha is applied only when the scroll actually moved in either direction.
                // Equal start and end leave it unchanged.
                if (endY > startY) {
                    headerLayout.getBackground().mutate().setAlpha(changeValue);
                } else if (endY < startY) {
                    headerLayout.getBackground().mutate().setAlpha(changeValue);
                }
            }
        }
        // Past the fade range the bar is forced fully opaque, so a fast fling cannot leave it half
        // faded.
        if (currentY < -(layout2high - headerLayouthigh)) {
            headerLayout.getBackground().mutate().setAlpha(255);
        }
    }

}
