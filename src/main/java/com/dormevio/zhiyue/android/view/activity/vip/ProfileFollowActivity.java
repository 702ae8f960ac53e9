/*
 * Lists the users a user follows or who follow that user. onCreate reads the user id and type
 * extras, sets the title and wires pull-to-refresh and item taps, then loads the first page.
 * load() runs the UserFollowManager query and its callback. The callback rebuilds both the users
 * list and the adapter's name strings from the returned list. If there is a next page, it arms the
 * list's load-more hook, which calls load(false) again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a user follows (type "0") or who follow the user (type "1"), 20 a page: pulled to
 * reload, the next page on scrolling; a tap opens that user's profile.
 */
public class ProfileFollowActivity extends FrameActivity {

    static final String EXTRA_USER_ID = "userId";
    static final String EXTRA_TYPE = "type";

    public static void start(Activity activity, String userId, String type) {
        Intent intent = new Intent(activity, ProfileFollowActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    ZhiyueModel zhiyueModel;
    String userId;
    String type;
    LoadMoreListView listView;
    /**
     * Kept in step with the adapter's strings: index i here is the user whose name is row i, which
     * is what the item click relies on.
     */
    final List<UserFollowMeta> users = new ArrayList<UserFollowMeta>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile_posts);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        // mine picks "我的" over "Ta的", and followers, true only for the FOLLOW_ME_ED type, picks
        // "粉丝" over "关注". For example, the signed-in user's own follower list gets "我的粉丝".
        boolean mine = StringUtils.equals(userId, zhiyueModel.getUserId());
        boolean followers = UserFollowManager.FOLLOW_ME_ED.equals(type);
        initHeader(true);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.header_title)).setText((mine ? "我的" : "Ta的") + (followers ? "粉丝" : "关注"));
        listView = (LoadMoreListView) findViewById(R.id.lv_opp_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts the list's header views. With one header, a tap at
                // position 1 gives index 0, the first user, and a tap on the header itself gives
                // -1, which the bounds check ignores.
                int index = position - listView.getRefreshableView().getHeaderViewsCount();
                if (index >= 0 && index < users.size()) {
                    UserFollowMeta user = users.get(index);
                    UserProfileNavigator.navigate(ProfileFollowActivity.this, user.getUserId(), user.getAvatar(),
                            user.getName(), false);
                }
            }
        });
        load(true);
    }

    /** The first page again (refresh), or the page after those shown. */
    final void load(final boolean refresh) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<UserFollowMetaList>() {
            @Override
            public UserFollowMetaList run() throws Exception {
                UserFollowManager manager = zhiyueModel.getUserFollowManager();
                // A refresh clears the manager's cached list for this type and user before asking
                // for the first page. The next-page branch instead loads more and returns the
                // manager's whole list for the pair.
                if (refresh) {
                    manager.clear(type, userId);
                    return manager.loadNew(type, userId, true);
                }
                manager.loadMore(type, userId);
                return manager.getMetas(type, userId);
            }
        }, new AsyncQueryTask.ActionCallback<UserFollowMetaList>() {
            @Override
            public void onBegin() {
                // Called before every load, refresh or next page, so the footer shows loading
                // until handle runs.
                listView.setLoadingMore();
            }

            @Override
            public void handle(Exception e, UserFollowMetaList result, int count) {
                // Called first so the pull indicator stops on failure as well as on success.
                listView.onRefreshComplete();
                if (e != null) {
                    ToastUtils.showToast(ProfileFollowActivity.this, R.string.load_fail);
                    return;
                }
                // Both lists are rebuilt from the returned list rather than appended to, so after
                // a next-page load the rows show exactly what the returned list holds.
                users.clear();
                adapter.clear();
                if (result != null && result.getItems() != null) {
                    for (UserFollowMeta user : result.getItems()) {
                        users.add(user);
                        adapter.add(user.getName());
                    }
                }
                adapter.notifyDataSetChanged();
                // The getLongNext check is reached only with at least one user, which means result
                // was non-null, so it cannot dereference null.
                if (users.isEmpty()) {
                    listView.setNoData();
                } else if (result.getLongNext() > 0) {
                    listView.setMore(new LoadMoreListView.LoadMoreCallback() {
                        @Override
                        public boolean canLoadMore() {
                            // No next page is started while a pull refresh is running. Returning
                            // false leaves the footer as it is, and the refresh's own result
                            // decides what comes next.
                            if (listView.isRefreshing()) {
                                return false;
                            }
                            load(false);
                            return true;
                        }
                    });
                } else {
                    listView.setNoMoreData();
                }
            }
        });
    }
}
