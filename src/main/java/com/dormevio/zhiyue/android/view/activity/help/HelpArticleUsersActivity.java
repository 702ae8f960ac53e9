/*
 * Lists the users returned for one article and opens a user's profile on tap. start puts the
 * article id in the intent, and initData reads it back, wires the list, adapter and click handler,
 * then calls load. load asks the model's helpUsers for the users and hands the parsed answer to
 * show. show refills the users list that both the adapter and the click handler read, so list
 * positions index the same entries.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The users who can help with a question article (from the helpUsers call); tapping one opens
 * their profile.
 */
public class HelpArticleUsersActivity extends ZhiyueSlideActivity {

    /**
     * start stores the article id under this key, and initData reads it back from the same key.
     */
    private static final String EXTRA_ARTICLE_ID = "articleId";

    public static void start(Context context, String articleId) {
        Intent intent = new Intent(context, HelpArticleUsersActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        // A context that is not an activity has no task to start into, so the new-task flag is
        // added. Started from an activity, the screen joins that activity's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** One user of the answer, as far as this screen reads it. */
    public static class UserItem {
        public String userId;
        public String name;
        public String avatar;
    }

    /** The answer of the helpUsers call. */
    public static class UsersResult {
        /**
         * The callback parses the answer body into this type, as named by parserResultBean.
         */
        public int result;
        public String message;
        public List<UserItem> data;
    }

    /**
     * This is the backing list for the adapter and the click handler. It is final, so show clears
     * and refills it but never replaces it.
     */
    private final List<UserItem> users = new ArrayList<UserItem>();
    private UsersAdapter adapter;
    private TextView emptyView;
    private String articleId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_help_article_users);
        initHeader(R.string.help_article_users_title);
        // This is null when the intent lacks the extra, and it is passed on to helpUsers as it is.
        articleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
        ListView listView = (ListView) findViewById(R.id.hau_list);
        emptyView = (TextView) findViewById(R.id.hau_empty);
        adapter = new UsersAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes users directly, because the adapter shows users in order
                // with no extra rows.
                UserItem user = users.get(position);
                UserProfileNavigator.openUserProfile(HelpArticleUsersActivity.this, user.userId, user.avatar,
                        user.name, false);
            }
        });
        load();
    }

    private void load() {
        // Only the article id is given; the empty strings fill the call's other parameters.
        ZhiyueApplication.getInstance().getModel().helpUsers(this, "", "", articleId, "",
                new com.okhttplib.a.CallbackOk<UsersResult>() {
                    @Override
                    public Class<UsersResult> parserResultBean() {
                        // This tells the callback which type to parse the body into.
                        return UsersResult.class;
                    }

                    @Override
                    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
                        super.onResponse(response);
                        // A reply that arrives after the screen began closing is dropped, so no
                        // views of a closing screen are touched.
                        if (isFinishing()) {
                            return;
                        }
                        // A missing or failed response becomes null. show then treats it as an
                        // empty list and shows the empty view.
                        UsersResult result = response != null && response.isSuccessful()
                                ? (UsersResult) response.getData() : null;
                        show(result != null ? result.data : null);
                    }
                });
    }

    /**
     * Copies items into users, with null giving an empty list, then redraws. The empty text shows
     * only when nothing is left, so both null and an empty list show it.
     */
    void show(List<UserItem> items) {
        users.clear();
        if (items != null) {
            users.addAll(items);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class UsersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public UserItem getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, because the items carry no numeric id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Rows are reused when the list offers one, so only a new row is inflated.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_article_user, parent, false);
            }
            ((TextView) view.findViewById(R.id.hau_item_name)).setText(getItem(position).name);
            return view;
        }
    }
}
