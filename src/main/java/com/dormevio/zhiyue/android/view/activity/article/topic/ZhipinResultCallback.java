/*
 * Runs the topic list page of the navigation and of TopicMainActivity. load finds the topic_list
 * view under the page's root, sets up its adapter, tap and load-more handlers once, and starts the
 * first fetch unless one has already succeeded. Each LoadTask asks the app model's
 * loadTopicListData for a page of topics from the app's type-37 column, appends their titles and
 * keeps the next cursor. refresh starts again from the first page, and a tapped topic opens the
 * app column whose id it carries.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics page of the fixed navigation: the topics of the app's topic column (type 37), page
 * by page. Tapping a topic opens its column.
 */
public class ZhipinResultCallback extends ActivityPageBase {
    /**
     * Kept as given; TopicMainActivity passes true.
     */
    final boolean standalone;
    private LoadMoreListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Parallel to the adapter's titles, so a row position gives its topic.
     */
    private final List<TopicListBean> topics = new ArrayList<TopicListBean>();
    /**
     * Page cursor: "" for the first page, "-1" after the last.
     */
    private String next = "";
    private boolean loading;
    /**
     * Set only after a successful fetch, so a failed first load is tried again on the next load
     * call.
     */
    private boolean loaded;

    public ZhipinResultCallback(Activity activity, View rootView, boolean standalone) {
        super(activity, rootView);
        this.standalone = standalone;
    }

    /**
     * The topic list, e.g. to scroll it above the keyboard.
     */
    public LoadMoreListView getZhipinResult() {
        return listView;
    }

    @Override
    public boolean load(Bundle savedInstanceState, Object extra) {
        super.load(savedInstanceState, extra);
        // Views and handlers are set up only on the first call; later calls fetch only if nothing
        // has loaded yet.
        if (listView == null) {
            listView = (LoadMoreListView) findViewById(R.id.topic_list);
            if (listView == null) {
                // Without a topic_list view the page cannot run; TopicMainActivity finishes when
                // it gets this false.
                return false;
            }
            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
            listView.setAdapter(adapter);
            listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Header rows are subtracted so the index lines up with topics; out-of-range
                    // taps are ignored.
                    int index = position - ((ListView) parent).getHeaderViewsCount();
                    if (index >= 0 && index < topics.size()) {
                        openTopic(topics.get(index));
                    }
                }
            });
            listView.setMore(new LoadMoreListView.LoadMoreCallback() {
                @Override
                public boolean canLoadMore() {
                    // No second fetch while one runs, and none after the last page.
                    if (loading || "-1".equals(next)) {
                        return false;
                    }
                    new LoadTask(false).execute();
                    return true;
                }
            });
        }
        if (!loaded) {
            new LoadTask(true).execute();
        }
        return true;
    }

    @Override
    public void refresh() {
        // Starts over from the first page; existing rows stay until the new page arrives and
        // replaces them.
        new LoadTask(true).execute();
    }

    private void openTopic(TopicListBean topic) {
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        // The topic's clip id is looked up among the app's clips. If the clips or that clip are
        // missing, the tap does nothing.
        ClipMeta clip = clips == null ? null : clips.getClip(topic.getClipId());
        if (clip != null) {
            new ClipNavigator(getActivity(), new NavigationActivityHelper(getActivity())).openClip(clip, true);
        }
    }

    /**
     * Returns the id of the first type-37 column, searching the fixed clips before the more clips,
     * or "" when the app has none. For example, fixed clips of types 1 and 37 give the second
     * one's id without looking at the more list.
     */
    private String topicClipId() {
        ClipMetaList clips = ZhiyueApplication.getInstance().getModel().getAppClips();
        if (clips != null) {
            for (ClipMeta clip : clips.getFixClip()) {
                if (clip.getType() == 37) {
                    return clip.getId();
                }
            }
            for (ClipMeta clip : clips.getMoreClip()) {
                if (clip.getType() == 37) {
                    return clip.getId();
                }
            }
        }
        return "";
    }

    class LoadTask extends AsyncTask<Void, Void, TopicListBeans> {
        final boolean first;

        LoadTask(boolean first) {
            this.first = first;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the fetch, so the loading flag and the reset cursor
            // are in place before doInBackground reads next.
            loading = true;
            if (first) {
                next = "";
            }
        }

        @Override
        protected TopicListBeans doInBackground(Void... params) {
            try {
                // topicClipId runs on the background thread along with the rest of the fetch.
                return ZhiyueApplication.getInstance().getModel().loadTopicListData(topicClipId(), next, "");
            } catch (Exception e) {
                Logger.e("ZhipinResultCallback", "load topics error", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(TopicListBeans result) {
            loading = false;
            if (result == null) {
                // A failure keeps any rows already shown; only an empty list shows the no-data
                // state.
                if (topics.isEmpty()) {
                    listView.setNoData();
                }
                return;
            }
            loaded = true;
            if (first) {
                topics.clear();
                adapter.clear();
            }
            if (result.getItems() != null) {
                for (TopicListBean topic : result.getItems()) {
                    topics.add(topic);
                    adapter.add(topic.getTitle());
                }
            }
            adapter.notifyDataSetChanged();
            // A blank next cursor becomes "-1", which stops canLoadMore from fetching again.
            next = StringUtils.isBlank(result.getNext()) ? "-1" : result.getNext();
            if (topics.isEmpty()) {
                listView.setNoData();
            } else if ("-1".equals(next)) {
                listView.setNoMoreData();
            }
        }
    }
}
