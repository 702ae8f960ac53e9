/*
 * Shows a job or resume feed whose layout depends on the user's occupation: 2 means recruiting,
 * any other value is treated as job seeking. onCreateView inflates and keeps one root view and
 * starts location, and onViewCreated runs initView, which builds the list header and then the
 * ResumeFeedController adapter around it. Loading is done by helper tasks (HomeDataLoader,
 * JobListLoader, BadgeLoader) that are given this fragment, which is why loadData, loadResumeList,
 * updateBottomPost and the track methods are package-visible. Scrolling toggles a sticky copy of
 * the header's tabs, and selectedTabIndex carries the chosen tab between the two. onActivityResult
 * and onResume rebuild the header and reload whenever the occupation changes.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.InitMenuBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.activity.zhipin.JobChooseActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinJobListHeaderView;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainController;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainListHeaderBase;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinResumeListHeader;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * Both item interface methods have empty bodies here, so this class's own item callbacks do
 * nothing; the adapter gets its click handling from the JobItemClickHandler passed in initView.
 */
@NBSInstrumented
public class ZhipinJobResumeFragment extends Fragment implements MixFeedItemViewFactory.ItemClickListener, MixFeedItemViewFactory.ItemCallback {


    /**
     * Set only when the host is a FrameActivityBase, otherwise it stays null.
     */
    FrameActivityBase activity;

    protected ZhiyueApplication application;



    View stateBarView;
    /**
     * Read in onCreateView and applied in initView to the state bar spacer, only when positive.
     */
    private int statusBarHeight;
    RelativeLayout topTabs;
    View backButton;
    TextView headerTitle;
    LinearLayout searchContainer, switchContainer,topTabsContainer;
    TextView searchText, switchText;
    LoadMoreListView jobListView;
    RelativeLayout bottomPostLayout;
    TextView bottomTitleText,bottomButtonText;
    HorizontalScrollNormalListTagView topTagView;
    ImageView tabsAddButton;
    LinearLayout successMsgLayout;
    LinearLayout failedMsgLayout;
    LoadFailedView loadFailedView;
    ZhiyueModel zhiyueModel;
    /**
     * Holds a ZhipinResumeListHeader while occupation is 2 and a ZhipinJobListHeaderView
     * otherwise. Its tabItems, sort and selectedIndex are the source that setupTopTags copies
     * from.
     */
    ZhipinMainListHeaderBase headerView;
    /**
     * Created once in initView. Later header swaps reach it through setHeaderView in
     * setupHeaderView.
     */
    LoadMoreController<MixFeedItemBvo> feedAdapter;
    MixFeedItemViewFactory.FeedItemOptions options;
    /**
     * May be null; every method here that reads it checks for null first.
     */
    HomeBvo homeBvo;
    List<CategoryItemBean> categories;
    String lbs;


    /**
     * Index into headerView.tabItems, shared by the header tabs and the sticky topTagView.
     * setupTopTags overwrites the starting value of 1 with the header's own index.
     */
    int selectedTabIndex = 1;
    /**
     * A cached copy of the user's occupation. onResume compares it with the model to detect a
     * switch made elsewhere.
     */
    int occupation = 0; // 0 未选身份，  1 找工作 2  招人才

    String clipId = ""; //进页面需要打个点
    /**
     * An empty value means loadResumeList takes the sort from the header on its next call.
     */
    String sort = "";//当前的排序
    String defaultSort = "0";//首页默认的排序

    private LocationHelper locationHelper;

    private ViewStub loadFailedStub;

    /**
     * Set to 40 dp for the recruiting header and 50 dp for the job header, and only when a new
     * header instance is created. handleScroll subtracts it from the header height.
     */
    private int stickyOffset;
    private int stickyHeight = 0;


    private View rootView;

    //招聘类型
    int type = -1;
    /**
     * Keeps loadUserInfo to a single run while staying in recruiting mode, and is reset to false
     * whenever the job-seeking branch runs.
     */
    private boolean zhipinBadgeShown = false;

    /**
     * Message 1 is posted with a 5000 ms delay by initCreationResumeDialog and removed in onPause.
     */
    Handler handler = new CreationDialogHandler(this);
    /**
     * While true, initCreationResumeDialog may still schedule the dialog. Scheduling sets it to
     * false so it happens at most once per resume, and onPause sets it back to true.
     */
    private boolean creationDialogPending = true;

