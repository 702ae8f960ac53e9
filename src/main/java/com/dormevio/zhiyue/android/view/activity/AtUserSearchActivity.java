/*
 * Lets the user search for people to @-mention. Text changes, the keyboard action, the clear
 * button and the cancel button are each wired to a listener object holding this activity.
 * loadUsers sends the current search text and the paging offset next to the model, and
 * SearchResultCallback is told whether this was a fresh search. The refresh layout is set up for
 * load-more only, which calls loadUsers(false). UserAdapter fills each row and shows a sort-key
 * header only where the key changes from the previous entry in userItems.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.a.a.BGARecyclerViewAdapter;
import cn.bingoogolapple.a.a.BGARecyclerViewHolder;
import cn.bingoogolapple.a.a.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.view.activity.footer.GifRefreshFooter;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

/**
 * 搜索用户供@
 */
public class AtUserSearchActivity extends ZhiyueSlideActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ZhiyueApplication app;
    private ZhiyueModel zhiyueModel;

    private TextView cancelButton;
    private RecyclerView resultList;

    UserAdapter resultAdapter;

    /**
     * Paging offset, sent as a string; within this class it is reset to 0 only by loadUsers(true).
     */
    int next;
    /**
     * fillData reads the previous row's sort key from this list, so it must hold the same items in
     * the same order as the adapter's data, or headers appear in the wrong places.
     */
    ArrayList<NewFriendsMeta.ItemsBean> userItems = new ArrayList<>();
    RelativeLayout emptyView;

    BGARefreshLayout refreshLayout;
    EditText searchEditText;
    ImageView clearButton;




    @Override
    protected void onSlideCreate(Bundle savedInstanceState) {
        super.onSlideCreate(savedInstanceState);
        setContentView(R.layout.dialog_at_user_search);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        app = ZhiyueApplication.getInstance();
        zhiyueModel = app.getModel();



        // initView must come first: initListener and the refresh-layout calls below use the views
        // it finds.
        initView();
        initListener();
        // Pull-down refresh is disabled; only the load-more footer triggers requests, through the
        // delegate set next.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setDelegate(this);
        GifRefreshFooter GifRefreshFooter = new GifRefreshFooter(this, true);
        refreshLayout.setRefreshViewHolder(GifRefreshFooter);
        resultAdapter = new  UserAdapter(resultList, R.layout.item_atuser_layout);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The RecyclerView is given getAdapter()'s result rather than resultAdapter itself.
        resultList.setAdapter(resultAdapter.getAdapter());

    }

    private void initListener() {
        searchEditText.addTextChangedListener(new SearchTextWatcher2(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        clearButton.setOnClickListener(new ClearClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * With initial true the offset restarts at 0. With false it is sent unchanged, so a later page
     * depends on next having been moved on since the previous request.
     */
    public void loadUsers(boolean initial) {
        if (initial) {
            next = 0;
        }
        zhiyueModel.searchAtUsers(this, searchEditText.getText().toString(),
                String.valueOf(next), new SearchResultCallback(this, initial));
    }


    private void initView() {
        searchEditText = (EditText) findViewById(R.id.et_aus_search_in);
        clearButton = (ImageView) findViewById(R.id.iv_aus_delete);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_aus);
        resultList = ((RecyclerView) findViewById(R.id.rv_aus));
        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);

    }

    @Override
    public void initStatusBar() {
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadUsers(false);

        return false;
    }

    public class UserAdapter extends BGARecyclerViewAdapter<NewFriendsMeta.ItemsBean> {


        public UserAdapter(RecyclerView recyclerView, int layoutId) {
            super(recyclerView, layoutId);
        }


        @Override
        protected BGARecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void fillData(BGAViewHolderHelper tvh, int position, NewFriendsMeta.ItemsBean item) {
            // The icon URL is built with ImageUrlBuilder.buildUrl from the item's icon before it
            // is loaded.
            ImageView iconImage = tvh.getImageView(R.id.riv_icon);
            String icon = item.getIcon();
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildUrl(icon), iconImage);


            TextView nameText = tvh.getTextView(R.id.riv_tv_name);
            String name = item.getHead();
            // A null or empty head is shown as "" instead of reaching setText as null.
            nameText.setText(TextUtils.isEmpty(name) ? "" : name);

            TextView sortKeyTextView = tvh.getTextView(R.id.tv_sortkey);
            String sortKey = item.getSortKey();
            sortKeyTextView.setText(sortKey);


            // The first row always shows its key, even when the key is empty. Other rows show it
            // only when it is non-empty and differs from the row above. Example: keys A, A, B give
            // visible, gone, visible.
            if (position == 0) {
                sortKeyTextView.setVisibility(View.VISIBLE);
            } else {
                String lastSortKey = userItems.get(position - 1).getSortKey();
                if (!TextUtils.isEmpty(sortKey) && !sortKey.equals(lastSortKey)) {
                    sortKeyTextView.setVisibility(View.VISIBLE);
                } else {
                    sortKeyTextView.setVisibility(View.GONE);
                }
            }


            // The click listener keeps this row's item, so a tap acts on the user bound at fill
            // time.
            tvh.getView(R.id.ial_root).setOnClickListener(new UserClickListener(this, item));

        }
    }
}
