package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnHeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnNavigation;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ColumnLimit;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.navigation.callback.NavigationCallback;
import com.dormevio.zhiyue.android.view.widget.LinkageButton;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.dormevio.zhiyue.android.view.widget.TopMessageBar;
import com.slidingmenu.lib.SlidingMenu;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：消息列表
 */
@ColumnLimit(8)
public class ChattingTaskListActivityController extends ActivityPageBase {


    static int pageSlot1 = 1, pageSlot2 = 2, pageSlot3 = 3, pageSlot4 = 4;
    private final String TAG = "ChattingTaskListActivityController";
    private final LayoutInflater inflater;
    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    UserSettings userSettings;

    boolean ready = false;

    final Object lock = new Object();
    boolean hasPendingState = false;
    ChattingListRongCloudActivity.ChatInfo chattingParams;

    String lastUserId;

    ClipMeta jiaoYouClip;

    MpColumnBvo columnBvo;

    private NavigationPagerAdapter navigationAdapter;
    UninterceptableViewPager navigationPager;
    private final NavigationCallback navigationLayout;
    private NaviUnreadBadge navMessageHelper;
    FrameLayout pagerContainer;
    LinearLayout pagerFooter;
    private TopMessageBar topMessageBanner;
    ViewGroup topMessageContainer;
    SlidingMenu slidingMenu;
    ReviewAction browseRecordsHelper;

    /**
     * 会话列表上一次的条目数
     */
    int lastListSize = 0;

    private boolean useCenteredTitle;

    String lastAvatarUrl = "";

    /**
     * 通讯录提示标记的键
     */
    private String contactsTipKey = "input_contacts_tip";

    public ChattingTaskListActivityController(Activity datingChatingListActivity) {
        super(datingChatingListActivity, null);

        useCenteredTitle = true;

        this.inflater = datingChatingListActivity.getLayoutInflater();
        this.navigationLayout = new ClipNavigator(datingChatingListActivity, new NavigationActivityHelper(
                datingChatingListActivity), 1, 4, 3, 5, 6, 7, 9, 11);
    }

