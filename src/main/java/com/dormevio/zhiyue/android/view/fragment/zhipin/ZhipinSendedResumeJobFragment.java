/*
 * Shows job or resume rows under a strip of tags used to filter them. The page_type argument picks
 * the mode: 1 builds tags from categories, any other value builds them from jobList, and the type
 * argument picks the header title. loadData starts a tag load and a row request through task and
 * callback classes; refreshTags turns the loaded tags into tagItems plus a parallel filtered list.
 * selectTag then stores the chosen position, and applyTagFilter shows only the loaded rows
 * matching that tag. The tag strip and the more panel always share one selected position.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.activity.zhipin.ZhipinMainActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.widget.WrapLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ZhipinSendedResumeJobFragment extends Fragment implements MixFeedItemViewFactory.ItemClickListener, MixFeedItemViewFactory.ItemCallback {

    ImageView headerFinishImage;
    TextView headerTitle;
    View headerLine;
    RelativeLayout headerLayout;
    /**
     * Set only when the host is a FrameActivityBase; otherwise it stays null.
     */
    FrameActivityBase activity;
    View statusBarView;
    LoadMoreListView listView;
    private ViewStub loadFailedStub;
    LoadFailedView loadFailedHelper;
    private View rootView;
    FrameLayout moreLayout;
    private RelativeLayout moreButton;

    HorizontalScrollNormalListTagView tagView;

    /**
     * 顶部状态栏高度
     */
    private int statusBarHeight;

    //标签数量大于4显示更多按钮
    private static final int MORE_BUTTON_TAG_SHOW_SIZE = 4;
    private RelativeLayout tabsLayout;



    ZhiyueModel zhiyueModel;

    private boolean loaded = false;
    /**
     * Replaced by the zhipin_clipId argument whenever arguments exist; getString gives null if
     * that key is missing.
     */
    String clipId = "";


    /**
     * Tags in strip order: position 0 is the all tag, and position p > 0 belongs to the entry at p
     * - 1 in filteredCategories or filteredJobs.
     */
    public ArrayList<HorizontalScrollNormalListTagView.TagItem> tagItems = new ArrayList<>();
    /**
     * Names in the same order as tagItems; they feed the more panel, so a panel index and a strip
     * position mean the same tag.
     */
    List<String> tagNames = new ArrayList<>();
    WrapLayout moreSelectWrap;
    FrameLayout moreSelectButton;
    /**
     * Sources for the tags in job mode and in category mode; refreshTags hides the tag row while
     * the one for the current mode is null or empty.
     */
    List<JobBvo> jobList;
    List<CategorieBvo> categories;
    /**
     * The categories or jobs that received a tag, in tag order, kept parallel to tagItems from
     * position 1 on.
     */
    List<CategorieBvo> filteredCategories = new ArrayList<>();
    List<JobBvo> filteredJobs = new ArrayList<>();
    ZhipinJobListAdapter jobAdapter;
    /**
     * Set by selectTag: 0 for the all tag, or when the category id is null or not a number.
     */
    long categoryId;
    long jobId;
    /**
     * String form of the chosen category id, "0" for the all tag.
     */
    String categoryFilter = "0";
    int pageType = 0; // 0 职位   1 分类
    String type = "0";// 2 沟通过的， 1 投递的   3 打过电话
    /**
     * Position in tagItems of the chosen tag; refreshTags passes it back to the strip so a rebuilt
     * strip keeps the choice, and applyTagFilter filters by it.
     */
    int selectedTagIndex = 0;
    /** Rows per page asked from the server. */
    static final int PAGE_SIZE = 20;
    /** Where the next page starts, as the server's offset; "0" for the first page. */
    String next = "0";
    /** Every row loaded so far, before the tag filter. */
    final List<MixFeedItemBvo> loadedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinSendedResumeJobFragment", container);
        // The inflated view is kept and reused when the fragment's view is created again.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_zhipin_sended_resume_job, container, false);
        }
        // A reused view may still be attached to its former container, and Android refuses to add
        // a view that already has a parent, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        statusBarHeight = DisplayUtils.getStatusBarHeight(getActivity());
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        if (getActivity() instanceof FrameActivityBase) {
            activity = ((FrameActivityBase) getActivity());
        }
        if(getArguments() != null){
            clipId = getArguments().getString("zhipin_clipId");
        }

        // With no arguments or no page_type key the page falls back to category mode (1),
        // overriding the field's initial 0; type is null when there are no arguments or no type
        // key.
        pageType = getArguments() != null ? getArguments().getInt("page_type",1) : 1;
        type = getArguments() != null ? getArguments().getString("type") : null;

        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinSendedResumeJobFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, because refreshTags, applyTagFilter and the list methods use
        // the views and adapter it sets.
        initView(view);
        loadData(true);

    }

    private void initView(View view) {


        View backView = view.findViewById(R.id.btn_back);
        backView.setVisibility(View.VISIBLE);
        // The back button is made visible here regardless of what the layout sets.
        backView.setOnClickListener(new BackClickListener(this));

        headerLine = view.findViewById(R.id.header_line);
        headerLayout = view.findViewById(R.id.header);
        headerFinishImage = view.findViewById(R.id.header_finish);
        headerTitle = view.findViewById(R.id.header_title);

        // Category mode picks the title by type: "2" for jobs communicated with, "3" for jobs
        // called, anything else, null included, for jobs applied to. Job mode shares one title for
        // "2" and "3" and uses another for the rest.
        if (pageType == 1){
            if ("2".equals(type)){
                headerTitle.setText("沟通过的职位");
            }else if ("3".equals(type)) {
                headerTitle.setText("打过电话的职位");
            } else {
                headerTitle.setText("已投递的职位");
            }
        } else {
            if ("2".equals(type)||"3".equals(type)){
                headerTitle.setText("沟通过的求职者");
            } else {
                headerTitle.setText("收到的简历");
            }
        }


        statusBarView = view.findViewById(R.id.v_state_bar);
        // With a zero or negative height the bar keeps the height from its layout.
        if (statusBarHeight > 0) {
            statusBarView.getLayoutParams().height = statusBarHeight;
        }

        loadFailedStub = view.findViewById(R.id.fzsrj_job_list_load_failed_stub);
        // The stub stays uninflated until LoadFailedView needs it; retrying goes through
        // LoadFailedRetryListener, which acts on this fragment.
        loadFailedHelper = new LoadFailedView(loadFailedStub, new LoadFailedRetryListener(this));
        tabsLayout = view.findViewById(R.id.fzsrj_ll_tabs);
        tagView = view.findViewById(R.id.fzsrj_nltv_tag_multi);

        moreLayout = view.findViewById(R.id.fzsrj_fl_more);
        moreButton = view.findViewById(R.id.fzsrj_rl_more_btn);
        moreSelectButton = view.findViewById(R.id.fzsrj_fl_more_select_btn);
        moreSelectWrap = view.findViewById(R.id.fzsrj_more_select_wrap);
        // The panel starts on the first tag, matching selectedTagIndex 0.
        moreSelectWrap.setSelectIndex(0);

        listView = view.findViewById(R.id.fzsrj_job_list);
        // The adapter starts empty; rows arrive later through setData.
        jobAdapter = new ZhipinJobListAdapter(getActivity(), new ArrayList<>());
        // Rows report clicks and actions to this page, which leaves them to the rows' own links.
        jobAdapter.setCallbacks(this, this);
        listView.setAdapter(jobAdapter);
        // Pull to refresh and load more are wired to helper classes that call back into this
        // fragment.
        listView.setOnRefreshListener(new ZhipinRefreshListener(this));
        listView.setMore(new ZhipinLoadMoreTrigger(this));


        // Inside ZhipinMainActivity the status bar and header use the blue gradient, with a white
        // title and back icon.
        if(getActivity() instanceof ZhipinMainActivity){
            statusBarView.setBackgroundResource(R.drawable.shape_gradient_bg_blue);
            headerLayout.setBackgroundResource(R.drawable.shape_gradient_bg_blue);
            headerTitle.setTextColor(Color.parseColor("#FFFFFF"));
            headerFinishImage.setImageResource(R.drawable.back_white);
        }
    }

    /**
     * Rebuilds the tag strip and the more panel from categories in category mode or from jobList
     * in job mode. With no data for the current mode the tag row is hidden and the header line
     * shown instead; otherwise the line is hidden and the row shown.
     */
    final void refreshTags() {
        if (pageType == 1){
            if (categories == null || categories.size() == 0) {
                tabsLayout.setVisibility(View.GONE);
                headerLine.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (jobList== null || jobList.size() == 0){
                tabsLayout.setVisibility(View.GONE);
                headerLine.setVisibility(View.VISIBLE);
                return;
            }
        }
        headerLine.setVisibility(View.GONE);


        // tagItems, tagNames and the mode's filtered list are rebuilt together so their positions
        // stay parallel.
        tagItems.clear();
        tagNames.clear();

        int index2 = 0;
        // status numbers the tags actually added, starting at 1
        int status = 1;
        // The all tag is always first, at position 0 with index 0.
        tagItems.add(new HorizontalScrollNormalListTagView.TagItem(index2, "全部"));
        tagNames.add("全部");
        if (pageType == 1){
            filteredCategories.clear();
            for (int i = 0; i < categories.size(); i++) {
                // A tag's index is its source position plus one, so after a skipped entry the
                // index can run ahead of the tag's position; selectTag and applyTagFilter use
                // positions in tagItems, not this index.
                HorizontalScrollNormalListTagView.TagItem tag = new HorizontalScrollNormalListTagView.TagItem(i + 1, categories.get(i).getName());
                tag.setValue("" + categories.get(i).getCategoryId());
                // An entry whose tag tagItems already contains, by TagItem's equals, gets no tag
                // and stays out of filteredCategories; e.g. categories A, B, C with C's tag equal
                // to A's give tagItems [all, A, B] and filteredCategories [A, B].
                if (!tagItems.contains(tag)) {
                    tag.setStatus(status);
                    tagItems.add(tag);
                    tagNames.add(categories.get(i).getName());
                    filteredCategories.add(categories.get(i));
                    status++;
                }
            }
        } else {
            filteredJobs.clear();
            for (int i = 0; i < jobList.size(); i++) {
                // In job mode the tag text is the job's category name, while its value is the job
                // id.
                HorizontalScrollNormalListTagView.TagItem tag = new HorizontalScrollNormalListTagView.TagItem(i + 1, jobList.get(i).getCategoryName());
                tag.setValue("" + jobList.get(i).getJobId());
                if (!tagItems.contains(tag)) {
                    tag.setStatus(status);
                    tagItems.add(tag);
                    tagNames.add(jobList.get(i).getCategoryName());
                    filteredJobs.add(jobList.get(i));
                    status++;
                }
            }
        }

        tabsLayout.setVisibility(View.VISIBLE);
        tagView.setTextSize(15);
        tagView.setHeight(DisplayUtils.dpToPx(getActivity(), 40.0F));
        tagView.setMarginWidth(0); //标签view间间隔
        tagView.setShowScrollHaveMore(false);
        // No ZhipinTagSelectCallback is attached while setItems applies the items and the kept
        // selection; a fresh one is attached afterwards.
        tagView.setCallback(null);
        tagView.setItems(tagItems, selectedTagIndex);
        tagView.setCallback(new ZhipinTagSelectCallback(this));


        //标签数大于4个显示‘更多’按钮
        if (tagNames != null && tagNames.size() > MORE_BUTTON_TAG_SHOW_SIZE) {
            //限制全部标签显示区域的宽度，防止挡住更多按钮
            moreLayout.setVisibility(View.VISIBLE);
            // The more button appears when there are more than MORE_BUTTON_TAG_SHOW_SIZE names,
            // the all tag included; e.g. four categories give five names and show it, while three
            // give four and hide it.
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new ZhipinMoreButtonClickListener(this));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
            lp.setMargins(DisplayUtils.dpToPx(getActivity(), 12.0F), 0, DisplayUtils.dpToPx(getActivity(), 60.0F), 0);
        } else {
            //隐藏更多按钮
            moreButton.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
            // Without the button the strip spans the full width with no margins.
            lp.setMargins(0, 0, 0, 0);
        }

        // The panel's listener is detached while setData fills it and reattached afterwards, as
        // with the tag strip.
        moreSelectWrap.setMarkClickListener(null);
        moreSelectWrap.setData(tagNames, getActivity(), 12, 10, 4, 10, 4, 10, 16, 10, 16);
        moreSelectWrap.setMarkClickListener(new ZhipinMarkClickListener(this));


    }

    @Override
    public void onItemClick(MixFeedItemBvo itemBvo, int itemType, View view, MixFeedClickMeta metaData) {

    }

    @Override
    public void onItemAction(MixFeedItemBvo itemBvo) {

    }

    /*****
     * 加载全部数据 包括职位
     *
     */
    final void loadData(boolean showLoading) {
        // Category mode loads categories and job mode loads jobs; in both modes the row request
        // follows, and only the row request receives showLoading.
        if (pageType == 1){
            loadCategories();
        } else {
             //加载职位
            loadJobs();
        }
        requestJobs(showLoading);
    }

    /**
     * Each call builds a new task and callback, both given showLoading.
     */
    final void requestJobs(boolean showLoading) {
        (new ZhipinDataLoadTask(this, showLoading)).setCallback(new ZhipinDataLoadCallback(this, showLoading)).execute();
    }

    private void loadCategories() {
        (new ZhipinCategoryLoadTask(this)).setCallback(new ZhipinCategoryLoadCallback(this)).execute();
    }
    private void loadJobs() {
        (new ZhipinJobLoadTask(this)).setCallback(new ZhipinJobLoadCallback(this)).execute();
    }


    /**
     * A tag was chosen (in the strip or in the "more" panel): both show it, the panel closes and
     * the rows loaded so far are filtered by it.
     */
    final void selectTag(int index) {
        // An index outside tagItems, such as -1, falls back to 0, the all tag.
        if (index < 0 || index >= tagItems.size()) {
            index = 0;
        }
        selectedTagIndex = index;
        if (pageType == 1) {
            // Position p maps to filteredCategories at p - 1; position 0, or a position past that
            // list, leaves category null, which means all and sets categoryFilter to "0".
            CategorieBvo category = index > 0 && index - 1 < filteredCategories.size() ? filteredCategories.get(index - 1) : null;
            categoryFilter = category == null ? "0" : category.getCategoryId();
            try {
                // A category id that is null or not a number makes parseLong throw, so categoryId
                // becomes 0 while categoryFilter keeps the raw id.
                categoryId = category == null ? 0 : Long.parseLong(category.getCategoryId());
            } catch (NumberFormatException e) {
                categoryId = 0;
            }
        } else {
            JobBvo job = index > 0 && index - 1 < filteredJobs.size() ? filteredJobs.get(index - 1) : null;
            // Job mode sets only jobId, with 0 for all; categoryId and categoryFilter keep their
            // earlier values.
            jobId = job == null ? 0 : job.getJobId();
        }
        // Both the strip and the panel are moved to the same index so they show the same choice.
        if (tagView != null) {
            tagView.setSelect(index);
        }
        if (moreSelectWrap != null) {
            moreSelectWrap.setSelectIndex(index);
        }
        // Choosing a tag always closes the more panel before the rows are filtered.
        setMorePanelVisible(false);
        applyTagFilter();
    }

    /**
     * Shows the loaded rows that match the chosen tag: in category mode the jobs of that
     * category, in job mode the resumes sent to that job; the first tag shows all.
     */
    final void applyTagFilter() {
        // Filters the rows already in loadedItems without a new request; the result replaces the
        // adapter's data.
        List<MixFeedItemBvo> shown = new ArrayList<>();
        // The chosen tag is resolved again from selectedTagIndex, so at most one of category and
        // job is non-null, and both are null for the all tag, which keeps every row.
        CategorieBvo category = pageType == 1 && selectedTagIndex > 0 && selectedTagIndex - 1 < filteredCategories.size()
                ? filteredCategories.get(selectedTagIndex - 1) : null;
        JobBvo job = pageType != 1 && selectedTagIndex > 0 && selectedTagIndex - 1 < filteredJobs.size()
                ? filteredJobs.get(selectedTagIndex - 1) : null;
        for (MixFeedItemBvo item : loadedItems) {
            // Category mode matches by name: a row passes only when its job's category name equals
            // the chosen category's name, so rows without a job are dropped.
            if (category != null) {
                if (item.getJob() == null || category.getName() == null
                        || !category.getName().equals(item.getJob().getCategoryName())) {
                    continue;
                }
            } else if (job != null) {
                // Job mode keeps a resume whose target job has the chosen job's id or a title
                // StringUtils.equals accepts; e.g. with job 7 chosen, a resume sent to job 7
                // passes, and so does one sent to job 9 with the same title.
                JobBvo sentTo = item.getResume() == null ? null : item.getResume().getJob();
                if (sentTo == null || !(sentTo.getJobId() == job.getJobId() || StringUtils.equals(sentTo.getTitle(), job.getTitle()))) {
                    continue;
                }
            }
            shown.add(item);
        }
        jobAdapter.setData(shown);
        // An empty result also puts up the no-data message.
        if (shown.isEmpty()) {
            showNoData("暂无内容");
        }
    }

    /**
     * Opens or closes the panel with every tag.
     */
    final void setMorePanelVisible(boolean visible) {
        // Before initView binds the panel this call does nothing.
        if (moreSelectButton != null) {
            moreSelectButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    final boolean isMorePanelVisible() {
        // False while the panel is not yet bound.
        return moreSelectButton != null && moreSelectButton.getVisibility() == View.VISIBLE;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Turning load more off marks the list as having no more data only when the adapter holds
        // rows, so an empty list is left as it is; turning it on installs a new
        // ZhipinLoadMoreListener on each call.
        if (!enabled) {
            if (jobAdapter != null && jobAdapter.getCount() > 0) {
                listView.setNoMoreData();
            }
        } else {
            listView.setMore(new ZhipinLoadMoreListener(this));
        }
    }

    final void finishRefresh() {
        completeRefreshIfActive();
    }

    final void completeRefreshIfActive() {
        // onRefreshComplete is called only while a pull refresh is running, so it is harmless to
        // call this after any load.
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    final boolean hasMoreData() {
        return listView.isLoading();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    public void showNoData(String text) {
        // The text is set first so the no-data state shows the new message.
        listView.setNoDataText(text);
        listView.setNoData();
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinSendedResumeJobFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinSendedResumeJobFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinSendedResumeJobFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinSendedResumeJobFragment");
    }

}
