/*
 * Runs a business profile screen: it finds the header, pinned tab rows, pull-to-refresh list and
 * bottom action area inside the given content view, then fills the list per tab through async
 * tasks whose handlers are given this controller. The constructor wires the views, adapter,
 * listeners and location updates. loadTabContent chooses the tab from fromType unless the call
 * came from a pull, updates the header counters, clears the adapter and starts the task for that
 * tab. Scroll events lead to onListScrolled, which pins or unpins a copy of the tab rows and keeps
 * selectedTab and selectedSubTab in step with the header, and to playVisibleVideo and
 * releaseVideos for inline players. Helper methods wrap tickets, posts and services as
 * MixFeedItemBvo rows for the one shared adapter.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.event.GreatCommentEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListSecondLevelTagView;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.LoadCorporateProfileTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are package-private, and the listener, handler and task classes below are each
 * constructed with this controller as an argument.
 */
public class CorporateHomeController {

    String subTagKeyA;
    String subTagKeyB;
    /**
     * Index of the current top tab as loadTabContent reads it: 0 jobs, 1 services, 2 tickets, 3
     * posts, 4 favorites, which is the only tab with a second row.
     */
    int selectedTab;
    private LinearLayout callMsgLayout;
    private LinearLayout telephoneLayout;
    private RelativeLayout connectionLayout;
    private FrameLayout bottomButtonLayout;
    private TextView bottomButtonText;
    final ZhiyueModel zhiyueModel;
    Activity activity;
    FrameActivityBase frameActivity;
    /**
     * True when zhiyueModel.isMe(userId); it controls the owner-only exposure counters and bottom
     * buttons, and it lets a blacklisted profile still refresh.
     */
    boolean isMine;
    /**
     * Created with an empty list; every load method clears it before starting a fresh load.
     */
    final ItemAdapter adapter;
    LinearLayout topTabsLayout;                         // 父布局
    private NormalListTagView topTagView;               // 第一层tab
    NormalListSecondLevelTagView secondTagView;         // 第二层tab
    /**
     * Pixel size read once in the constructor; onListScrolled subtracts it, together with
     * tagBarHeight, from the header height to find the scroll point where the pinned bars appear.
     */
    private final int categoryHeight;                   // 一级二级分类导航的高度
    private final TextView postsCount;             // 子标题 右边显示数量
    private final ImageView postsIcon;             // 子标题 左边显示icon
    private final TextView postsLabel;             // 子标题 左边显示术语
    private final ImageView exposureIcon;          // 曝光度提示icon
    private final ImageView exposureTypeIcon;      // 统计项icon
    private final TextView exposureLabel;          // 统计项术语
    private final TextView exposureCount;          // 统计项数量
    private final RelativeLayout exposureLayout;            // 曝光度总布局
    private TextView corporateNameView;            // 商家名称

    LoadMoreListView listView;
    VoCorporateProfile corporateProfile;
    final String userId;
    CardMetaBuilder cardMetaBuilder;

    final HeaderHelper headerHelper;
    /**
     * Re-read from exposureView on every scroll callback; View.getHeight is 0 until the header has
     * been laid out.
     */
    private int headerHeight = 0;
    /**
     * Set by updateSecondTagVisibility: 42dp in pixels while tab 4 is selected, otherwise 0.
     */
    private int tagBarHeight;  // tab总高度  包括一级和可能显示的第二级tab的总高度

    List<MixFeedItemBvo> postItems;
    List<MixFeedItemBvo> serviceItems;
    List<MixFeedItemBvo> feedItems;

    private final View exposureView;                // 主页header

    public int lastItemCount = 0;

    // 有视频的item
    public int videoItemCount = 0;

    public int totalCount = 0;

    /**
     * playVisibleVideo scans visible children top-down when this equals SCROLL_DOWN and bottom-up
     * otherwise; only the initial value is assigned here.
     */
    private int scrollDirection = SCROLL_DOWN;
    private float lastScrollY = 0;
    /**
     * Plain int flags compared against scrollDirection: 1 means up, 0 means down.
     */
    public static int SCROLL_UP = 1;
    public static int SCROLL_DOWN = 0;

    /**
     * When false, playVisibleVideo returns at once and releaseVideos releases every player through
     * JZVideoPlayer before its per-row check.
     */
    private boolean autoPlay = true;

    Dialog loadingDialog;

    private LocationHelper locationHelper;
    OrderItemMetas orderItems = null;
    /**
     * Read by loadTabContent only when the load is not from a pull: -1 and 1 pick jobs, 0 tickets,
     * 2 posts, 3 services; any other value leaves selectedTab as it is.
     */
    private int fromType = -1;
    static long offset = 0;

    // 整个布局
    private View rootView;

    /**
     * Has an effect only if it is called before a non-pull loadTabContent, because that method is
     * the only reader.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * The dialog uses the activity, but the inflater comes from the given context; the deletion
     * itself happens in OrderItemDeleteListener, which receives the item, the row view and the
     * context.
     */
    void confirmDeleteOrderItem(final OrderItemMeta orderItemMeta, final Context context, final View view) {
        CuttDialog.showConfirmDialog(activity, LayoutInflater.from(context),
                activity.getString(R.string.shop_liked_delete),
                activity.getString(R.string.shop_liked_delete_confirm),
                new OrderItemDeleteListener(this, orderItemMeta, view, context));
    }