    public ChattingTaskListActivityController(Activity activity, View rootView, int defaultNaviTab) {
        super(activity, rootView);

        pageSlot1 = defaultNaviTab + 1;
        pageSlot2 = defaultNaviTab + 2;
        pageSlot3 = defaultNaviTab + 3;
        pageSlot4 = defaultNaviTab + 4;
        useCenteredTitle = false;

        this.inflater = activity.getLayoutInflater();
        this.navigationLayout = new ClipNavigator(activity, new NavigationActivityHelper(
                activity), 1, 4, 3, 5, 6, 7, 9, 11);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean initView(Bundle savedInstanceState, Object param) {
        super.initView(savedInstanceState, param);

        if (hasSlidingMenu()) {
            slidingMenu = new LoadingDialog(
                    getActivity()).createSlidingMenu(SlidingMenu.TOUCHMODE_MARGIN);
        }
        chattingParams = (ChattingListRongCloudActivity.ChatInfo) param;

        zhiyueApplication = ZhiyueApplication.getInstance();

        zhiyueModel = zhiyueApplication.getModel();

        if (zhiyueModel.getUser() == null) {
            // Activity in illegal state, finish now.
            activity.finish();
            return false;
        }

        jiaoYouClip = (zhiyueModel.getAppClips() == null) ? null : zhiyueModel.getAppClips().getJiaoYouClip();

        String title = chattingParams.title;
        TextView chatTitle = (TextView) this
                .findViewById(R.id.header_title);// 设置标题
        chatTitle.setText(title);
        ((TextView) findViewById(R.id.tv_clt_title)).setText(R.string.talk);
        if (!useCenteredTitle) {
            chatTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(
                            R.dimen.font_size_little_large));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            chatTitle.setLayoutParams(params);
        }

        topMessageContainer = (ViewGroup) findViewById(R.id.rl_top_message_container);
        topMessageBanner = new TopMessageBar(getActivity(), topMessageContainer);
        ImageView iv_clrc_avatar = (ImageView) findViewById(R.id.iv_clrc_avatar);//头像
        TextView tv_clrc_user_name = (TextView) findViewById(R.id.tv_clrc_user_name);
        userSettings = zhiyueApplication.getUserSettings();//获取手机的设置
        if (zhiyueModel.getUser() != null && !zhiyueModel.getUser().isAnonymous()) {
            tv_clrc_user_name.setText(R.string.nav_fix_vip_profile);
            //如果头像不为空
            if (StringUtils.isNotBlank(zhiyueModel.getUserAvatar())) {
                //显示图像
                ImageLoader.getInstance().displayImage(zhiyueModel.getUserAvatar(),
                        iv_clrc_avatar, ImageLoader.getAvatarOptions());
                lastAvatarUrl = zhiyueModel.getUserAvatar();
            }
            iv_clrc_avatar.setOnClickListener(new UserAvatarClickListener(this));
        }
        findViewById(R.id.messages).setOnClickListener(new VipEntryClickListener(this));
        AvatarLoader.showCount(getActivity(), (Button) findViewById(R.id.cue_number), 7);
        findViewById(R.id.cue_number).setOnClickListener(new VipEntryAltClickListener(this));

        TextView namedMsg = (TextView) findViewById(R.id.clrl_tv_say_hello_num);
        // 点赞数量
        LinkageButton newMsg = (LinkageButton) findViewById(R.id.clrl_btn_say_hello_num_new);
        newMsg.setLinkage(namedMsg, false);
        newMsg.setVisibility(View.GONE);

        if (jiaoYouClip != null) {
            Button cueNumber = (Button) findViewById(R.id.clrl_btn_say_hello_num_new);
            AvatarLoader.showNewCount(getActivity(), cueNumber, 10);
        }

        browseRecordsHelper = new ReviewAction(
                getActivity(), (ViewGroup) findViewById(R.id.rl_clrc_browse_records));
        browseRecordsHelper.init();

        pagerContainer = (FrameLayout) findViewById(R.id.fl_pager_container);
        navigationPager = (UninterceptableViewPager) findViewById(R.id.find_grid_pager);

        pagerFooter = (LinearLayout) findViewById(R.id.find_pager_footer);

        User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
        if (user == null || user.isAnonymous()) {
            wasAnonymous = true;
        }
        startLoadTask();
        if (StringUtils.isBlank(zhiyueModel
                .getUserId())) {
            return false;
        }

        ready = true;
        return true;
    }