    /**
     * Wrapped in tracing session begin/end calls. The root view survives view recreation, so it is
     * reused instead of being inflated again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment", container);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_zhipin_job_resume, container, false);
        }
        // A view can have only one parent, and adding a view that still has one throws
        // IllegalStateException, so the cached root is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        statusBarHeight = DisplayUtils.getStatusBarHeight(getActivity());
        application = ZhiyueApplication.getInstance();
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Assumes getUser() is non-null here. The value picks the header type and the layout in
        // initView.
        occupation = zhiyueModel.getUser().getOccupation();
        if (getActivity() instanceof FrameActivityBase) {
            activity = (FrameActivityBase) getActivity();
        }

        // Bundle.getString returns null when the key is absent, so a bundle without
        // "zhipin_clipId" replaces the "" default with null.
        if (getArguments() != null) clipId = getArguments().getString("zhipin_clipId");
        // Location is restarted every time the view is created; startLocation reuses the existing
        // helper if there is one.
        startLocation();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Passing null sets the title and switch visibility without rebuilding the main
        // controller's tabs.
        updateTitleAndMenu(null);
        if (!zhiyueModel.isUserAnonymous()) {/*登录后才去获取身份*/
            // Only logged-in users with occupation 0 are sent to the chooser. The top-activity
            // check keeps a second chooser from opening when one is already on top. Request code
            // 10087 is handled in onActivityResult.
            if (zhiyueModel.getUser().getOccupation() == 0 && !(ActivityStack.getInstance().getTopActivity() instanceof JobChooseActivity)) {
                JobChooseActivity.startForResult(getActivity(), 10087);
            }
        }

    }


    private void initView(View v) {
        stateBarView = v.findViewById(R.id.v_state_bar);

        // A zero or negative height leaves the spacer at its layout height.
        if (statusBarHeight > 0) {
            stateBarView.getLayoutParams().height = statusBarHeight;
        }
        backButton = v.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener2(this));
        headerTitle = (TextView) v.findViewById(R.id.header_title);

        searchContainer = (LinearLayout) v.findViewById(R.id.fzjr_ll_search_container);
        searchContainer.setOnClickListener(new SearchClickListener(this));
        searchText = (TextView) v.findViewById(R.id.fzjr_tv_search);

        switchContainer = (LinearLayout) v.findViewById(R.id.fzjr_ll_switch);
        switchText = (TextView) v.findViewById(R.id.fzjr_tv_switch);

        jobListView = (LoadMoreListView) v.findViewById(R.id.fzjr_list);

        bottomPostLayout = (RelativeLayout) v.findViewById(R.id.fzjr_rl_bottom_post);
        bottomTitleText = (TextView) v.findViewById(R.id.fzjr_tv_bottom_title);
        bottomButtonText = (TextView) v.findViewById(R.id.fzjr_tv_bottom_btn);

        //顶部
        topTabsContainer = (LinearLayout) v.findViewById(R.id.fzjr_ll_top_tabs_container);
        topTabs = (RelativeLayout) v.findViewById(R.id.fzjr_ll_top_tabs);
        tabsAddButton = (ImageView) v.findViewById(R.id.fzjr_iv_tabs_add);
        tabsAddButton.setOnClickListener(new ChooseJobClickListener(this));
        topTagView = (HorizontalScrollNormalListTagView) v.findViewById(R.id.fzjr_nltv_top_tag);

        successMsgLayout = (LinearLayout) v.findViewById(R.id.ll_dml_success_result_msg);
        failedMsgLayout = (LinearLayout) v.findViewById(R.id.ll_dml_faild_result_msg);
        loadFailedStub = (ViewStub) v.findViewById(R.id.fzj_list_load_failed_stub);
        // The failure view wraps the stub, and its retry goes through RefreshListener.
        loadFailedView = new LoadFailedView(loadFailedStub, new RefreshListener(this));

        // The header must exist before the adapter is built, because the adapter receives
        // headerView.getHeaderView(). init=true also skips feedAdapter.setHeaderView, since
        // feedAdapter is still null at this point.
        setupHeaderView(true);

        feedAdapter = new ResumeFeedController(
                this,
                this.getActivity(),
                this.jobListView,
                headerView.getHeaderView(),
                new JobItemClickHandler(this),
                new ZhipinJobResumeRefreshListener(this));


        jobListView.setOnScrollListener(new ZhipinJobResumeScrollListener(this));

        switchContainer = (LinearLayout) v.findViewById(R.id.fzjr_ll_switch);
        switchContainer.setOnClickListener(new SwitchClickListener(this));
        Logger.debug("ZhipinJobResumeFragment","initView  occupation: "+occupation+"  isZhipinBadge: "+zhipinBadgeShown);
        // In recruiting mode the badge is loaded once and the search box is set INVISIBLE, which
        // keeps its space. In any other mode the search box shows and the badge is cleared.
        if (occupation == 2) {//招聘
            if (!zhipinBadgeShown) {
                loadUserInfo();
                zhipinBadgeShown = true;
            }
            searchContainer.setVisibility(View.INVISIBLE);
        } else {
            searchContainer.setVisibility(View.VISIBLE);
            BadgeDisplay.clearBadge(getActivity());
            zhipinBadgeShown = false;
        }
    }


    /**
     * Reuses the current header when its class already matches the occupation. Otherwise it builds
     * the other class and resets stickyOffset. For example, switching from 1 to 2 creates a
     * ZhipinResumeListHeader with a 40 dp offset. The old header view is removed from its parent
     * first so the same view is never added twice.
     */
    private void setupHeaderView(boolean init) {

        if (headerView != null) {
            //避免head被重复add 先移除
            ViewGroup parent = (ViewGroup) headerView.getHeaderView().getParent();
            if (parent != null) {
                parent.removeView(headerView.getHeaderView());
            }
        }

        if (occupation == 2) {//招人

            if (headerView == null || !(headerView instanceof ZhipinResumeListHeader)) {
                headerView = new ZhipinResumeListHeader(getActivity(), clipId, this);
                stickyOffset = DisplayUtils.dp2px(getActivity(), 40);
            }
        } else {
            if (headerView == null || !(headerView instanceof ZhipinJobListHeaderView)) {
                headerView = new ZhipinJobListHeaderView(getActivity(), clipId, this);
                stickyOffset = DisplayUtils.dp2px(getActivity(), 50);
            }
        }
        // Runs on every call, including when the header is reused, so the tag row always matches
        // the current occupation.
        updateTabsLayout();
        if (!init) {
            // Only when rebuilding after initView; the first call must not touch feedAdapter.
            feedAdapter.setHeaderView(headerView.getHeaderView());
        }
    }

    private void updateTabsLayout() {
        // Both branches make the tag row 40 dp tall. Job-seeking mode shows the add button and
        // leaves a 42 dp right margin for it; recruiting mode hides the button and uses the full
        // width.
        if (occupation == 2) {
            tabsAddButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(getActivity(), 40));
            params.setMargins(0, 0, 0, 0);
            topTagView.setLayoutParams(params);
        } else {
            tabsAddButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(getActivity(), 40));
            params.setMargins(0, 0, DisplayUtils.dp2px(getActivity(), 42), 0);
            topTagView.setLayoutParams(params);
        }

    }

    /**
     * 加载首页数据
     */
    final void loadData() {
        // Jumps the list back to the top before the home data is reloaded, so new results are seen
        // from the start.
        jobListView.setSelection(0);
        new HomeDataLoader(this).setCallback(new ResumeDataCallback(this)).execute();
    }

    /*更新用户的公司信息*/
    final void updateCorpInfo(HomeBvo home) {
        // Acts only when the user, the home data and its corp are all non-null. An existing corp
        // object has its fields overwritten in place rather than being replaced, so anything else
        // holding that same object sees the new values.
        if (zhiyueModel.getUser() != null && home != null && home.getCorp() != null) {
            if (zhiyueModel.getUser().getCorp() == null) {
                zhiyueModel.getUser().setCorp(home.getCorp());
            } else {// 这里不去直接replace  而是更新内容
                zhiyueModel.getUser().getCorp().setName(home.getCorp().getName());
                zhiyueModel.getUser().getCorp().setDisplayName(home.getCorp().getDisplayName());
                zhiyueModel.getUser().getCorp().setWorkTitle(home.getCorp().getWorkTitle());
                zhiyueModel.getUser().getCorp().setAvatar(home.getCorp().getAvatar());
                zhiyueModel.getUser().getCorp().setCorporateAuth(home.getCorp().getCorporateAuth());
            }
        }

    }

    /**
     * The sort stays across pages once set. JobListCallback receives the sort and isFirstPage
     * values of this call.
     */
    final void loadResumeList(boolean isFirstPage) {
        if (StringUtils.isEmpty(sort)) {
            sort = headerView.getSort();
        }
        new JobListLoader(this, isFirstPage).setCallback(new JobListCallback(this, sort, isFirstPage)).execute();
    }


    /*设置tab标签*/
    final void setupTopTags() {
        // Styles the sticky tag row. Recruiting mode uses no margin with divided widths, and
        // job-seeking mode reserves 42 dp for the add button.
        topTagView.setTextSize(15);
        topTagView.setHeight(DisplayUtils.dp2px(getActivity(), 42));

        if (occupation == 2) {
            topTagView.setMarginWidth(0);
            topTagView.setDivideWidth(true);
        } else {
            topTagView.setMarginWidth(DisplayUtils.dp2px(getActivity(), 42));
            topTagView.setDivideWidth(false);
        }
        topTagView.setShowScrollHaveMore(false);

        // The callback is detached while the tags are set and reattached afterwards, so only later
        // selections reach TagSelectListener2.
        topTagView.setCallback(null);
        topTagView.setTags(headerView.tabItems, 0);
        topTagView.setCallback(new TagSelectListener2(this));

        // Copies the header's sort and index and logs an "auto" click for the selected tab.
        // selectedIndex must lie inside tabItems, otherwise get throws IndexOutOfBoundsException.
        sort = headerView.sort;
        selectedTabIndex = headerView.selectedIndex;
        trackHotJobClick("auto", headerView.tabItems.get(selectedTabIndex).getSort(), headerView.tabItems.get(selectedTabIndex).getName());
    }


    @Override
    public void onItemClick(final MixFeedItemBvo item, int position, View currentView, MixFeedClickMeta mixFeedClick) {
    }

    @Override
    public void onItemAction(MixFeedItemBvo item) {

    }

    final void bindHeaderListener() {
        // Header tab changes are routed to TagChangeListener, which is given this fragment.
        headerView.setOnTabSelectedListener(new TagChangeListener(this));
    }

    /*控制滚动滚动逻辑*/
    void handleScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The height is re-read on every scroll event because the header can resize. Position 0
        // hides the sticky tabs and positions 2 and above show them. At position 1 the tabs show
        // once the first child has scrolled up by header height minus stickyOffset. For example,
        // with a 300 px header and an offset of 120 px, they appear once the child has scrolled
        // 180 px or more.
        stickyHeight = headerView.getHeaderView().getHeight();
        if (firstVisibleItem == 1) {
            View firstView = view.getChildAt(0);
            if (firstView != null) {
                int temp = firstView.getTop();
                if (temp < 0) {
                    int scrolledDistance = -temp;//滑动的距离
                    if ((scrolledDistance) >= stickyHeight - stickyOffset) {
                        setTopTabsVisible(View.VISIBLE);
                    } else {
                        setTopTabsVisible(View.GONE);
                    }
                } else {

                    setTopTabsVisible(View.GONE);
                }
            }
        } else if (firstVisibleItem == 0) {
            setTopTabsVisible(View.GONE);
        } else {
            setTopTabsVisible(View.VISIBLE);
        }
    }


    /*显示隐藏置顶tag*/
    private void setTopTabsVisible(int vis) {
        // Acts only on an actual visibility change, so repeated scroll events don't reset the
        // selection. Showing copies the header's selected index and scroll position into the top
        // tags. Hiding pushes the top tags' current index back into the header.
        if (vis == View.VISIBLE && topTagView.getVisibility() == View.GONE) {
            topTabsContainer.setVisibility(vis);
            topTagView.setVisibility(vis);
            selectedTabIndex = headerView.getSelectedIndex();
            topTagView.setSelect(selectedTabIndex);
            topTagView.setHorizontalScrollX(headerView.getTabScrollX());
        } else if (vis == View.GONE && topTagView.getVisibility() == View.VISIBLE) {
            topTabsContainer.setVisibility(vis);
            topTagView.setVisibility(vis);
            headerView.selectTab(selectedTabIndex, topTagView.getCurrentIndex());
        }
    }

    /**
     * Tags each job item with clipId, sort, entry "resume" and a type label: -1 gives "all", 0
     * gives "full", 1 gives "part", and any other type leaves tagSort2 unset. Resume items get
     * clipId and sort. A null or empty list does nothing. An exception is logged, and items
     * already handled keep their values.
     */
    final void attachClickParams(List<MixFeedItemBvo> items) {
        try {
            if (items != null && items.size() > 0) {
                for (MixFeedItemBvo item : items) {
                    if (item.getJob() != null) {
                        item.getJob().setClipId(clipId);
                        item.getJob().setTagSort(sort);
                        item.getJob().setEntry("resume");
                        if (type == -1) {
                            item.getJob().setTagSort2("all");
                        } else if (type == 0) {
                            item.getJob().setTagSort2("full");
                        } else if (type == 1) {
                            item.getJob().setTagSort2("part");
                        }
                    }
                    if (item.getResume() != null) {
                        item.getResume().setClipId(clipId);
                        item.getResume().setTagSort(sort);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("ZhipinJobResumeFragment", "buildUserClickParam error ", e);
        }
    }

    /**
     * Reuses the helper and sets a fresh LocationListener on every call. Any exception is logged
     * rather than thrown.
     */
    public void startLocation() {
        try {
            if (locationHelper == null) {
                locationHelper = new LocationHelper(getActivity());
            }
            locationHelper.setCallback(new LocationListener(this));
            locationHelper.startLocation();
        } catch (Exception e) {
            Logger.error("ZhipinJobResumeFragment", "startLocation error ", e);
        }
    }

    public String getLbs() {
        return lbs;
    }

    /**
     * Codes 10088 and 10096 with RESULT_OK reload, and 10088 also shows the job-saved alert. For
     * 10087, the chooser, RESULT_OK re-reads the occupation, rebuilds the header, reloads and
     * rebuilds the menu from the "data" JSON extra, and any other result finishes the host
     * activity. 10993 reloads with any result. The last branch is reached only by 10096 results
     * other than RESULT_OK. A null intent on the 10087 success path throws after loadData has
     * already run, and the outer catch logs it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            Logger.debug("ZhipinJobResumeFragment", "onActivityResult requestCode :" + requestCode + "    resultCode:" + resultCode);
            if (requestCode == 10088
                    && resultCode == Activity.RESULT_OK) {
                showJobSaveAlert();
                loadData();
            } else if (requestCode == 10096
                    && resultCode == Activity.RESULT_OK) {
                loadData();
            } else if (requestCode == 10087) {//选择身份
                if (resultCode == Activity.RESULT_OK) {
                    occupation = zhiyueModel.getUser().getOccupation();
                    setupHeaderView(false);
                    loadData();
                    String initMenuString = data.getStringExtra("data");
                    //get菜单数据
                    if (StringUtils.isNotEmpty(initMenuString)) {
                        List<InitMenuBvo> initMenuBvos = JsonParser.parseList(initMenuString, InitMenuBvo.class);
                        if (initMenuBvos != null) {
                            updateTitleAndMenu(initMenuBvos);
                        }
                    }
                } else {
                    getActivity().finish();
                }
            } else if (requestCode == 10993) {
                loadData();
            } else if (requestCode == 10096) {
                loadData();
            }


        } catch (Exception e) {
            Logger.error("ZhipinJobResumeFragment", "onActivityResult error ", e);
        }
    }


    /**
     * Returns early while the host is finishing or destroyed. The cast requires a
     * ZhipinMainActivity host. Tabs are rebuilt only when a menu list is given.
     */
    private void updateTitleAndMenu(List<InitMenuBvo> initMenuBvos) {

        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        ZhipinMainController zhipinMainController = ((ZhipinMainActivity) getActivity()).getMainController();

        if (occupation == 2) {/*招人*/
            switchContainer.setVisibility(View.VISIBLE);
            headerTitle.setText("招人才");
        } else {
            switchContainer.setVisibility(View.GONE);
            headerTitle.setText("找工作");
        }

        if (initMenuBvos != null) {
            zhipinMainController.createTabs(initMenuBvos);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Wrapped in tracing session hooks. An occupation of 0 in the model is ignored here, so
        // only a switch to a real occupation (for example 1 to 2) rebuilds the header, title and
        // data.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment");
        super.onResume();
        try {

            Logger.debug("ZhipinJobResumeFragment","onResume  Occupation: "+zhiyueModel.getUser().getOccupation()+"   this.occupation: "+occupation);
            if (zhiyueModel.getUser().getOccupation() != occupation && zhiyueModel.getUser().getOccupation() != 0) {/*可能从设置切换了occupation*/
                occupation = zhiyueModel.getUser().getOccupation();
                setupHeaderView(false);
                updateTitleAndMenu(null);
                loadData();
            }
            if (headerView != null) {
                // Forwards the lifecycle to the header every time, whether or not the occupation
                // changed.
                headerView.onResume();
            }
        } catch (Exception e) {
            Logger.error("ZhipinJobResumeFragment", "onResume  error ", e);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment");
    }

    @Override
    public void onPause() {
        // Removing message 1 keeps the creation dialog from firing while paused. Setting
        // creationDialogPending back to true lets the next resume schedule it again.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        try {
            creationDialogPending = true;
            handler.removeMessages(1);
            Logger.debug("ZhipinJobResumeFragment", "onPause removeMessages 1");
            if (headerView != null) {
                headerView.onPause();
            }
        } catch (Exception e) {
            Logger.error("ZhipinJobResumeFragment", "onPause error ", e);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The location helper is released and cleared so a later startLocation would create a new
        // one.
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.release();
            locationHelper = null;
        }
    }

    final void pushHomeBvoToMain(final HomeBvo homeBvo) {
        try {
            // Same host guard as updateTitleAndMenu. Exceptions, including a failed cast, are
            // logged instead of thrown.
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            ZhipinMainController zhipinMainController = ((ZhipinMainActivity) getActivity()).getMainController();
            if (zhipinMainController != null) {
                zhipinMainController.setHomeBvo(homeBvo);
            }

        } catch (Exception e) {
            Logger.error("ZhipinJobResumeFragment", "setHomeBvoToMainControll  error ", e);
        }

    }

    /*根据homebvo ui*/
    final void updateBottomPost() {
        // The bar shows only when the tip has a non-empty button and banner link. The click link
        // is built from the bottom text and button text: text "A" with button "B" gives
        // "jsapi@A@B".
        if (homeBvo != null && homeBvo.getTip() != null && StringUtils.isNotEmpty(homeBvo.getTip().getButton()) && StringUtils.isNotEmpty(homeBvo.getTip().getBannerLink())) {
            bottomPostLayout.setVisibility(View.VISIBLE);
            bottomTitleText.setText(homeBvo.getTip().getBottomText());
            bottomButtonText.setText(homeBvo.getTip().getButton());
            String link = "jsapi@" + homeBvo.getTip().getBottomText() + "@" + homeBvo.getTip().getButton();

            bottomPostLayout.setOnClickListener(new ResumeLinkClickListener(this, link));
        } else {
            bottomPostLayout.setVisibility(View.GONE);
        }
    }


    /*延迟创建弹框*/
    final void initCreationResumeDialog() {
        // The checks run in order: already scheduled, no home data, or anonymous user; then
        // recruiting mode; then a resume already marked created in settings; then a resume present
        // in the home data. Only when all of them pass is message 1 posted, with a 5000 ms delay.
        Logger.debug("ZhipinJobResumeFragment", "initCreationResumeDialog");
        if (!creationDialogPending || homeBvo == null || zhiyueModel.isUserAnonymous()) {
            Logger.debug("ZhipinJobResumeFragment", "initCreationResumeDialog return 1");
            return;
        }


        if (occupation == 2) {/*招人*/
            Logger.debug("ZhipinJobResumeFragment", "initCreationResumeDialog return 2");
            return;
        }


        if (application.getUserSettings().isResumeCreated()) {
            Logger.debug("ZhipinJobResumeFragment", "initCreationResumeDialog return 3");
            return;
        }


        if (homeBvo.getResume() != null) {
            Logger.debug("ZhipinJobResumeFragment", "initCreationResumeDialog return 4");
            return;
        }

        creationDialogPending = false;
        Logger.debug("ZhipinJobResumeFragment", "initCreationResumeDialog sendEmptyMessageDelayed 5000");
        handler.sendEmptyMessageDelayed(1, 5000);

    }

    /*发布岗位弹框*/

    private void showJobSaveAlert() {
//        如果当前有岗位   则不在提示
        if (homeBvo != null && homeBvo.getCorpStat() != null && homeBvo.getCorpStat().getPosts() > 0) {
            // Users whose corp already has posts don't get the alert.
            Logger.debug("ZhipinJobResumeFragment", "jobSaveAlert  Posts > 0");
            return;
        }
        Logger.debug("ZhipinJobResumeFragment", "jobSaveAlert  createAlertDialog");
        // A text-only dialog whose single button goes to NoopClickListener.
        CuttDialog.showTextOnlyDialog(getActivity(), LayoutInflater.from(getActivity()), "提示", "岗位发布成功，可在右下角“我的”，查看或编辑已发布岗位", "我知道了", false, false, new NoopClickListener(this));

    }


    private void loadUserInfo() {
        // Runs once per recruiting session, guarded by zhipinBadgeShown in initView.
        new BadgeLoader(this).setCallback(new BadgeCallback(this)).execute();
    }

    //******************人才状态点击*************************///
    final void trackHotJobClick(String type, String sort, String keyword) {
        // The share source is CORP in recruiting mode and RESUME otherwise. type is "auto" when
        // called from setupTopTags.
        String corpType = occupation == 2 ? ActionLogger.ShareSource.CORP : ActionLogger.ShareSource.RESUME;
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, "", corpType, ActionLogger.ModuleName.TAG, sort, "c_j_hotJob", type, keyword);
    }

    //******************状态点击*************************///
    final void trackClipClick() {
        // Logs a quick-select button click tagged with the current clipId.
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, ActionLogger.EntryPage.RESUME, ActionLogger.ShareSource.QUICK, ActionLogger.ModuleName.RESUME, clipId, ActionLogger.ClickEvent.QUICK_SELECT, ActionLogger.ClickTarget.BT, "");
    }


    //******************招聘发布简历*************************///
    final void trackCorpClick(String type) {
        // Logs PUBLISH_JOB when the user's corp has a non-empty name and FILL_CORP otherwise, such
        // as when there is no corp at all.
        String module = ActionLogger.ModuleName.FILL_CORP;
        if (zhiyueModel.getUser() != null && zhiyueModel.getUser().getCorp() != null && StringUtils.isNotEmpty(zhiyueModel.getUser().getCorp().getName())) {
            module = ActionLogger.ModuleName.PUBLISH_JOB;
        }
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, ActionLogger.EntryPage.SELECT_ENTRY, ActionLogger.ShareSource.CORP, module, clipId, ActionLogger.ClickEvent.PUBLISH_JOB, ActionLogger.ClickTarget.BOTTOM_BT, type);
    }

    //******************找工作发布简历*************************///
    final void trackBannerClick(String type) {
        // Job-seeking counterpart of trackCorpClick, always logged under FILL_RESUME.
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, ActionLogger.EntryPage.SELECT_ENTRY, ActionLogger.ShareSource.RESUME, ActionLogger.ModuleName.FILL_RESUME, clipId, ActionLogger.ClickEvent.PERFECT_RESUME, ActionLogger.ClickTarget.BOTTOM_BT, type);
    }


    //******************搜索框*************************///
    final void trackSearchEntry() {
        // Same source choice as trackHotJobClick, logged under the CLIP module with the current
        // clipId.
        String corpType = occupation == 2 ? ActionLogger.ShareSource.CORP : ActionLogger.ShareSource.RESUME;
        new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, "", corpType, ActionLogger.ModuleName.CLIP, clipId, "c_j_search", "", "");
    }


    /**
     * Tracing starts before super.onCreate and the create-end hook runs after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    /**
     * Session start and end hooks wrap super.onStart.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment");
    }
}
