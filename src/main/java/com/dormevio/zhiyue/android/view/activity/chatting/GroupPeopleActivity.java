/*
 * Lists a group's members and opens a private chat on tap. onCreate builds the screen in code from
 * the group id and title extras and starts the member load. When the load returns, its callback
 * refills two parallel lists in the same order: the member objects, and their names in the
 * adapter. A tapped row's position therefore picks the matching member.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.MpActionTasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group, by name; a tap on one opens a private chat with that member.
 */
public class GroupPeopleActivity extends FrameActivity {
    static final String EXTRA_GROUP_ID = "groupId";
    static final String EXTRA_TITLE = "title";

    /**
     * Kept in step with the adapter's names: entry i here is row i in the list.
     */
    final List<DiscoverUser> members = new ArrayList<DiscoverUser>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and passed straight to the member load.
        String groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        String titleText = getIntent().getStringExtra(EXTRA_TITLE);
        title.setText(titleText == null ? "" : titleText);
        root.addView(title);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Until the load returns, both lists are empty, so no tap reaches this line.
                DiscoverUser user = members.get(position);
                ChattingLauncher.startPrivateChatting(GroupPeopleActivity.this, user.getUserId(), user.getName(),
                        user.getAvatar(), "");
            }
        });
        root.addView(list);
        setContentView(root);
        new MpActionTasks(ZhiyueApplication.getInstance().getModel()).loadMembers(groupId, null, new MpActionTasks.MembersCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onMembers(Exception e, DiscoverUsers users) {
                // On failure the old rows stay, and only a toast reports the failure.
                if (e != null || users == null) {
                    ToastUtils.showText(GroupPeopleActivity.this, "获取成员失败");
                    return;
                }
                // Both lists are cleared together before refilling, so their positions stay
                // matched.
                members.clear();
                adapter.clear();
                // A response without items leaves the list empty.
                if (users.getItems() != null) {
                    for (DiscoverUser user : users.getItems()) {
                        members.add(user);
                        adapter.add(user.getName());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
