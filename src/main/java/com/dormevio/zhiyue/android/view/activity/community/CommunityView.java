/*
 * Community page on ActivityPageBase. init checks the CommunityArgs and sets up the header, then
 * load builds the list adapter and the filter once and starts a LoadTask. Each reload cancels any
 * running LoadTask and starts a new one for the current scope, which the filter changes. The task
 * queries the newest contributions in the background, and show refills the adapter and toggles the
 * empty view. Rows get an image grid and a like button from one shared CommunityItemView, and
 * these are cached in the row's tag.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.contrib.ContribScopes.ContribScope;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.badge.BadgeTask;

import java.util.ArrayList;

/**
 * The community page: the posts of the community, newest first, narrowed by the filter above the
 * list. It stands as a page of the fixed navigation and as the body of CommunityActivity.
 */
public class CommunityView extends ActivityPageBase {

    /**
     * Shows the count of new posts on the community's badge view; 0 hides it.
     */
    public static class ContribCountLoader implements BadgeTask.Target {
        final Context context;
        final View contribView;

        public ContribCountLoader(Context context, View contribView) {
            this.context = context;
            this.contribView = contribView;
        }

        @Override
        public void show(int count) {
            if (contribView == null) {
                return;
            }
            // Counts above 99 read 99+, so 150 shows 99+ and 42 shows 42; a view that is not a
            // TextView only changes its visibility.
            if (contribView instanceof TextView) {
                ((TextView) contribView).setText(count > 99 ? "99+" : String.valueOf(count));
            }
            contribView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * This is set only by the constructor, and the single-Activity constructor passes -1.
     */
    final int pageCode;
    CommunityActivity.CommunityArgs args;
    /**
     * It starts at ALL. init replaces it with args.vendorInfo when that is present, and each
     * filter change replaces it again. reload reads it when it creates a task.
     */
    ContribScope scope = ContribScope.ALL;
    private ArrayAdapter<ContribItem> adapter;
    private CommunityItemView itemView;
    /**
     * It becomes true only after a load that ended without error, so load keeps reloading until
     * one succeeds.
     */
    private boolean loaded;
    private LoadTask loadTask;

    public CommunityView(Activity activity) {
        // The activity's content view serves as the page root.
        this(activity, activity.findViewById(android.R.id.content), -1);
    }

    public CommunityView(Activity activity, View rootView, int pageCode) {
        super(activity, rootView);
        this.pageCode = pageCode;
    }

    /**
     * Sets the screen up for the given arguments; false when they are missing or forbid viewing.
     */
    public boolean init(Bundle savedInstanceState, CommunityActivity.CommunityArgs args) {
        this.args = args;
        // Null args, or args without view permission, stop setup before any view is touched,
        // though args is still stored.
        if (args == null || !args.canView) {
            return false;
        }
        if (args.vendorInfo != null) {
            scope = args.vendorInfo;
        }
        TextView title = (TextView) findViewById(R.id.header_title);
        if (title != null && StringUtils.isNotBlank(args.title)) {
            title.setText(args.title);
        }
        // Where posting is allowed, the header's button opens the application's community post screen.
        View post = findViewById(R.id.btn_header_right_0);
        if (post != null) {
            post.setVisibility(args.canPost ? View.VISIBLE : View.GONE);
            post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(new Intent(getActivity(),
                            ZhiyueApplication.getInstance().getMainActivityClass()));
                }
            });
        }
        return load(savedInstanceState, args);
    }

    @Override
    public boolean load(Bundle savedInstanceState, Object extra) {
        super.load(savedInstanceState, extra);
        ListView listView = (ListView) findViewById(R.id.community_list);
        if (listView == null) {
            return false;
        }
        // The adapter and filter are created only on the first load; later loads reuse them and
        // reload only while nothing has loaded yet.
        if (adapter == null) {
            adapter = new ArrayAdapter<ContribItem>(getActivity(), R.layout.community_item, R.id.tv_community_item,
                    new ArrayList<ContribItem>()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The super call inflates or reuses community_item, and its text is then
                    // replaced with the title and summary.
                    View row = super.getView(position, convertView, parent);
                    ContribItem item = getItem(position);
                    // The contribution's title, when it has one, above its text.
                    String text = item.getContent() == null || item.getContent().getSummary() == null ? ""
                            : item.getContent().getSummary();
                    ((TextView) row.findViewById(R.id.tv_community_item))
                            .setText(StringUtils.isNotBlank(item.getTitle()) ? item.getTitle() + "\n" + text : text);
                    bindItem((ViewGroup) row, item);
                    return row;
                }
            };
            listView.setAdapter(adapter);
            // The filter exists only when the layout has its anchor. Its reset flag is ignored,
            // and every change reloads with the new scope.
            View filterAnchor = findViewById(R.id.community_filter);
            if (filterAnchor != null) {
                CommunityFilterController filter = new CommunityFilterController(getActivity(), filterAnchor,
                        ZhiyueApplication.getInstance().getModel());
                filter.setListener(new CommunityFilterController.FilterListener() {
                    @Override
                    public void onFilterChanged(ContribScope contrib, boolean reset) {
                        scope = contrib;
                        reload();
                    }
                });
            }
        }
        if (!loaded) {
            reload();
        }
        return true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void refresh() {
        reload();
    }

    final void reload() {
        // cancel(true) makes AsyncTask skip onPostExecute for the old task, so an older, slower
        // query cannot overwrite a newer list.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // The task copies scope now, so a later filter change does not alter a query already
        // running.
        loadTask = new LoadTask(scope);
        loadTask.execute();
    }

    @Override
    public void finish() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.finish();
    }

    private void show(ContribList list) {
        // A null list clears all rows and leads to the empty view being shown.
        adapter.clear();
        if (list != null) {
            for (ContribItem item : list) {
                adapter.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        View empty = findViewById(R.id.community_empty);
        if (empty != null) {
            empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** A post's image grid and like button (CommunityItemView), added to its row once. */
    final void bindItem(ViewGroup row, ContribItem item) {
        if (itemView == null) {
            // Grid cells are a third of the screen width, so a width of 1080 px gives 360 px; this
            // is computed once, on the first row bound.
            int size = getActivity().getResources().getDisplayMetrics().widthPixels / 3;
            itemView = new CommunityItemView(new CommunityItemView.Host(getActivity(), size));
        }
        // The row's tag holds the grid and like binders. A null tag marks a row view without these
        // parts, so they are added only once per row view.
        Object[] parts = (Object[]) row.getTag();
        if (parts == null) {
            GridView grid = new GridView(getActivity());
            grid.setNumColumns(3);
            TextView like = new TextView(getActivity());
            row.addView(grid);
            row.addView(like);
            parts = new Object[]{itemView.new ImageGrid(grid), itemView.new LikeBinder(like)};
            row.setTag(parts);
        }
        ((CommunityItemView.ImageGrid) parts[0]).bind(item, null);
        ((CommunityItemView.LikeBinder) parts[1]).bind(item);
    }

    class LoadTask extends AsyncTask<Void, Void, ContribList> {
        final ContribScope scope;
        Exception error;

        LoadTask(ContribScope scope) {
            this.scope = scope;
        }

        @Override
        protected ContribList doInBackground(Void... params) {
            try {
                ZhiyueApplication app = ZhiyueApplication.getInstance();
                // REMOTE_FIRST is passed with the current scope, and the two trailing nulls are
                // passed as given.
                return app.getModel().getContribManagers().queryNewContribList(app.getCommunityHost(),
                        CacheStrategy.REMOTE_FIRST, scope, null, null);
            } catch (Exception e) {
                // The exception is kept for onPostExecute, which runs on the UI thread where the
                // toast can be shown.
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(ContribList list) {
            // A finishing activity gets neither a toast nor a list update.
            if (getActivity().isFinishing()) {
                return;
            }
            if (error != null) {
                Logger.e("CommunityView", "load community error", error);
                ToastUtils.showToast(getActivity(), R.string.load_fail);
                // On error the old rows stay and loaded keeps its value.
                return;
            }
            loaded = true;
            show(list);
        }
    }
}