    /**
     * 点赞
     */
    private void setupSayHello() {


        View laySayHello = findViewById(R.id.rl_clrc_say_hello);
        if (zhiyueModel.isUserAnonymous()) {
            laySayHello.setVisibility(View.GONE);
        } else if (jiaoYouClip == null) {
            laySayHello.setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_clrc_say_hello).setOnClickListener(
                    new LikeMeClickListener(this));
            loadLikeCounts();
        }
    }

    public void loadLikeCounts() {

        zhiyueApplication.getModel().likeCounts(
                this, new DatingLikeCountCallback(this));

    }

    private AppCounts appCounts;

    @Override
    public void refresh(Object param, boolean forward) {

        if (zhiyueModel == null) {
            zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        }
        if (zhiyueModel.getUser() == null) {
            return;
        }

        appCounts = zhiyueModel.getAppCountsManager().getAppCounts(zhiyueModel.getUserId());

        if (navigationAdapter != null) {
            navigationAdapter.notifyDataSetChanged();
        }

        if (StringUtils.isBlank(zhiyueModel.getUser()
                .getImToken())) {// 无im token
            findViewById(R.id.lay_reconnect).setVisibility(View.VISIBLE);
            findViewById(R.id.text_reconnect_im).setOnClickListener(
                    new ReconnectClickListener(this));
            return;
        }
        findViewById(R.id.lay_reconnect).setVisibility(View.GONE);

        if (!StringUtils.equals(lastUserId, zhiyueModel.getUserId())) {
            setupConversationList();
        }

        if (param != null) {

            String targetId = ((ChattingListRongCloudActivity.ChatInfo) param).targetId;
            boolean isGroup = ((ChattingListRongCloudActivity.ChatInfo) param).isGroup();
            final String task = ((ChattingListRongCloudActivity.ChatInfo) param).getTask();


            Logger.d(TAG, "onResume  targetId:" + targetId + "   isGroup:" + isGroup +
                    "   task:" + task);

            if (StringUtils.isNotBlank(targetId)) {
                try {
                    Long.parseLong(targetId);
                    new Thread(new GroupChatRunnable(this, forward, isGroup, targetId, task)).start();

                } catch (Exception e) {
                }
            }

        }

        if (StringUtils.isNotBlank(zhiyueModel.getUserAvatar())
                && !StringUtils.equals(lastAvatarUrl, zhiyueModel.getUserAvatar())) {
            ImageLoader.getInstance().displayImage(zhiyueModel.getUserAvatar(),
                    (ImageView) findViewById(R.id.iv_clrc_avatar),
                    ImageLoader.getAvatarOptions());
            lastAvatarUrl = zhiyueModel.getUserAvatar();
        }

        if (browseRecordsHelper != null) {
            browseRecordsHelper.refresh();
        }
        ChattingTaskListActivityController.this.updateBrowseVisibility();
        setupSayHello();

        if (zhiyueModel.getUser() != null && !zhiyueModel.getUser().isAnonymous() && wasAnonymous) {
            wasAnonymous = false;
            startLoadTask();
        } else {
            if (zhiyueModel.getUser() != null && !zhiyueModel.getUser().isAnonymous() &&
                    !wasAnonymous) {

                if (NaviUnreadBadge.lastClickState != 1) {
                    wasAnonymous = false;
                    startLoadTask();
                    // 标记为-1 费之前点击状态
                    NaviUnreadBadge.lastClickState = -1;
                    return;
                }
            }
            if (zhiyueModel.getUser().isAnonymous()) {
                pagerContainer.setVisibility(View.GONE);
                wasAnonymous = true;
            }
        }
        // 标记为-1 费之前点击状态
        NaviUnreadBadge.lastClickState = -1;
    }

    /**
     * 更新头部按钮的显示状态
     */
    private void updateBrowseVisibility() {

        if (zhiyueModel.isUserAnonymous()) {
            findViewById(R.id.rl_clrc_browse_records).setVisibility(View.GONE);
            findViewById(R.id.iv_clrc_contact).setVisibility(View.GONE);
            topMessageContainer.setVisibility(View.GONE);
            findViewById(R.id.tv_clrc_user_name).setVisibility(View.GONE);
            findViewById(R.id.ll_clrc_avatar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_clrc_user_name).setVisibility(useCenteredTitle ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_clrc_avatar).setVisibility(useCenteredTitle ? View.VISIBLE : View.GONE);
            findViewById(R.id.iv_clrc_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_clrc_contact).setOnClickListener(new FollowClickListener(this));
            topMessageContainer.setVisibility(View.VISIBLE);
        }

        if (zhiyueModel.getClosePhoneList() == 1) {
            topMessageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ChattingLauncher.saveMetaState(chattingParams, outState);
    }

    private boolean wasAnonymous = false;

    final void setupConversationList() {
        lastUserId = zhiyueModel
                .getUserId();

        CuttConversationListFragment fragment = (CuttConversationListFragment) ((FragmentActivity) getActivity())
                .getSupportFragmentManager().findFragmentById(R.id.conversationlist);

        Uri uri = Uri.parse("rong://" + ZhiyueApplication.getInstance().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                .build();
        fragment.setUri(uri);
        //设置监听
        fragment.setNotifyListener(new ConversationListListener(this));
    }

    @Override
    public void finish() {
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void startLoadTask() {
        new MpColumnLoadTask(this)
                .setCallback(new MpColumnLoadCallback(this)).execute();
    }

    ImageView[] indicatorViews;

    final void requestPage(int tab) {

        NaviUnreadBadge.lastClickState = 1;
        new ClearMsgTask(this, tab).setCallback(
                new ClearMsgCallback(this)).execute();
    }

    final void showHeadLine(final MpColumnHeadLine headLine) {

        if (headLine == null) {
            topMessageContainer.setVisibility(View.GONE);
            return;
        }

        topMessageContainer.removeAllViews();

        topMessageBanner.setDesc(headLine.getTitle());
        if (StringUtils.isBlank(headLine.getIcon())) {
            topMessageBanner.setLeftVisibility(View.GONE);
        } else {
            topMessageBanner.setLeftVisibility(View.VISIBLE);
            topMessageBanner.setLeftImage(headLine.getIcon());
        }
        topMessageBanner.setRightImage(R.drawable.icon_close_red);
        topMessageBanner.setRightClickListener(new CloseBannerClickListener(this));
        topMessageContainer.addView(topMessageBanner.getView());

        topMessageContainer.setVisibility(View.VISIBLE);
        topMessageContainer.setOnClickListener(new HeadLineClickListener(this, headLine));

    }

    final void setNavigations(List<MpColumnNavigation> naviData) {
        appCounts = zhiyueModel.getAppCountsManager().getAppCounts(zhiyueModel.getUserId());

        if (navigationAdapter == null) {
            navigationAdapter = new NavigationPagerAdapter(naviData);
            navigationPager.setAdapter(navigationAdapter);
            //页面切换监听
            setPageChangeListener();
        } else {
            navigationAdapter.setData(naviData);
        }
        buildPageIndicators();
    }

    /**
     * pager容器
     */
    class NavigationPagerAdapter extends PagerAdapter {

        final ChattingTaskListActivityController controller = ChattingTaskListActivityController.this;
        private final int rowCount = 1;
        private int columnCount = 3;
        private PagedNavigationList pageData;
        private List<View> pageViews = new ArrayList<View>();

        public NavigationPagerAdapter(List<MpColumnNavigation> naviData) {
            setData(naviData);
        }

        public void setData(List<MpColumnNavigation> naviData) {
            if (naviData == null) {
                return;
            }
            columnCount = (naviData.size() > 3) ? 4 : 3;

            pageViews.clear();

            if (pageData == null) {
                pageData = new PagedNavigationList(naviData, columnCount * rowCount);
            } else {
                pageData.setItems(naviData);
            }

            for (int i = 0; i < pageData.getPageCount(); i++) {
                ViewGroup container = null;
                if (pageViews != null && pageViews.size() >= pageData.getPageCount()) {
                    container = (ViewGroup) pageViews.get(i);
                    container.removeAllViews();
                } else {
                    container = (ViewGroup) inflater.inflate(
                            R.layout.chatting_list_navigation_pager_item_container,
                            null);
                }
                fillPage(container, i);
                pageViews.add(container);
            }

            navigationPager.setOffscreenPageLimit(pageViews.size() - 1);
            notifyDataSetChanged();
            scheduleAutoScroll(pageViews.size());
        }

        public void fillPage(ViewGroup pageContainer, int pageIndex) {

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
            int iconSize = dm.widthPixels / columnCount;


            for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                final MpColumnNavigation navi = pageData.getItem(pageIndex,
                        columnIndex);

                if (navi == null) {
                    return;
                }

                LinearLayout view = (LinearLayout) inflater.inflate(
                        R.layout.chatting_list_navigation_pager_item, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        iconSize,
                        DisplayUtils.dp2px(activity, 70));
                lp.gravity = Gravity.CENTER;
                view.setLayoutParams(lp);
                view.setOrientation(LinearLayout.VERTICAL);

                TextView text = ((TextView) view
                        .findViewById(R.id.clnpy_tv_name));
                text.setText(navi.getName());
                text.setVisibility(View.VISIBLE);

                ImageView icon = (ImageView) (view
                        .findViewById(R.id.clnpy_iv_icon));

                icon.setVisibility(View.VISIBLE);

                ImageLoader
                        .getInstance()
                        .loadImage(icon,
                                navi.getIcon(),
                                ImageLoader.ImageOptions.ICON_WIDTH,
                                ImageLoader.ImageOptions.ICON_HEIGHT,
                                null, ImageLoader.getIconOptions());
                ImageView sayHelloIv = (ImageView) view
                        .findViewById(R.id.message_reminding1);
                TextView sayHelloTv = (TextView) view
                        .findViewById(R.id.message_reminding2);
                sayHelloIv.setVisibility(View.GONE);
                sayHelloTv.setVisibility(View.GONE);

                if (appCounts != null && appCounts.getNaviMsgCounts() != null && appCounts.getNaviMsgCounts().size() > 0) {

                    Iterator<String> iter = appCounts.getNaviMsgCounts().keySet().iterator();
                    while (iter.hasNext()) {
                        String key = iter.next();

                        if (String.valueOf(navi.getId()).equals(key)) {
                            if (navi.getType() == 0) {
                                navMessageHelper = new NaviUnreadBadge(getActivity(),
                                        sayHelloIv, sayHelloTv,
                                        String.valueOf(navi.getId()), appCounts.getNaviMsgCounts().get(key),
                                        navi.getType(), view, navi.getTarget());
                                navMessageHelper.init();
                            } else if (navi.getType() == 1) {
                                navMessageHelper = new NaviUnreadBadge(getActivity(),
                                        sayHelloIv, sayHelloTv,
                                        String.valueOf(navi.getId()), appCounts.getNaviMsgCounts().get(key),
                                        navi.getType(), view, navi.getTarget());
                                navMessageHelper.init();
                            }

                        } else {
                            view.setOnClickListener(new NavigationItemClickListener(this,
                                    sayHelloTv, sayHelloIv, navi));
                        }
                    }

                } else {

                    sayHelloIv.setVisibility(View.GONE);
                    sayHelloTv.setVisibility(View.GONE);
                    view.setOnClickListener(new NavigationFallbackClickListener(this, navi));

                }
                pageContainer.addView(view);
            }
        }

        @Override
        public int getCount() {
            return pageData.getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rowView = pageViews.get(position);
            rowView.setPadding(0, rowView.getPaddingTop(), 0,
                    rowView.getPaddingBottom());
            container.setPadding(container.getPaddingLeft(),
                    DisplayUtils.dp2px(container.getContext(), 16f),
                    container.getPaddingRight(), container.getPaddingBottom());
            container.addView(rowView);
            return rowView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 导航页自动滚动
     */
    Handler handler = new ChattingScrollHandler(this);

    /**
     * 导航页多于一页时延时自动滚动
     */
    private void scheduleAutoScroll(int size) {
        if (size <= 1) {
            return;
        }
        handler.sendMessageDelayed(
                handler.obtainMessage(1, null), 2000);
    }

    public void setPageChangeListener() {
        navigationPager
                .setOnPageChangeListener(new IndicatorPageListener(this));
    }

    /**
     * pager指示器
     */
    private void buildPageIndicators() {
        int w = activity.getResources().getDimensionPixelSize(
                R.dimen.headline_pager_indicator_rectangle_height6);
        int h = activity.getResources().getDimensionPixelSize(
                R.dimen.headline_pager_indicator_rectangle_width6);
        int edge = activity.getResources().getDimensionPixelSize(
                R.dimen.headline_pager_indicator_edge);
        int edge_h = activity.getResources().getDimensionPixelSize(
                R.dimen.headline_pager_indicator_rectangle_height3);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(h, w);
        params.setMargins(edge, edge_h, 0, 0);
        pagerFooter.removeAllViews();

        if (navigationAdapter.getCount() <= 1) {
            return;
        }

        if (navigationAdapter.getCount() <= 0) {
            return;
        }

        indicatorViews = new ImageView[navigationAdapter.getCount()];
        for (int i = 0; i < navigationAdapter.getCount(); i++) {
            ImageView indicatorView = new ImageView(activity);
            indicatorView.setLayoutParams(params);
            indicatorViews[i] = indicatorView;

            if (i == 0) {
                indicatorViews[i]
                        .setBackgroundResource(R.drawable.indicator_district_menu_pager_rectangle_focus2);
            } else {
                indicatorViews[i]
                        .setBackgroundResource(R.drawable.indicator_district_menu_pager_rectangle_normal2);
            }
            pagerFooter.addView(indicatorViews[i]);
        }

        navigationPager.setCurrentItem(0);
        pagerFooter.setVisibility(View.VISIBLE);
    }


    /** A short message over the page (e.g. the outcome of a reconnect). */
    public void showMessage(String text) {
        com.dormevio.zhiyue.android.utils.ToastUtils.show(getActivity(), text);
    }
}
