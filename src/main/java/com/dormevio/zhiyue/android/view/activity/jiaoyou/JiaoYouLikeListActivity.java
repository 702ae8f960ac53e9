/*
 * Shows a single page of users who liked the current user, for the like kind passed in the launch
 * intent. start(...) puts the kind into the intent, and onCreate reads it back and asks the
 * model's likeList for the page. The answer fills two lists in step: users keeps each LikeUser,
 * and the adapter keeps only the name shown in the row. A tap uses the row's position to pick the
 * matching LikeUser and opens that user's profile.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.okhttplib.a.CallbackOk;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who liked me, of one kind of like (type: e.g. 13 like, others super like; 6 from the
 * chat list's entry). A tap on a user opens the user's profile.
 */
public class JiaoYouLikeListActivity extends FrameActivity {

    static final String EXTRA_TYPE = "type";
    /**
     * Sent to likeList as text, so the request asks for at most 20 users and no later page is ever
     * requested.
     */
    private static final String PAGE_SIZE = "20";

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, JiaoYouLikeListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /** One user of the answer. */
    public static class LikeUser {
        public String userId;
        public String name;
        public String avatar;
    }

    /** The answer of likeList: a page of users. */
    public static class LikePage {
        public List<LikeUser> items;
    }

    /**
     * Its order and size always match the adapter's rows, because both are cleared and filled
     * together. That lets a row position index it directly.
     */
    final List<LikeUser> users = new ArrayList<LikeUser>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is the tapped row, and because users and the adapter rows line up,
                // position 0 is the first user of the answer.
                LikeUser user = users.get(position);
                UserProfileNavigator.openUserProfile(JiaoYouLikeListActivity.this, user.userId, user.avatar, user.name,
                        false);
            }
        });
        // An intent with no type extra reads as 0 and is sent as "0". For example, start(activity,
        // 13) gives "13".
        String type = String.valueOf(getIntent().getIntExtra(EXTRA_TYPE, 0));
        ZhiyueApplication.getInstance().getModel().likeList(this, type, "0", PAGE_SIZE, new CallbackOk<LikePage>() {
            @Override
            public void onSuccess(LikePage page) {
                // Both lists are emptied before they are refilled, so a repeated answer never adds
                // rows twice.
                users.clear();
                adapter.clear();
                // A null page or a null items list leaves the list empty without any error.
                if (page != null && page.items != null) {
                    for (LikeUser user : page.items) {
                        users.add(user);
                        adapter.add(user.name);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure only a toast is shown, and the list keeps whatever it held before.
                ToastUtils.show(JiaoYouLikeListActivity.this, getString(R.string.load_fail));
            }
        });
    }
}
