/*
 * Builds the job seeker's list header: a strip of hot job tags, plus tab and tag views filled by
 * fillTabs, with an add button. initView must run first to inflate the layout and find the views;
 * bind then fills them from the home data and keeps that data for later clicks. Picking a hot tag
 * goes through HeaderSortListener, which opens the hot job screen and calls trackHotJobClick. The
 * add button checks login and resume state, then opens the category picker preloaded with the
 * resume's categories.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinJobResumeFragment;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.HorizontalSortView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 求职者职聘首页列表头部：热门职位标签
 */
@NBSInstrumented
public class ZhipinJobListHeaderView extends ZhipinMainListHeaderBase implements View.OnClickListener {


    ImageView addTabButton;//添加栏目按钮
    List<HorizontalSortView.SortItem> sortItems;
    TextView sortTitle;
    LinearLayout sortContainer;
    HorizontalSortView sortView;
    /**
     * Last data passed to bind; the add button reads the resume categories from it, and it stays
     * null until a non-null bind.
     */
    HomeBvo homeBvo;

    /**
     * Reused across clicks and cleared each time, so it only ever holds the categories of the
     * latest resume.
     */
    private List<CategoryItemBean> selectedCategories;

    public ZhipinJobListHeaderView(Activity activity, String clipId, ZhipinJobResumeFragment jobResumeFragment) {
        super(activity,clipId,jobResumeFragment);
    }

    @Override
    public void initView() {
        headerView = activity.getLayoutInflater().inflate(R.layout.layout_zhipin_job_list_header, null);
        sortContainer = (LinearLayout) headerView.findViewById(R.id.zjlh_hsv_sort_container);
        sortTitle = (TextView) headerView.findViewById(R.id.zjlh_tv_sort_title);
        sortView = (HorizontalSortView) headerView.findViewById(R.id.zjlh_hsv_sort);
        tabsContainer = (ViewGroup) headerView.findViewById(R.id.zmlhb_ll_tabs);
        tagView = (HorizontalScrollNormalListTagView) headerView.findViewById(R.id.zmlhb_nltv_multi);
        tagView.setMarginWidth(DisplayUtils.dp2px(activity, 42));

        addTabButton = (ImageView) headerView.findViewById(R.id.zmlhb_iv_tabs_add);
        addTabButton.setOnClickListener(this);

    }

    @Override
    public void bind(HomeBvo bvo) {

        // A null bvo leaves the header as it was, including the previously kept homeBvo.
        if (bvo == null) {
            return;
        }

        this.homeBvo = bvo;
        bindSortTags(bvo.getTagInfos());

        tagView.setDivideWidth(false);
        fillTabs(bvo);

        // Occupation is read again from the current user on each bind, so it follows an account
        // change.
        occupation = zhiyueModel.getUser().getOccupation();
    }

    private void bindSortTags(ClipTagFilterMeta meta) {

        // A missing meta, missing children or an empty child list hides the whole hot job section.
        if (meta == null || meta.getChildren() == null || meta.getChildren().size() == 0) {
            sortContainer.setVisibility(View.GONE);
        } else {

            sortContainer.setVisibility(View.VISIBLE);

            if (StringUtils.isNotBlank(meta.getName())) {
                sortTitle.setText(meta.getName());
            } else {
                sortTitle.setText("热门职位");
            }


            // Each child becomes one sort item whose index is its position: 0 for the first child,
            // 1 for the next, and so on. Each bind builds a new list that replaces the old one.
            int index = 0;
            sortItems = new ArrayList<>();


            for (ClipTagFilterMeta sortTag : meta.getChildren()) {

                HorizontalSortView.SortItem item = new HorizontalSortView.SortItem();

                item.setIndex(index);
                item.setId(sortTag.getTagId());
                item.setName(sortTag.getName());
                item.setImage(sortTag.getIcon());

                sortItems.add(item);
                index++;
            }

            sortView.setItems(sortItems);
            // A new listener is attached on every bind; it calls back into this view for the
            // activity and for logging.
            sortView.setItemListerner(new HeaderSortListener(this));
        }

    }

    @Override
    public void onClick(View v) {
        // Each return path calls onClickEventExit, so every enter is matched by exactly one exit.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        if (v.getId() == R.id.zmlhb_iv_tabs_add) {

            // Anonymous users are sent to login with request code 10091 instead of to the picker.
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.startForResult(activity, 10091);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // A resume value below 1 counts as no resume, so the user gets a prompt to complete
            // it.
            if (zhiyueModel.getUser().getResume() < 1) {
                CuttDialog.showResumeTip(activity, "完善简历后，可查看更多火热职位。");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (selectedCategories == null) {
                selectedCategories = new ArrayList<>();
            }
            selectedCategories.clear();

            // With no home data, no resume or no categories, the picker opens with an empty
            // selection.
            if (homeBvo != null && homeBvo.getResume() != null && homeBvo.getResume().getCategories() != null) {
                for (int i = 0; i < homeBvo.getResume().getCategories().size(); i++) {
                    CategorieBvo categorie = homeBvo.getResume().getCategories().get(i);

                    CategoryItemBean item = new CategoryItemBean();
                    // The category id is turned into its string form, so an id of 12 is passed as
                    // "12".
                    item.setCategoryId(categorie.getCategoryId() + "");
                    item.setName(categorie.getName());

                    selectedCategories.add(item);
                }
            }

            Intent intent = new Intent(this.jobResumeFragment.getContext(), JobListSelectActivity.class);
            intent.putExtra("request_select_type", 3);
            intent.putExtra("request_selecteds", (Serializable) selectedCategories);
            // Starting from the fragment rather than the activity routes the 10993 result to that
            // fragment's onActivityResult.
            jobResumeFragment.startActivityForResult(intent, 10993);

        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 日志:点击热门职位标签
     * new c_j_hotJob event_sourceType, share_source, click_module_name, menu_name click_name, event_entryPage
     */
    final void trackHotJobClick(String id, String name) {

        // Logs a c_j_hotJob click with the tag id in the menu-name slot, the tag name as the click
        // name and an empty entry page, under the new-job source and the resume share source.
        ActionLogger actionLogger = new ActionLogger();
        String eventSourceType = ActionLogger.SourceType.NEW_JOB;
        String shareSource = ActionLogger.ShareSource.RESUME;
        String clickModuleName = ActionLogger.ModuleName.HOT_CATEGORY;
        String menuName = id;
        String name1 = name;
        String eventEntryPage = "";

        actionLogger.logClick(eventSourceType, eventEntryPage, shareSource, clickModuleName, menuName, "c_j_hotJob", "", name1);

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

}
