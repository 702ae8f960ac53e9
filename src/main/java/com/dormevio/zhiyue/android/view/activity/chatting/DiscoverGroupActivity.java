/*
 * Shows the groups of one discover type, taken from the launch intent, in a load-more list. The
 * type's DiscoverGroupManager comes from the application model, keyed by the type id as a string
 * plus its show type. If that manager already holds groups, they are shown at once and
 * setupLoadMore decides what the list footer offers. Otherwise an empty adapter is attached and
 * DiscoverGroupLoadTask fetches the first page, with a callback given the adapter, manager, type
 * and list. Results from a child screen started with requestCodeGroup update a group's visibility,
 * push and apply values in the manager. GroupAdapter turns GroupMeta items into rows.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManager;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.DiscoverGroupLoadTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class DiscoverGroupActivity extends ZhiyueSlideActivity {

    DiscoverGroupManager groupManager;
    /**
     * Public and static, and compared in onActivityResult. Whatever screen is started for a group
     * result must use this same value.
     */
    public static int requestCodeGroup = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.find_group);
        initSlide();

        final DiscoverType type = DiscoverIntentHelper.getDiscoverType(getIntent());

        findViewById(R.id.back).setOnClickListener(new DiscoverGroupBackClickListener(this));
        ((TextView) findViewById(R.id.title)).setText(type.getName());

        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.dt);
        // Under the pull-to-refresh library's manual-only mode the pull gesture is off, so
        // refreshes come only from code.
        listView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        listView.clearScrollListeners();
        // SWAP show types label the footer "换一批" (another batch); every other show type gets "下一批"
        // (next batch).
        listView.setLoadMoreText(getLoadMoreText(type.showType()));
        listView.setNoDataText(getActivity().getString(R.string.find_group_no_data));

        final ZhiyueApplication application = (ZhiyueApplication) getApplication();
        LayoutInflater inflater = getLayoutInflater();
        final ImageLoader imageLoader = application.getImageCache();
        final int imageSize =
                application.getDownloadManager().getDimensionPixelSize(R.dimen.chatting_task_item_img_size);

        // The id is turned into a string key with "" + id. The manager comes from the application
        // model rather than being built here, so it may already hold groups, which the next check
        // tests for.
        groupManager = application.getModel().getDiscoverGroupManagers().grab("" + type.getId(), type.showType());
        GroupMetas groupMetas = groupManager.getGroups();

        // All three checks are needed: the manager may have no GroupMetas, the GroupMetas may have
        // no item list, or the list may be empty. Any of these falls through to a fresh load.
        if (groupMetas != null && groupMetas.getItems() != null && groupMetas.getItems().size() > 0) {
            // 之前已加载过
            GroupAdapter groupAdapter = new GroupAdapter(getActivity(), inflater, imageLoader, groupMetas.getItems(),
                    imageSize);
            listView.setAdapter(groupAdapter);

            // 判断是否可加载更多
            setupLoadMore(listView, groupAdapter, groupManager, type);

        } else {
            // The adapter starts with a null list, and getCount reports 0 until the load callback
            // supplies groups.
            GroupAdapter groupAdapter = new GroupAdapter(getActivity(), inflater, imageLoader, null, imageSize);
            listView.setAdapter(groupAdapter);
            loadGroups(listView, groupAdapter, groupManager, type);
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The callback gets the same list, adapter, manager and type, so it has everything it needs to
     * fill the adapter and set up the footer when the task finishes.
     */
    final void loadGroups(final LoadMoreListView listView, final GroupAdapter groupAdapter,
                          final DiscoverGroupManager groupManager, final DiscoverType type) {
        new DiscoverGroupLoadTask(groupManager, type)
                .setCallback(new GroupLoadCallback(this, groupAdapter, groupManager, type, listView))
                .execute();
    }

    private String getLoadMoreText(DiscoverType.ShowType showType) {
        switch (showType) {
            case SWAP:
                return "换一批";
            default:
                return "下一批";
        }
    }

    /**
     * Picks one of three footer states from the manager. No groups at all gives the no-data text.
     * Groups with noMore() true give the no-more state. Otherwise the footer gets a click listener
     * built with the list, adapter, manager and type.
     */
    final void setupLoadMore(LoadMoreListView listView, GroupAdapter groupAdapter,
            DiscoverGroupManager groupManager, final DiscoverType type) {
        GroupMetas groupMetas = groupManager.getGroups();
        List<GroupMeta> items;
        // items is assigned inside the condition. For example, a null GroupMetas or an empty item
        // list both lead to setNoData, while 20 items go on to the noMore check.
        if (groupMetas == null || ((items = groupMetas.getItems()) == null || items.size() <= 0)) {
            listView.setNoData();
        } else {
            if (groupManager.noMore()) {
                listView.setNoMoreData();
            } else {
                listView.setMore(new CorporateHomeEditClickListener
                        (this, listView, groupAdapter, groupManager, type));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying this screen's request code and RESULT_OK are used. Anything else
        // just reaches the superclass.
        if (requestCode == requestCodeGroup && resultCode == Activity.RESULT_OK) {
            String sessionid = data.getStringExtra("groupid");
            boolean visiblechage = data.getBooleanExtra("visiblechange", false);
            // The update needs both a non-blank "groupid" and a true "visiblechange". Missing int
            // extras arrive as -1 and are passed on unchanged.
            if (StringUtils.isNotBlank(sessionid) && visiblechage) {
                int visible = data.getIntExtra("visible", -1);
                int apply = data.getIntExtra("apply", -1);
                int push = data.getIntExtra("push", -1);
                // The arguments go in the order visible, push, apply, which differs from the order
                // the extras were read.
                groupManager.updateVisible(sessionid, visible, push, apply);
            }
        }
    }

    /**
     * These lifecycle overrides only wrap the superclass calls with tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Holds a reference to the list it is given rather than a copy. groups may be null, in which
     * case getCount is 0.
     */
    static class GroupAdapter extends BaseAdapter {
        List<GroupMeta> groups;
        final LayoutInflater inflater;
        final ImageLoader imageLoader;
        final int imageSize;
        final Activity activity;

        GroupAdapter(Activity activity, LayoutInflater inflater,
                     ImageLoader imageLoader, List<GroupMeta> groups, int imageSize) {
            this.activity = activity;
            this.inflater = inflater;
            this.imageLoader = imageLoader;
            this.imageSize = imageSize;
            this.groups = groups;
        }

        /**
         * Swaps in a new list and calls notifyDataSetChanged so the list view redraws.
         */
        public void setGroups(List<GroupMeta> groups) {
            this.groups = groups;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return groups != null ? groups.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GroupMeta group = groups.get(position);

            View view;
            // A reused row has its bitmaps recycled before being rebound, so the old image is
            // released before the new group's image is displayed. A reused row's tag already holds
            // the holder that createView attached.
            if (convertView != null) {
                // 回收bitmap
                BitmapRecycler.recycle(convertView);
                view = convertView;
            } else {
                view = createView();
            }

            GroupViewHolder holder = (GroupViewHolder) view.getTag();
            bindView(holder, group);

            return view;
        }

        private void bindView(GroupViewHolder holder, final GroupMeta group) {
            holder.name.setText(group.getName());
            holder.desc.setText(group.getDesc());
            // With a blank image id, the avatar gets a fixed placeholder, so a reused row does not
            // show an empty avatar.
            if (StringUtils.isNotBlank(group.getImageId())) {
                imageLoader.displayImage(group.getImageId(), imageSize, imageSize, holder.avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.texture_dark);
            }

            // One listener, built with the adapter and the group, serves both the description area
            // and the avatar, so either one triggers the same action for that group.
            DismissOnTouchListener listener = new DismissOnTouchListener(this, group);
            holder.userDescView.setOnClickListener(listener);
            holder.avatar.setOnClickListener(listener);
        }

        private View createView() {
            // Inflates with no parent and stores the holder as the view's tag, which is where
            // getView reads it back from.
            View view = inflater.inflate(R.layout.find_group_item, null);
            GroupViewHolder holder = new GroupViewHolder(view);
            view.setTag(holder);
            return view;
        }

        /**
         * Caches the row's child views so rebinding a reused row does not repeat the findViewById
         * lookups.
         */
        private class GroupViewHolder {
            final View rootView;
            final ImageView avatar;
            final TextView name;
            final TextView desc;
            final View userDescView;

            private GroupViewHolder(View rootView) {
                this.rootView = rootView;
                avatar = (ImageView) rootView.findViewById(R.id.img);
                name = (TextView) rootView.findViewById(R.id.name);
                desc = (TextView) rootView.findViewById(R.id.text);
                userDescView = rootView.findViewById(R.id.user_desc);
            }
        }
    }
}
