/*
 * Full-screen dialog that searches users by the text in its input field and lists the matches in a
 * RecyclerView that loads more pages from the bottom. init inflates the layout, finds the views,
 * attaches the listeners and sets up a BGARefreshLayout with pull-down turned off, so only loading
 * more at the bottom starts a request. Every request goes through searchUsers, which sends the
 * current query and the cursor in next to the model, along with a UserListCallback that is told
 * whether this is a fresh search. The inner adapter binds each row and compares its sort key with
 * the previous entry in users to decide whether to show a group header.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.image.ImageLoaderHelper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.footer.GifRefreshFooter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class AtUserSearchDialog extends Dialog implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private View contentView;

    private ZhiyueApplication app;
    private ZhiyueModel zhiyueModel;

    /**
     * show casts this to Activity to read the status bar height, so the dialog must be built with
     * an Activity context.
     */
    Context context;
    EditText searchInput;

    ItemSelectListener listener;

    private RecyclerView resultList;

    BGARefreshLayout refreshLayout;

    SearchResultAdapter adapter;

    RelativeLayout emptyView;

    private TextView cancelButton;

    /**
     * fillData reads index position - 1 from this list, so it must hold at least as many entries
     * as the adapter shows.
     */
    ArrayList<NewFriendsMeta.ItemsBean> users = new ArrayList<>();

    ImageView clearButton;

    /**
     * Paging cursor sent with each search. A fresh search resets it to 0, and -1 makes load-more
     * show a toast instead of sending a request.
     */
    int next;


    public AtUserSearchDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        init();
    }

    /**
     * The views must be found by initView before initListener attaches to them and before the
     * refresh layout and list are set up. setContentView comes last, with the fully wired view
     * tree.
     */
    public void init() {
        contentView = View.inflate(getContext(), R.layout.dialog_at_user_search, null);
        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();
        initView();
        initListener();
        // With pull-down off, the delegate fires only for loading more, and
        // onBGARefreshLayoutBeginLoadingMore turns that into searchUsers(false).
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setDelegate(this);
        GifRefreshFooter footer = new GifRefreshFooter(context, true);
        refreshLayout.setRefreshViewHolder(footer);

        adapter = new SearchResultAdapter(resultList, R.layout.item_atuser_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(adapter.getAdapter());

        setContentView(contentView);
        setCanceledOnTouchOutside(false);

    }

    private void initListener() {
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        searchInput.setOnEditorActionListener(new SubmitOnEnterListener(this));

        clearButton.setOnClickListener(new ClearTextListener(this));

        cancelButton.setOnClickListener(new DismissClickListener2(this));

    }

    /**
     * true restarts from cursor 0; false continues from the stored cursor. The query is the input
     * text as it stands when the call is made.
     */
    public void searchUsers(boolean isRefresh) {
        if (isRefresh) {
            next = 0;
        } else {
            // A cursor of -1 ends paging: the toast shows and no request is sent.
            if (next == -1) {
                ToastUtils.showToast(context, "没有了！");
                return;
            }
        }
        zhiyueModel.searchAtUsers(this, searchInput.getText().toString(), String.valueOf(next), new UserListCallback(this, isRefresh));
    }

    private void initView() {
        searchInput = (EditText) contentView.findViewById(R.id.et_aus_search_in);
        searchInput.selectAll();
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        clearButton = (ImageView) contentView.findViewById(R.id.iv_aus_delete);
        refreshLayout = (BGARefreshLayout) contentView.findViewById(R.id.bgarl_aus);
        resultList = (RecyclerView) contentView.findViewById(R.id.rv_aus);
        emptyView = (RelativeLayout) contentView.findViewById(R.id.rl_empty);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);

        // The keyboard opens on the UI thread 500 ms after the views are found.
        searchInput.postDelayed(new ShowKeyboardTask(this), 500);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Runs after super.show so the window exists to resize. The height is the display height
        // minus the status bar; for example, 1920 - 72 gives a 1848 px window.
        window.setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity) context));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        searchUsers(false);
        return false;
    }

    /**
     * Binds search results into item_atuser_layout rows, each with an avatar, a display name and a
     * sort-key group header.
     */
    public class SearchResultAdapter extends cn.bingoogolapple.a.a.BGARecyclerViewAdapter<NewFriendsMeta.ItemsBean> {
        final AtUserSearchDialog dialog = AtUserSearchDialog.this;


        public SearchResultAdapter(RecyclerView recyclerView, int layoutId) {
            super(recyclerView, layoutId);
        }

        @Override
        protected cn.bingoogolapple.a.a.BGARecyclerViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            return null;
        }

        @Override
        protected void fillData(cn.bingoogolapple.a.a.BGAViewHolderHelper viewHolder, int position, NewFriendsMeta.ItemsBean item) {
            //设置头像
            String icon = item.getIcon();
            ImageView imageView = viewHolder.getImageView(R.id.riv_icon);

            ImageLoaderHelper.getInstance().displayImage(ImageUrlBuilder.getImageUrl(icon), imageView);

            //设置姓名
            String head = item.getHead();
            TextView nick = viewHolder.getTextView(R.id.riv_tv_name);
            nick.setText(TextUtils.isEmpty(head) ? "" : head);
            //设置分组 sortKey
            TextView sortKey = viewHolder.getTextView(R.id.tv_sortkey);
            String ch = item.getSortKey();
            sortKey.setText(ch);
            // The header shows on the first row and wherever the key differs from the previous
            // entry; an empty key hides it. For example, keys A, A, B give visible, hidden,
            // visible.
            if (position == 0) {
                sortKey.setVisibility(View.VISIBLE);
            } else {

                String prevHead = users.get(position - 1).getSortKey();

                if (TextUtils.isEmpty(ch) || ch.equals(prevHead)) {
                    sortKey.setVisibility(View.GONE);
                } else {
                    sortKey.setVisibility(View.VISIBLE);
                }
            }

            // Each bind sets a new listener that holds this row's item, so a recycled view never
            // keeps the item of a former row.
            viewHolder.getView(R.id.ial_root).setOnClickListener(new ItemClickListener2(this, item));
        }


    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