    /**
     * The title is a fixed prompt and the message is the item's name; confirming runs
     * SpItemUnlikeListener, and no listener is passed for the cancel side.
     */
    void confirmCancelFavorite(final SpItem spItem, final Context context, View view) {
        CuttDialog.showSimpleDialog(context, LayoutInflater.from(context),
                "是否取消收藏", spItem.getName(),
                "确定", "取消", true, new SpItemUnlikeListener(this, spItem, context), null);
    }

    /**
     * corporateProfile may be null, and every dereference in this constructor checks it first. The
     * steps run in a fixed order: views from contentView, the header helper and its child views,
     * the sticky event, the adapter and refresh mode, the name label, then the scroll, header,
     * tag, bottom-button and location hooks.
     */
    public CorporateHomeController(Activity activity, View contentView, String userId, VoCorporateProfile corporateProfile) {
        this.corporateProfile = corporateProfile;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Computed before any view work so that the adapter and the refresh-mode branch below can
        // use it.
        this.isMine = zhiyueModel.isMe(userId);
        this.activity = activity;
        // frameActivity stays null when the activity is not a FrameActivityBase.
        if (activity instanceof FrameActivityBase) {
            frameActivity = (FrameActivityBase) activity;
        }
        rootView = contentView;

        // 底部 按钮布局
        bottomButtonLayout = (FrameLayout) contentView.findViewById(R.id.ch_fl_bottom_button);
        // 拨打电话 发红信 联系布局
        connectionLayout = (RelativeLayout) contentView.findViewById(R.id.lin_connection);
        // 拨打电话布局
        telephoneLayout = (LinearLayout) contentView.findViewById(R.id.ch_ll_telephone);
        // 发红信 联系布局
        callMsgLayout = (LinearLayout) contentView.findViewById(R.id.ch_ll_call_msg);
        bottomButtonText = (TextView) contentView.findViewById(R.id.corporate_tv_bottom_button);
        listView = (LoadMoreListView) contentView.findViewById(R.id.corporate_home_list);
        topTabsLayout = (LinearLayout) contentView.findViewById(R.id.ch_ll_top_tabs);
        topTagView = (NormalListTagView) contentView.findViewById(R.id.ch_nltv_top_multi);
        secondTagView = (NormalListSecondLevelTagView) contentView.findViewById(R.id.ch_nlsltv_top_tag2);

        this.userId = userId;
        // The helper must exist before the counter views are looked up, because they live in its
        // header view and not in contentView.
        headerHelper = new HeaderHelper(activity, corporateProfile);
        // 主页header布局
        exposureView = headerHelper.getHeaderView();

        exposureLabel = (TextView) exposureView.findViewById(R.id.tv_exposure);
        exposureIcon = (ImageView) exposureView.findViewById(R.id.img_exposure);
        exposureTypeIcon = (ImageView) exposureView.findViewById(R.id.iv_icon_exposure);
        exposureCount = (TextView) exposureView.findViewById(R.id.tv_exposure_num);
        exposureLayout = (RelativeLayout) exposureView.findViewById(R.id.rela_exposure);

        postsLabel = (TextView) exposureView.findViewById(R.id.tv_posts);
        postsIcon = (ImageView) exposureView.findViewById(R.id.img_posts_icon);
        postsCount = (TextView) exposureView.findViewById(R.id.tv_posts_num);
        categoryHeight = activity.getResources().getDimensionPixelSize(R.dimen.mommy_favorite_category_height);

        headerHelper.setProfile(corporateProfile);

        // 清除之前的好评页粘性事件
        EventBus.getDefault().removeStickyEvent(GreatCommentEvent.class);
        // 发布商家好评页地址
        if (corporateProfile != null && corporateProfile.getCorporate() != null) {
            // A sticky event is kept by the bus, so subscribers that register later still receive
            // this page address, or an empty string when it is blank. The removal just above means
            // an earlier profile's event is not delivered when this profile has no corporate.
            EventBus.getDefault().postSticky(new GreatCommentEvent(
                    TextUtils.isEmpty(corporateProfile.getCorporate().getGreatCommentPage()) ? "" : corporateProfile.getCorporate().getGreatCommentPage()
            ));
        }

        // 适配器
        adapter = new ItemAdapter(activity, new ArrayList(), headerHelper, corporateProfile, isMine);
        // The adapter is attached before the refresh branch below, which may show the empty state
        // on this list.
        listView.setAdapter(adapter);
        adapter.setItemListener(new ItemActionHandler(this));    // item 回调

        // Pull-to-refresh is enabled for the owner, or when owner info exists and is not
        // blacklisted. For a visitor, a null profile, corporate or owner info is handled like a
        // blocked account: pulling is disabled and the empty state appears with no hint text.
        if (isMine || (corporateProfile != null && corporateProfile.getCorporate() != null && corporateProfile.getCorporate().getOwnerInfo() != null && !corporateProfile.getCorporate().getOwnerInfo().getCodeBlackList())) {//未被封
            listView.setOnRefreshListener(new PullDownRefreshListener(this, userId));
        } else {  //用户被封，listview显示为空
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            showNoData("");
        }

        // corporateNameView is bound only when a non-empty name exists; otherwise it stays null.
        if (corporateProfile != null && corporateProfile.getCorporate() != null && !TextUtils.isEmpty(corporateProfile.getCorporate().getName())) {
            corporateNameView = (TextView) headerHelper.getHeaderView().findViewById(R.id.ch_tv_corporate_name);
            // The owner still sees their own name when blacklisted; other viewers see the ban
            // message in its place.
            if (!isMine && corporateProfile.getCorporate().getOwnerInfo() != null && corporateProfile.getCorporate().getOwnerInfo().getCodeBlackList()) {
                corporateNameView.setText("该用户已被封禁");
            } else {
                corporateNameView.setText(corporateProfile.getCorporate().getName());
            }
        }
        // updateSecondTagVisibility runs while selectedTab is still 0, so the second row starts
        // hidden and tagBarHeight starts at 0; initTagViews needs headerHelper's tag lists, which
        // exist by now.
        initScrollListener();
        bindHeaderCallbacks();
        initTagViews();
        updateSecondTagVisibility();
        updateBottomButton();
        bindBottomButtonClick();
        // Any failure while starting location is logged inside startLocation, so construction
        // still completes.
        startLocation();

    }

