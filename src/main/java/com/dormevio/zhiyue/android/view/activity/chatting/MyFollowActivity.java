/*
 * Shows, by name, the users that a given user follows, and opens a profile on tap. start passes
 * the user id as an extra. onCreate sets up the list and its empty view and runs LoadTask, which
 * queries the follow manager off the main thread. In onPostExecute it refills the follows list and
 * the adapter's names in the same order, so a tapped position maps to its user.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a user follows; a tap opens that user's profile.
 */
public class MyFollowActivity extends FrameActivity {
    static final String EXTRA_USER_ID = "userId";

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, MyFollowActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        activity.startActivity(intent);
    }

    /**
     * Row i of the adapter names follows.get(i); both lists change only together, in
     * onPostExecute.
     */
    private final List<UserFollowMeta> follows = new ArrayList<UserFollowMeta>();
    private ArrayAdapter<String> adapter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.my_follow);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // The empty view shows while no names are loaded, including after a failed load.
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserFollowMeta user = follows.get(position);
                UserProfileNavigator.navigate(MyFollowActivity.this, user.getUserId(), user.getAvatar(), user.getName(), false);
            }
        });
        // A load starts with each onCreate, so a recreated screen loads the list again.
        new LoadTask().execute();
    }

    class LoadTask extends AsyncTask<Void, Void, UserFollowMetaList> {
        @Override
        protected UserFollowMetaList doInBackground(Void... params) {
            try {
                // Runs on a background thread; the follow type is passed as a string.
                return ZhiyueApplication.getInstance().getModel().getUserFollowManager()
                        .loadNew(String.valueOf(UserFollowManager.TYPE_USER), userId, true);
            } catch (Exception e) {
                // Any exception is logged and turned into null, which onPostExecute treats as a
                // failed load.
                Logger.e("MyFollowActivity", "load follows error", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserFollowMetaList result) {
            // A result that arrives after the screen began finishing is dropped, so no toast or
            // list update goes to a closing activity.
            if (isFinishing()) {
                return;
            }
            if (result == null) {
                ToastUtils.showToast(MyFollowActivity.this, R.string.load_fail);
                return;
            }
            follows.clear();
            adapter.clear();
            // A result with no items leaves the list empty, so the empty view shows.
            if (result.getItems() != null) {
                for (UserFollowMeta user : result.getItems()) {
                    follows.add(user);
                    adapter.add(user.getName());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
