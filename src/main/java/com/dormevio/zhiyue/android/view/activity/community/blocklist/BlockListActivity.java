/*
 * Lists the names of the users the current user has blocked, loads further pages on demand, and
 * unblocks a user after a confirm dialog. LoadTask fetches users in the background, and showUsers
 * rebuilds both the users list and the adapter's names from the result, so a row position indexes
 * users directly. UnblockTask removes a block, then redraws from getBlockedUser. The more button
 * stays visible only while the manager reports more users.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the current user has blocked. Tapping one offers to unblock them; the list end loads
 * the next page.
 */
public class BlockListActivity extends FrameActivity {
    /**
     * Mirrors the adapter's rows in the same order, so a row position is also an index into this
     * list.
     */
    private final List<BlockedUser> users = new ArrayList<BlockedUser>();
    private ArrayAdapter<String> adapter;
    private ContribManagers contribManagers;
    private View moreButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.block_list);
        contribManagers = ZhiyueApplication.getInstance().getModel().getContribManagers();
        ListView listView = (ListView) findViewById(R.id.list);
        // Holds names only; showUsers refills it from users on every load.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setOnItemClickListener(new UnblockClickListener());
        moreButton = findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoadTask(false).execute();
            }
        });
        // The initial page. Later pages come from the more button through LoadTask(false).
        new LoadTask(true).execute();
    }

    private void showUsers(List<BlockedUser> list) {
        // Replaces rather than appends: the given list is taken as the whole list to show, and
        // null leaves it empty, so the empty view appears.
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        adapter.clear();
        for (BlockedUser user : users) {
            adapter.add(user.getName());
        }
        adapter.notifyDataSetChanged();
        // Read again after each load or unblock, so the button tracks the manager's latest answer.
        moreButton.setVisibility(contribManagers.hasMoreBlockedUser() ? View.VISIBLE : View.GONE);
    }

    class LoadTask extends AsyncTask<Void, Void, List<BlockedUser>> {
        final boolean first;
        /**
         * Set on the background thread and read in onPostExecute, which runs after doInBackground
         * returns.
         */
        Exception error;

        LoadTask(boolean first) {
            this.first = first;
        }

        @Override
        protected List<BlockedUser> doInBackground(Void... params) {
            try {
                if (first) {
                    return contribManagers.queryNewBlockedUsers(CacheStrategy.REMOTE_ONLY, null);
                }
                // Load-more asks the manager for the next page, then shows what getBlockedUser
                // returns, which showUsers treats as the whole list.
                contribManagers.queryMoreBlockedUsers(null);
                return contribManagers.getBlockedUser();
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<BlockedUser> result) {
            // A result that arrives after the screen started finishing is dropped.
            if (isFinishing()) {
                return;
            }
            // On error the rows already shown stay as they are; only a log entry and a toast
            // report it.
            if (error != null) {
                Logger.e("BlockListActivity", "load blocked users error", error);
                ToastUtils.showToast(BlockListActivity.this, R.string.load_fail);
                return;
            }
            showUsers(result);
        }
    }

    class UnblockClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Holds because showUsers fills rows and users together, in the same order.
            final BlockedUser user = users.get(position);
            new AlertDialog.Builder(BlockListActivity.this)
                    .setMessage(getString(R.string.unblock_user_confirm, user.getName()))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.msg_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The unblock starts only from the positive button; cancel just closes
                            // the dialog.
                            new UnblockTask(user).execute();
                        }
                    }).show();
        }
    }

    class UnblockTask extends AsyncTask<Void, Void, ActionMessage> {
        final BlockedUser user;

        UnblockTask(BlockedUser user) {
            this.user = user;
        }

        @Override
        protected ActionMessage doInBackground(Void... params) {
            try {
                return contribManagers.contribRemoveBlock(user.getUserId());
            } catch (Exception e) {
                Logger.e("BlockListActivity", "unblock error", e);
                // Errors become null, which onPostExecute reports with the action_fail text.
                return null;
            }
        }

        @Override
        protected void onPostExecute(ActionMessage message) {
            // Code 0 means success, and the rows are then rebuilt from getBlockedUser.
            if (message != null && message.getCode() == 0) {
                showUsers(contribManagers.getBlockedUser());
            } else {
                // A non-zero code shows the server's message; a null answer shows the action_fail
                // string.
                ToastUtils.showToast(BlockListActivity.this, message != null ? message.getMessage() : getString(R.string.action_fail));
            }
        }
    }
}