    /**
     * Both pinned rows take their tags from headerHelper and start at index 0. The top row is 42dp
     * high, the same value updateSecondTagVisibility uses for the second row's share of
     * tagBarHeight.
     */
    private void initTagViews() {
        topTagView.setTextSize(15);
        topTagView.setHeight(DisplayUtils.dip2px(activity, 42.0F));
        topTagView.setTags(headerHelper.topTags, 0);
        topTagView.setCallback(new TagSelectListener(this));

        secondTagView.setTags(headerHelper.secondTags, 0);
        secondTagView.setCallback(new SecondTagSelectListener(this));
    }


    /**
     * @Description: 是否显示二级tagbar
     */
    final void updateSecondTagVisibility() {
        // Only the favorites tab has sub-tabs. tagBarHeight counts just the second row; for
        // example, at density 3.0 it is 126 px, which makes onListScrolled pin the bars 126 px
        // earlier.
        if (selectedTab == 4) {
            secondTagView.setVisibility(View.VISIBLE);
            tagBarHeight = DisplayUtils.dip2px(activity, 42.0F);
        } else {
            secondTagView.setVisibility(View.GONE);
            tagBarHeight = 0;
        }
    }

    /**
     * Index within the favorites row: 0 liked clips, 1 liked articles, 2 liked SPs, as
     * loadTabContent reads it.
     */
    int selectedSubTab = 0;    // 表示 选择的第二级tab（里面包含多个tab）

    private void setTagBarVisible(int tagBarVisible) {
        // Each branch acts only on a real change, so repeated scroll callbacks
        // in the same state do nothing. Showing copies the header's selection into the pinned bars
        // and hiding copies it back, so both tab rows stay on the same tab.
        if (tagBarVisible == View.VISIBLE && topTagView.getVisibility() == View.GONE) {
            topTagView.setVisibility(tagBarVisible);
            selectedTab = headerHelper.getSelectedTab();
            selectedSubTab = headerHelper.getSelectedSubTab();
            topTagView.setSelect(selectedTab);

            // 是否显示二级tagBar
            updateSecondTagVisibility();
            // The sub-tab selection is applied after updateSecondTagVisibility has read the
            // freshly copied selectedTab to decide whether this row shows.
            secondTagView.setSelect(selectedSubTab);
        } else if (tagBarVisible == View.GONE && topTagView.getVisibility() == View.VISIBLE) {
            topTagView.setVisibility(tagBarVisible);
            // Hiding removes both rows whatever tab is chosen; tagBarHeight keeps its value until
            // updateSecondTagVisibility next runs.
            secondTagView.setVisibility(tagBarVisible);
            headerHelper.setSelectedTab(selectedTab);
            headerHelper.setSelectedSubTab(selectedSubTab);
        }
    }

