package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.CuttConversationListFragment;
import com.dormevio.zhiyue.android.view.activity.article.topic.HorizontalScrollNormalListTagView;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The recruitment tab's messages: the user's private chats that belong to recruitment, filtered
 * by the step of the application (all, or one step the server knows by its code) and, for a user
 * who posted several open jobs, by one of those jobs.
 * <p>
 * Which chats belong to recruitment is learnt in two rounds: all conversations are read page by
 * page from the IM client (their target ids gather in {@link #targetListCache}), then the server
 * says which of those ids are recruitment groups ({@link #zhipinGroupList}). With no filter set
 * those are shown; with a step or a job chosen the server lists the matching ids
 * ({@link #mpList}) and only those are shown.
 */
public class ZhipinMessageFragment extends Fragment {
    private static final String TAG = "ZhipinMessageFragment";

    /** Conversations read from the IM client per page. */
    static final int CONVERSATION_PAGE_SIZE = 50;

    /** The step tabs: label and the server's step code; code "0" is no step filter. */
    static final String[][] STEPS = {
            {"全部", "0"}, {"新招呼", "1"}, {"沟通中", "2"}, {"约面试", "3"}, {"不合适", "4"}};

    ZhiyueModel zhiyueModel;

    /** The step filter, as the server's step code; "0" for all steps. */
    String step = "0";
    int selectedStepIndex = 0;
    /** The job filter, as the job's id; "0" (or blank) for all jobs. */
    String selectedJobId = "0";

    /** Target ids of every conversation the IM client returned, gathered page by page. */
    final List<String> targetListCache = new ArrayList<String>();
    /** Sent time of the last conversation read, where the next page starts. */
    long timeStampConversationListByPage = 0;
    /** The number of conversations the list showed last time it changed. */
    int conversationListSize = 0;

    /** Target ids the server marked as recruitment groups. */
    final List<String> zhipinGroupList = new ArrayList<String>();
    /** The ids shown with no filter: the recruitment groups. */
    final List<String> defaultTargetIds = zhipinGroupList;
    /** Target ids the server matched to the current step and job filter. */
    final List<String> mpList = new ArrayList<String>();
    /** The ids shown while a filter is set. */
    final List<String> matchedTargetIds = mpList;
    /** The filter sent with the match request: the step code, then the job id. */
    String mpPageIndex = "0";
    String mpPageSize = "0";

    /** The user's open jobs, led by an "all" entry; the job filter offers them. */
    final List<JobBvo> jobFilterList = new ArrayList<JobBvo>();
    final List<JobBvo> userJobs = jobFilterList;

    Uri uri;
    CuttConversationListFragment conversationFragment;
    View rootView;
    View filterLayout;
    View jobFilterView;
    StepTagView stepTagView;
    JobListAdapter jobListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        rootView = inflater.inflate(R.layout.fragment_zhipin_message, container, false);

        rootView.findViewById(R.id.fzmsg_iv_close).setOnClickListener(new ZhipinMessageCloseListener(this));

        jobFilterView = rootView.findViewById(R.id.fzm_ll_filtrate);
        jobFilterView.setOnClickListener(new FilterToggleClickListener(this));
        filterLayout = rootView.findViewById(R.id.fzmsg_ll_filter);
        rootView.findViewById(R.id.fzmsg_v_filter_mask).setOnClickListener(new HideFilterClickListener(this));

        jobListAdapter = new JobListAdapter(getActivity());
        jobListAdapter.setOnJobSelectedListener(new JobItemSelectListener(this));
        ((ListView) rootView.findViewById(R.id.fzmsg_lv_jobs)).setAdapter(jobListAdapter);

        stepTagView = new StepTagView(getActivity());
        ((FrameLayout) rootView.findViewById(R.id.fzmsg_fl_steps)).addView(stepTagView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stepTagView.setSteps(STEPS, selectedStepIndex);
        stepTagView.setCallback(new TagSelectListener(this));

        uri = buildConversationListUri(getActivity());
        conversationFragment = new CuttConversationListFragment();
        conversationFragment.setUri(uri);
        conversationFragment.setShouldFilterListener(new ConversationFilterListener(this));
        conversationFragment.setNotifyListener(new ConversationListChangeListener(this));
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fzmsg_fl_conversations, conversationFragment).commitAllowingStateLoss();

        loadUserJobs();
        loadHome();
        reloadConversations();
        return rootView;
    }

    /**
     * The IM list of private conversations, as the IM SDK's conversation list uri.
     */
    static Uri buildConversationListUri(Context context) {
        return Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build();
    }

    /**
     * Reads all conversations again from the first page; the recruitment groups are asked for
     * once the last page is in.
     */
    final void reloadConversations() {
        targetListCache.clear();
        timeStampConversationListByPage = 0;
        getConversationListByPage();
    }

    /**
     * Reads the next page of conversations, starting after the last one read.
     */
    final void getConversationListByPage() {
        RongIMClient.getInstance().getConversationListByPage(new ConversationListCallback(this),
                timeStampConversationListByPage, CONVERSATION_PAGE_SIZE, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Asks which of these target ids (";"-separated) are recruitment groups.
     */
    final void loadZhipinMpGroups(String targetIds) {
        new ZhipinMpGroupsTask(this, targetIds).setCallback(new ZhipinMpGroupsCallback(this)).execute();
    }

    /**
     * The user's jobs for the job filter; the filter shows only for more than one open job.
     */
    final void loadUserJobs() {
        new UserJobQueryTask(this).setCallback(new ZhipinJobListCallback(this)).execute();
    }

    /**
     * The recruitment home, for the user search page.
     */
    private void loadHome() {
        new AsyncQueryTask<CommonResponseWrapper<HomeBvo>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                try {
                    result.result = zhiyueModel.zhipinHome("");
                } catch (Exception e) {
                    result.e = e;
                    Logger.e(TAG, "loadHome error ", e);
                }
            }
        }.setCallback(new AsyncQueryTask.ActionCallback<CommonResponseWrapper<HomeBvo>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, CommonResponseWrapper<HomeBvo> result, int count) {
                if (e == null && result != null && result.getData() != null && isAdded()) {
                    bindSearch(result.getData());
                }
            }
        }).execute();
    }

    final void bindSearch(HomeBvo home) {
        TextView search = (TextView) rootView.findViewById(R.id.fzmsg_tv_search);
        if (home == null || StringUtils.isBlank(home.getUserSearchURL())) {
            search.setVisibility(View.GONE);
            return;
        }
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new SearchUrlClickListener(this, home));
    }

    /**
     * The step or the job changed: with no filter the recruitment groups show at once, otherwise
     * the server is asked which conversations match.
     */
    final void applyFilter() {
        jobListAdapter.setSelectedJobId(selectedJobId);
        if (!isFiltered()) {
            mpList.clear();
            if (conversationFragment != null) {
                conversationFragment.refreshConversationList(uri);
            }
            return;
        }
        mpPageIndex = step;
        mpPageSize = StringUtils.isBlank(selectedJobId) ? "0" : selectedJobId;
        new ZhipinMpListTask(this).setCallback(new ZhipinMpListCallback(this)).execute();
    }

    final boolean isFiltered() {
        return !"0".equals(step) || !(StringUtils.isBlank(selectedJobId) || "0".equals(selectedJobId));
    }

    /**
     * A conversation came or went: the list of recruitment groups is read again.
     */
    final void onConversationCountChanged() {
        reloadConversations();
    }

    final void onUserSearchClick() {
        Logger.d(TAG, "user search opened");
    }

    /**
     * Records how (by hand or by default) a step filter was chosen.
     */
    final void logStepFilter(String how, Integer stepCode) {
        Logger.d(TAG, "step filter " + how + " " + stepCode);
    }

    /**
     * Shows or hides the job list over the conversations.
     */
    final void setFilterVisibility(int visibility) {
        if (filterLayout != null) {
            filterLayout.setVisibility(visibility);
        }
    }

    /**
     * Shows or hides the job filter, closing its list when hidden.
     */
    final void setJobFilterVisibility(int visibility) {
        if (jobFilterView != null) {
            jobFilterView.setVisibility(visibility);
        }
        if (visibility != View.VISIBLE) {
            setFilterVisibility(View.GONE);
        }
    }

    /**
     * The step tabs; each tab's value is the step's server code.
     */
    public static class StepTagView extends NormalListTagView {
        private final List<HorizontalScrollNormalListTagView.TagItem> steps =
                new ArrayList<HorizontalScrollNormalListTagView.TagItem>();

        public StepTagView(Context context) {
            super(context);
        }

        public StepTagView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setSteps(String[][] labelsAndCodes, int selectedIndex) {
            steps.clear();
            for (int i = 0; i < labelsAndCodes.length; i++) {
                steps.add(new HorizontalScrollNormalListTagView.TagItem(i, labelsAndCodes[i][0], labelsAndCodes[i][1]));
            }
            setData(steps, selectedIndex);
        }

        /**
         * The server code of the step at this tab; "0" (all) outside the tabs.
         */
        public String getStep(int index) {
            if (index < 0 || index >= steps.size()) {
                return "0";
            }
            return steps.get(index).getValue();
        }
    }

    /**
     * The job filter's list: "all" and the user's open jobs, the chosen one highlighted.
     */
    public static class JobListAdapter extends BaseAdapter {
        public interface OnJobSelectedListener {
            void onJobSelected(View v, JobBvo vo);
        }

        final Context context;
        final List<JobBvo> jobs = new ArrayList<JobBvo>();
        long selectedJobId = 0;
        OnJobSelectedListener onJobSelectedListener;

        public JobListAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<JobBvo> list) {
            if (list != jobs) {
                jobs.clear();
                if (list != null) {
                    jobs.addAll(list);
                }
            }
            notifyDataSetChanged();
        }

        public void setOnJobSelectedListener(OnJobSelectedListener listener) {
            this.onJobSelectedListener = listener;
        }

        void setSelectedJobId(String jobId) {
            long id = 0;
            try {
                id = StringUtils.isBlank(jobId) ? 0 : Long.parseLong(jobId);
            } catch (NumberFormatException e) {
                id = 0;
            }
            this.selectedJobId = id;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return jobs.size();
        }

        @Override
        public JobBvo getItem(int position) {
            return jobs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return jobs.get(position).getJobId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            JobBvo job = getItem(position);
            text.setText(job.getTitle());
            text.setTextColor(job.getJobId() == selectedJobId ? Color.parseColor("#2F8CFF") : Color.parseColor("#333333"));
            text.setOnClickListener(new JobItemClickListener(this, job));
            return text;
        }
    }
}