    /**
     * tab条出现在顶部 和消失的时机判断
     *
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        headerHeight = exposureView.getHeight();

        // At position 1 the bars pin once the first child's top has moved up past headerHeight -
        // (categoryHeight + tagBarHeight). Example: header 900, category 120, tagBar 0 pins when
        // top <= -780; with tagBar 126 it pins at -654. A top at or below 0 that hasn't reached
        // that point, or a top at or above 0, unpins.
        if (firstVisibleItem == 1) { //header view消失
            View item = view.getChildAt(0);
            // With no child at index 0, the pinned state is left unchanged.
            if (item != null) {
                int titleBarHeight = item.getTop();
                if (titleBarHeight < 0) {
                    if (-titleBarHeight >= headerHeight - (categoryHeight + tagBarHeight)) { //header的一部分消失（状态栏和titlebar在headerView里）
                        setTagBarVisible(View.VISIBLE);
                    } else {
                        setTagBarVisible(View.GONE);
                    }
                } else {
                    setTagBarVisible(View.GONE);
                }
            }
        } else {
            // Position 0 always unpins and any position of 2 or more always pins, with no pixel
            // test.
            if (firstVisibleItem == 0) { //header不消失
                setTagBarVisible(View.GONE);
            } else {
                setTagBarVisible(View.VISIBLE);
            }
        }
    }

    /**
     * tab条出现在顶部 和消失的时机判断,scrollistener中方法类似
     */
    public void initScrollListener() {
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    /**
     * Both listeners are given this controller, and isMine is passed along with them.
     */
    public void bindHeaderCallbacks() {
        headerHelper.setListeners(new HeaderCallback(this),
                new CorporateHomeEditClickListener(this), isMine);
    }

    /**
     * Set together with selectedTab in loadTabContent (0 jobs, 1 services, 2 tickets, 3 posts);
     * only the owner branches of updateBottomButton read it.
     */
    int bottomButtonType = 0;

    /**
     * 根据当前tab更新底部按钮
     */
    final void updateBottomButton() {
        // Visitors get the contact layout whatever the tab, and bottomButtonLayout is not touched
        // in that branch. For the owner, types 0 and 2 show the text button with different labels,
        // 1, 3 and 4 hide the layout, any other value changes nothing, and connectionLayout is
        // left as it is.
        if (!isMine) {   //非本人显示电话发红信联系
            bottomButtonText.setVisibility(View.GONE);
            connectionLayout.setVisibility(View.VISIBLE);
            headerHelper.bindContactViews(callMsgLayout, telephoneLayout);
        } else if (bottomButtonType == 0) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            bottomButtonText.setText("发布新职位");
            bottomButtonText.setVisibility(View.VISIBLE);
        } else if (bottomButtonType == 1) {
            bottomButtonLayout.setVisibility(View.GONE);
        } else if (bottomButtonType == 2) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            bottomButtonText.setText("发放优惠券");
            bottomButtonText.setVisibility(View.VISIBLE);
        } else if (bottomButtonType == 3) {
            bottomButtonLayout.setVisibility(View.GONE);
            bottomButtonText.setVisibility(View.GONE);
        } else if (bottomButtonType == 4) {
            bottomButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * loadTabContent calls this again after it changes bottomButtonType, so a new
     * CreateButtonClickListener is set each time.
     */
    private void bindBottomButtonClick() {
        bottomButtonText.setOnClickListener(new CreateButtonClickListener(this));
    }

    //商家详情
    final void loadCorporateProfile(final String userId) {
        // lbs stays empty when there is no last known fix; otherwise it is longitude then
        // latitude, e.g. a fix at latitude 31.2, longitude 121.5 gives "121.5,31.2".
        String lbs = "";
        final Location location = getBestLocation(activity);
        if (location != null) {
            lbs = Double.toString(location.getLongitude()) + "," + Double.toString(location.getLatitude());
            com.dormevio.zhiyue.android.utils.Logger.d("CorporateHomeLoadController", "loadCorporateProfile GPS_PROVIDER "
                    + " lbs: " + lbs);
        }
        // The result is handled by ProfileLoadHandler, which is given this controller.
        new LoadCorporateProfileTask(zhiyueModel, userId, lbs).setCallback(new ProfileLoadHandler(this)).execute();
    }

    /**
     * One LocationHelper is reused across calls, but its listener is replaced each time; any
     * exception is logged and swallowed, so the screen carries on without location.
     */
    public void startLocation() {
        try {
            if (locationHelper == null) {
                locationHelper = new LocationHelper(activity);
            }
            locationHelper.setLocationListener(new LocationUpdateListener(this));
            locationHelper.startLocation();
        } catch (Exception e) {
            com.dormevio.zhiyue.android.utils.Logger.e("CorporateHomeLoadController", "startLocation error ", e);
        }
    }

    /**
     * Walks only enabled providers, skips providers with no cached fix, and keeps the fix with the
     * smallest accuracy radius. Example: gps at 12 m and network at 40 m returns the gps fix.
     * Returns null with no enabled providers, no cached fixes, missing permission or any
     * exception.
     */
    public static Location getBestLocation(Activity activity) {
        try {
            LocationManager locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            Location bestLocation = null;
            for (String provider : providers) {
                // The permission check sits inside the loop, so it is reached only when at least
                // one provider is enabled; lacking both fine and coarse permission returns null at
                // once.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // Location.getAccuracy is a radius in meters, so a smaller value means a tighter
                // fix.
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
            return bestLocation;
        } catch (Exception e) {
            Logger.e("CorporateHomeLoadController", "getLastKnownLocation error ", e);
        }
        return null;
    }

    /**
     * 按当前tab加载列表并更新头部统计
     */
    public void loadTabContent(boolean refresh, boolean fromPull) {
        // 根据来源重置tab
        if (!fromPull) {
            // A pull keeps the current tab; otherwise fromType sets both selectedTab and
            // bottomButtonType to the same index.
            if (fromType == -1) {
                Logger.d("商家主页tag:", "fromType==-1 岗位");
                selectedTab = 0;
                bottomButtonType = 0;
            } else if (fromType == 1) {
                Logger.d("商家主页tag:", "fromType==1 岗位");
                selectedTab = 0;
                bottomButtonType = 0;
            } else if (fromType == 2) {
                Logger.d("商家主页tag:", "fromType==2 动态");
                selectedTab = 3;
                bottomButtonType = 3;
            } else if (fromType == 0) {
                Logger.d("商家主页tag:", "fromType==0 优惠券");
                selectedTab = 2;
                bottomButtonType = 2;
            } else if(fromType == 3){
                Logger.d("商家主页tag:", "fromType==3 服务");
                selectedTab = 1;
                bottomButtonType = 1;
            }

            // The header is updated first, then the bottom button is redrawn and its click
            // listener is set again for the new type.
            headerHelper.setSelectedTab(selectedTab);
            // 更新发放按钮
            updateBottomButton();
            //绑定点击事件
            bindBottomButtonClick();
        }

        // Shown again on every call because the favorites branches hide it.
        postsCount.setVisibility(View.VISIBLE);
        // Each tab branch fills the owner-only exposure row, then the public posts row, and starts
        // its load; every load here passes clear as true, so the adapter is emptied first.
        if (selectedTab == 0) {
            loadJobs();
            // Every owner tab except posts makes exposureLayout unclickable; only tab 3 makes it
            // clickable.
            if (isMine) {  //岗位   前面是术语 后面是内容
                exposureLabel.setText("岗位数量");
                exposureIcon.setVisibility(View.GONE);
                exposureTypeIcon.setBackgroundResource(R.drawable.icon_job_num);
                if (corporateProfile != null && corporateProfile.getStat() != null) {
                    // String concatenation turns the numeric stat into text; a missing profile or
                    // stat shows "0".
                    exposureCount.setText(corporateProfile.getStat().getJobs() + "");
                } else {
                    exposureCount.setText("0");
                }
                exposureLayout.setClickable(false);
            }
            postsLabel.setText("岗位数量");
            postsIcon.setBackgroundResource(R.drawable.icon_job_num);

            if (corporateProfile != null && corporateProfile.getStat() != null) {
                postsCount.setText(corporateProfile.getStat().getJobs() + "");
            } else {
                postsCount.setText("0");
            }
        } else if (selectedTab == 1) {
            if (isMine) { //服务
                exposureLabel.setText("服务数量");
                exposureIcon.setVisibility(View.GONE);
                exposureTypeIcon.setBackgroundResource(R.drawable.icon_service_num);
                if (corporateProfile != null && corporateProfile.getStat() != null) {
                    exposureCount.setText(corporateProfile.getStat().getLocalServiceCnt() + "");
                } else {
                    exposureCount.setText("0");
                }
                exposureLayout.setClickable(false);
            }
            postsLabel.setText("服务数量");
            postsIcon.setBackgroundResource(R.drawable.icon_service_num);
            if (corporateProfile != null && corporateProfile.getStat() != null) {
                postsCount.setText(corporateProfile.getStat().getLocalServiceCnt() + "");
            } else {
                postsCount.setText("0");
            }
            // Services load with clear true and at most 20 items.
            loadServices(true, 20);

        } else if (selectedTab == 2) {
            if (isMine) {  // 优惠券
                exposureLabel.setText("优惠券数量");
                exposureIcon.setVisibility(View.GONE);
                exposureTypeIcon.setBackgroundResource(R.drawable.icon_ticket_num);
                if (corporateProfile != null && corporateProfile.getStat() != null) {
                    exposureCount.setText(corporateProfile.getStat().getTickets() + "");
                } else {
                    exposureCount.setText("0");
                }
                exposureLayout.setClickable(false);
            }
            postsLabel.setText("优惠券数量");
            postsIcon.setBackgroundResource(R.drawable.icon_ticket_num);
            if (corporateProfile != null && corporateProfile.getStat() != null) {
                postsCount.setText(corporateProfile.getStat().getTickets() + "");
            } else {
                postsCount.setText("0");
            }
            loadTickets(true);

        } else if (selectedTab == 3) {  // 动态

            if (isMine) {
                exposureLabel.setText("动态曝光度");
                exposureIcon.setVisibility(View.VISIBLE);
                exposureTypeIcon.setBackgroundResource(R.drawable.icon_exposure);
                if (corporateProfile != null && corporateProfile.getStat() != null) {
                    exposureCount.setText(corporateProfile.getStat().getExposes() + "");
                } else {
                    exposureCount.setText("0");
                }
                // 曝光度总布局
                exposureLayout.setClickable(true);
                // Only on the posts tab does tapping the exposure row open
                // ExposeHintClickListener, which is given this controller.
                exposureLayout.setOnClickListener(new ExposeHintClickListener(this));
            }

            postsLabel.setText("动态数量");
            postsIcon.setBackgroundResource(R.drawable.icon_posts);

            // The total adds the posts and subject strings and skips blank ones, so "12" and "3"
            // give 15; a non-blank value that isn't an integer makes Integer.parseInt throw
            // NumberFormatException out of this method.
            int postCount = 0; // 帖子总数量
            if (corporateProfile != null && corporateProfile.getCorporate() != null
                    && corporateProfile.getCorporate().getOwnerInfo() != null
                    && corporateProfile.getCorporate().getOwnerInfo().getExtInfo() != null) {
                if (StringUtils.isNotBlank(corporateProfile.getCorporate().getOwnerInfo().getExtInfo().getPosts())) {
                    postCount += Integer.parseInt(corporateProfile.getCorporate().getOwnerInfo().getExtInfo().getPosts());
                }
                if (StringUtils.isNotBlank(corporateProfile.getCorporate().getOwnerInfo().getExtInfo().getSubject())) {
                    postCount += Integer.parseInt(corporateProfile.getCorporate().getOwnerInfo().getExtInfo().getSubject());

                }
            }
            postsCount.setText(postCount + "");
            // clear is always true here, while refresh is passed on as the cache-clear flag.
            loadPosts(userId, true, refresh, 20);

        } else if (selectedTab == 4) {
            // The favorites branches run for visitors too. All three sub-tabs show the same likes
            // count from the owner's stat and hide postsCount; a sub-tab index outside 0 to 2
            // loads nothing.
            if (selectedSubTab == 0) { //收藏 第一个子tab
                exposureLayout.setClickable(false);
                postsCount.setVisibility(View.GONE);

                if (corporateProfile != null && corporateProfile.getCorporate() != null && corporateProfile.getCorporate().getOwnerInfo() != null && corporateProfile.getCorporate().getOwnerInfo().getStat() != null) {
                    exposureCount.setText(corporateProfile.getCorporate().getOwnerInfo().getStat().getLikes() + "");
                } else {
                    exposureCount.setText("0");
                }
                exposureLabel.setText("收藏数量");
                exposureIcon.setVisibility(View.GONE);
                exposureTypeIcon.setBackgroundResource(R.drawable.icon_collect_num);
                loadLikedItems(true);
            } else if (selectedSubTab == 1) { //收藏的文章
                exposureLayout.setClickable(false);
                postsCount.setVisibility(View.GONE);

                if (corporateProfile != null && corporateProfile.getCorporate() != null && corporateProfile.getCorporate().getOwnerInfo() != null && corporateProfile.getCorporate().getOwnerInfo().getStat() != null) {
                    exposureCount.setText(corporateProfile.getCorporate().getOwnerInfo().getStat().getLikes() + "");
                } else {
                    exposureCount.setText("0");
                }

                exposureLabel.setText("收藏数量");
                exposureIcon.setVisibility(View.GONE);
                exposureTypeIcon.setBackgroundResource(R.drawable.icon_collect_num);
                // Liked articles load with at most 20 items.
                loadLikedArticles(true, 20);
            } else if (selectedSubTab == 2) { //收藏的SP
                exposureLayout.setClickable(false);
                postsCount.setVisibility(View.GONE);
                if (corporateProfile != null && corporateProfile.getCorporate() != null && corporateProfile.getCorporate().getOwnerInfo() != null && corporateProfile.getCorporate().getOwnerInfo().getStat() != null) {
                    exposureCount.setText(corporateProfile.getCorporate().getOwnerInfo().getStat().getLikes() + "");
                } else {
                    exposureCount.setText("0");
                }

                exposureLabel.setText("收藏数量");
                exposureIcon.setVisibility(View.GONE);
                exposureTypeIcon.setBackgroundResource(R.drawable.icon_collect_num);

                loadLikedSps(true);
            }
        }
    }

    /**
     * 帖子列表加载
     *
     * @param userId  用户id
     * @param clear   是否清空原数据
     * @param isClear 是清空缓存
     */
    void loadPosts(String userId, boolean clear, boolean isClear, int max) {
        // The same clear flag goes to both the task and MixFeedLoadHandler, and isClear goes only
        // to the task.
        if (clear) {
            clearData();
        }
        new ActivitiesLoadTask(this, clear, isClear, userId, max).setCallback(
                new MixFeedLoadHandler(this, clear)).execute();
    }

    /**
     * Unlike the other loaders, this one has no flag and always empties the adapter before it
     * starts the task.
     */
    final void loadJobs() {
        clearData();
        new JobListLoadTask(this).setCallback(new JobListLoadHandler(this)).execute();
    }

    /**
     * 加载优惠券数据
     */
    final void loadTickets(boolean clear) {
        // The clear flag is passed to both the task and TicketListLoadHandler.
        if (clear) {
            clearData();
        }
        new TicketListLoadTask(this, clear).setCallback(new TicketListLoadHandler(this, clear)).execute();
    }


    /**
     * 附近服务
     **/
    final void loadServices(boolean clear, int max) {
        if (clear) {
            clearData();
        }
        // Both the task and ServiceListLoadHandler get the clear flag; max is passed only to the
        // task.
        new ServiceListLoadTask(this, clear, max).setCallback(new ServiceListLoadHandler(this, clear)).execute();
    }

    /* 加载收藏 */
    final void loadLikedItems(boolean clear) {
        if (clear)
            clearData();

        // Both the task and its handler get the clear flag.
        new CollectedClipsLoadTask(this, clear).setCallback(
                new CollectedClipsLoadHandler(this, clear)).execute();
    }

    /* 商家主页文章收藏 */
    final void loadLikedArticles(boolean clear, int max) {
        if (clear)
            clearData();

        // The handler here gets only the controller, while clear and max go to the task.
        new LikedArticlesLoadTask(this, clear, max).setCallback(
                new LikedArticlesLoadHandler(this)).execute();
    }

    /* SP收藏 */
    final void loadLikedSps(boolean clear) {
        FeedFilter feedFilter = new FeedFilter();
        feedFilter.setTitle(activity.getString(R.string.spcat_liked_title));
        feedFilter.setFeedSource(MainFeeds.FeedType.MYLIKE_FEED);
        feedFilter.setShowType(ZhiyueApplication.getInstance().getFlagLevel());
        feedFilter.setClipId(null);
        feedFilter.setSub(ClipMeta.SubType.SP.ordinal());
        feedFilter.setVip(false);
        feedFilter.setOpen(true);
        feedFilter.setLbs(false);

        if (clear) {
            clearData();
        }
        // The task gets the controller and the clear flag; its handler gets only the controller.
        new LikedSpsLoadTask(this, clear).setCallback(new LikedSpsLoadHandler(this)).execute();
    }


    /**
     * Returns null rather than an empty list for a null list, null items or zero items. Otherwise
     * each ticket is wrapped in order as a row of type "ticket".
     */
    List<MixFeedItemBvo> toTicketItems(MyTicketList ticketList) {
        if (ticketList == null || ticketList.getItems() == null || ticketList.getItems().size() == 0) {
            return null;
        }
        List<MixFeedItemBvo> ticketItems = new ArrayList<MixFeedItemBvo>();
        for (MyTicket ticket : ticketList.getItems()) {
            MixFeedItemBvo mixFeedItemBvo = new MixFeedItemBvo();
            mixFeedItemBvo.setTicket(ticket);
            mixFeedItemBvo.setType("ticket");
            ticketItems.add(mixFeedItemBvo);
        }
        return ticketItems;
    }

    /**
     * Returns null for a null or empty CardLink; otherwise each atom is wrapped by index, in
     * order, as a row of type "post".
     */
    final List<MixFeedItemBvo> toPostItems2(CardLink postList) {
        if (postList == null || postList.atomSize() == 0) {
            return null;
        }
        List<MixFeedItemBvo> mixFeedItemBvos = new ArrayList<MixFeedItemBvo>();
        for (int i = 0; i < postList.atomSize(); i++) {
            CardMetaAtom atom = postList.getAtom(i);
            MixFeedItemBvo feedItemBvo = new MixFeedItemBvo();
            feedItemBvo.setAtom(atom);
            feedItemBvo.setType("post");
            mixFeedItemBvos.add(feedItemBvo);
        }
        return mixFeedItemBvos;
    }

    final void onRefreshFinished() {
        completeRefreshIfNeeded();
    }

    /**
     * Calling this when no refresh is running does nothing, so handlers can call it after any
     * load.
     */
    final void completeRefreshIfNeeded() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    final boolean isLoadingMore() {
        return listView.isLoadingMore();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    public void setData(final List<MixFeedItemBvo> feedItems) {
        adapter.setData(feedItems);
    }

    public LoadMoreListView getListView() {
        return listView;
    }

    /**
     * The hint text is set before the empty state is shown; the constructor passes "" for a
     * blocked profile.
     */
    public void showNoData(String hint) {
        listView.setNoDataText(hint);
        listView.setNoData();
    }

    /**
     * This clears the model-wide activities manager, not just the rows in this list.
     */
    public void clearUserActivities() {
        zhiyueModel.getUserActivitysManager().clear();
    }

    public void clearData() {
        adapter.clearData();
    }

    /**
     * false marks "no more data" only while the adapter has rows, so an empty list keeps its empty
     * state; true installs a new LoadMoreListener on every call.
     */
    public void setLoadMoreEnabled(boolean ok) {
        if (!ok) {
            if (adapter != null && adapter.getCount() > 0) {
                listView.setNoMoreData();
            }
        } else {
            listView.setMore(new LoadMoreListener(this));
        }
    }

    /**
     * A player with less than half its height visible is released; a 600 px player showing 250 px
     * is released because 300 > 250. A player that is fully off screen gives hasRect false and is
     * not released by this loop.
     */
    void releaseVideos(final AbsListView view) {
        if (!autoPlay) {
            JZVideoPlayer.releaseAllVideos();
        }
        // getChildAt indexes visible rows, not adapter positions, so only the first videoItemCount
        // visible children are checked.
        for (int i = 0; i < videoItemCount; i++) {
            if (view != null && view.getChildAt(i) != null
                    && view.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                CustomVideoView videoView = (CustomVideoView) view.getChildAt(i).findViewById(R.id.item_video_player);
                Rect currentRect = new Rect();
                boolean hasRect = videoView.getLocalVisibleRect(currentRect);
                if ((videoView.getHeight() * 1.0 / 2.0 * 1.0) > currentRect.bottom - currentRect.top && hasRect) { // 出二分一从屏幕消失
                    videoView.release();// 释放视频
                }
            }
        }
    }

    /**
     * Five guards must all pass: autoPlay, at least one video row, the download manager allowing
     * auto-play, a non-null view and auto-play configured in the system managers.
     */
    void playVisibleVideo(final AbsListView view) {
        if (!autoPlay) return;
        if (videoItemCount == 0) return;
        if (!ZhiyueApplication.getInstance().getDownloadManager().canAutoPlayVideo()) return;
        if (view == null) return;
        if (!zhiyueModel.getSystemManagers().isAutoPlayConfigured()) return;
        // Scrolling down, the first player from the top with more than half its height visible
        // starts, e.g. 600 px high with 350 px showing, and the method returns, so at most one
        // play call happens per invocation.
        if (scrollDirection == SCROLL_DOWN) {
            for (int i = 0; i < videoItemCount; i++) {
                if (view != null && view.getChildAt(i) != null
                        && view.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                    CustomVideoView cvv = (CustomVideoView) view.getChildAt(i).findViewById(
                            R.id.item_video_player);
                    Rect currentRect = new Rect();
                    boolean hasRect = cvv.getLocalVisibleRect(currentRect);
                    if ((cvv.getHeight() * 1.0 / 2.0 * 1.0) < currentRect.bottom - currentRect.top
                            && hasRect) {// 进二分一到屏幕
                        cvv.play();// 开始播放
                        return;
                    }
                }
            }
        } else {
            // Scrolling up, the same test runs from the last checked child toward the first, so
            // the lowest qualifying player wins.
            for (int i = videoItemCount - 1; i >= 0; i--) {
                if (view != null && view.getChildAt(i) != null
                        && view.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                    CustomVideoView cvv = (CustomVideoView) view.getChildAt(i).findViewById(
                            R.id.item_video_player);
                    Rect currentRect = new Rect();
                    boolean hasRect = cvv.getLocalVisibleRect(currentRect);
                    if ((cvv.getHeight() * 1.0 / 2.0 * 1.0) < currentRect.bottom - currentRect.top
                            && hasRect) {// 进二分一到屏幕
                        cvv.play();// 开始播放
                        return;
                    }
                }
            }
        }
    }

    public void setAutoPlay(boolean isCheck) {
        this.autoPlay = isCheck;
    }

    // 按当前用户是否有商家名称区分用户类型并打点
    final void logUserAction() {
        // The user type is CORPORATE when the signed-in user's corp has a non-blank name, and
        // NORMAL otherwise, including when there is no user.
        String normalType = ActionLogger.UserType.NORMAL;
        String userType = zhiyueModel.getUser() != null && zhiyueModel.getUser().getCorp() != null
                && StringUtils.isNotBlank(zhiyueModel.getUser().getCorp().getName())
                ? ActionLogger.UserType.CORPORATE : normalType;
        new ActionLogger().logAction(ActionLogger.Action.CLICK, "", ActionLogger.Module.CORPORATE_HOME, userType, "",
                ActionLogger.Page.CORPORATE_HOME, ActionLogger.Target.BOTTOM_BUTTON, "");
    }

    /**
     * Works like the SP variant, but the message is the article title and confirming runs
     * ArticleUnlikeListener.
     */
    void confirmCancelArticleFavorite( final Article article, final Context context, View view) {
        CuttDialog.showSimpleDialog(context, LayoutInflater.from(context),
                "是否取消收藏", article.getTitle(),
                "确定", "取消", true, new ArticleUnlikeListener(this, article, context), null);
    }

    // 将serviceList里的数据 变成 MixFeedItemBvo
    List<MixFeedItemBvo> toServiceItems(ServiceList.DataBean serviceList) {
        // Returns null for a null bean, null articles or an empty list; otherwise each article is
        // wrapped in order as a row of type "service".
        if (serviceList == null || serviceList.getArticles() == null || serviceList.getArticles().size() == 0) return null;

        List<MixFeedItemBvo> mixFeedItemBvos = new ArrayList<>();
        for (ServiceList.DataBean.ArticlesBean dataBean : serviceList.getArticles()) {
            MixFeedItemBvo feedItemBvo = new MixFeedItemBvo();
            feedItemBvo.setService(dataBean);
            feedItemBvo.setType("service");
            mixFeedItemBvos.add(feedItemBvo);
        }
        return mixFeedItemBvos;
    }

    public void onPause() {}

}
