/*
 * Shows the user's "new friends" list. initData sets the layout, takes the model from the
 * application, builds the RecyclerView with a FriendsAdapter and then asks the model for new
 * friends through a NewFriendsCallback. The adapter keeps the data as pages, where each
 * NewFriendsMeta holds a list of items. Row 0 is a fixed title, and rows 1 to n are the items of
 * all pages flattened in page order. Each item row shows an avatar, a name, a remark, a follow or
 * invite button and a sliding menu with a delete button. The lifecycle overrides only wrap the
 * superclass calls with NBS instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.widget.SlidingView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友列表
 */
@NBSInstrumented
public class NewFriendsActivity extends ZhiyueSlideActivity {

    /**
     * Assigned in initData before loadNewFriends runs; also used by the adapter to remove a
     * friend.
     */
    ZhiyueModel zhiyueModel;

    private RecyclerView recyclerView;

    private com.dormevio.zhiyue.android.utils.UserSettings userSettings;

    /**
     * Created in initRecyclerView; package-visible, so code outside this class in the package can
     * reach it.
     */
    FriendsAdapter adapter;

    /**
     * Started for a result, so the caller receives requestCode back in onActivityResult when this
     * screen closes.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NewFriendsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Order matters: the content view must be set before setHeaderTitle and initRecyclerView look
     * up views, and zhiyueModel must be assigned before loadNewFriends uses it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setContentView(R.layout.activity_new_friends);
        setFontLight(false);

        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        userSettings = ZhiyueApplication.getInstance().getUserSettings();

        setHeaderTitle(R.string.new_friends_title);

        initRecyclerView();

        loadNewFriends();

    }

    /**
     * Every title set on this screen also hides the right header button.
     */
    @Override
    protected void setHeaderTitle(int titleId) {
        super.setHeaderTitle(titleId);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
    }

    /**
     * The request gets this activity and a NewFriendsCallback holding a reference to it.
     */
    private void loadNewFriends() {
        zhiyueModel.getNewFriends(this, new NewFriendsCallback(this));
    }

    private void initRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.rv_nf);
        adapter = new FriendsAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    /**
     * On devices without dark status-bar font support this returns at once, so no status-bar
     * colour is applied here.
     */
    @Override
    public void setStatusBarFont() {

        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_l__district)
                .statusBarDarkFont(true)
                .init();

    }

    /**
     * super.onCreate runs between the tracing start and the create-end marker.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stop is reported before super.onStop, and no end marker follows.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Also acts as the listener for every row's SlidingView, so that opening one row's menu can
     * close the one it is tracking.
     */
    class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements SlidingView.SlidingViewListener {

        /**
         * Pages of items, in display order; row r (r ≥ 1) is the (r − 1)th item when all non-null
         * item lists are concatenated.
         */
        private List<NewFriendsMeta> friends = new ArrayList <NewFriendsMeta>();

        private List<NewFriendsMeta> pendingFriends = new ArrayList <>();
        /**
         * The sliding view last reported by onSlidingViewAttached; null after closeSlidingView.
         */
        private SlidingView openedSlidingView;
        Context context;

        public FriendsAdapter(Context context) {
            this.context = context;
        }

        /**
         * The elements are copied into the adapter's own list, so later add or remove on the
         * caller's list does not change the rows; null clears the list. Either way every row is
         * redrawn.
         */
        public void setFriends(List<NewFriendsMeta> friends) {
            if (friends != null) {
                this.friends.clear();
                this.friends.addAll(friends);
            } else {
                this.friends.clear();
            }
            notifyDataSetChanged();
        }

        /**
         * getItemViewType only returns 2 (title) or 1 (item), so the null return is not reached
         * through this adapter.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 2) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_new_friends_title, parent, false);
                return new TitleViewHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_new_friends_item, parent, false);
                return new ItemViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            int itemCount = countItems(friends);

            if (position != 0) {

                final ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.contentLayout.getLayoutParams().width = com.dormevio.zhiyue.android.utils.DisplayUtils.width;

                // Running total of items in the pages walked so far; the first page where it
                // reaches position holds the row.
                int bearingCount = 0;// 承载数据数目

                for (NewFriendsMeta meta : friends) {
                    List<NewFriendsMeta.ItemsBean> items = meta.getItems();
                    // Pages with a null item list add nothing, the same as in countItems, so the
                    // positions stay consistent with getItemCount.
                    if (items == null) {
                        continue;
                    }

                    bearingCount += items.size();

                    if (bearingCount >= position) {
                        // 这一页承载该条Item
                        NewFriendsMeta.ItemsBean itemsBean = items.get(items.size() - 1 - (bearingCount - position));
                        // Entries with a blank userId are bound too; bindFollowButton gives them
                        // the invite button.
                        bindItem(position, viewHolder, itemsBean);
                        return;
                    }

                }

            } else {
                // Position 0 is always the title row, even when there are no items.
                TitleViewHolder viewHolder = (TitleViewHolder) holder;

                viewHolder.titleText.setText("新的朋友");
                viewHolder.divider.setVisibility(View.GONE);

            }

        }

        /**
         * Holders are recycled, so every field is set again on each bind, including hiding views.
         * The sliding menu is closed so a reused row never shows another item's open menu.
         */
        private void bindItem(final int position, final ItemViewHolder viewHolder, final NewFriendsMeta.ItemsBean item) {

            if (StringUtils.isNotBlank(item.getIcon())) {
                ImageLoader.getInstance().displayIcon(item.getIcon(), viewHolder.avatarView);
            } else {
                viewHolder.avatarView.setImageResource(R.drawable.default_avatar_ios7);
            }

            viewHolder.nameText.setText(item.getHead());

            if (StringUtils.isNotBlank(item.getBottom())) {
                viewHolder.remarksText.setVisibility(View.VISIBLE);
                viewHolder.remarksText.setText(item.getBottom());
            } else {
                viewHolder.remarksText.setVisibility(View.GONE);
            }

            bindFollowButton(viewHolder, item, position);

            viewHolder.sortKeyText.setVisibility(View.GONE);

            viewHolder.slidingView.setScrollable(true);
            viewHolder.slidingView.closeMenu();
            viewHolder.slidingView.setSlidingButtonListener(this);

            // The delete button gets a RefundTextAction that holds this adapter, the item and its
            // adapter position.
            viewHolder.deleteButton.setOnClickListener(new RefundTextAction(this, item, position));

        }

        /**
         * The server call identifies the friend by mobile number; the adapter position is passed
         * on to RemoveFriendCallback.
         */
        final void removeFriend(NewFriendsMeta.ItemsBean contactInfo, final int position) {
            zhiyueModel.removeNewFriend(NewFriendsActivity.this, contactInfo.getMobile(), new RemoveFriendCallback(this, position));
        }

        /**
         * position is an adapter position, so 1 is subtracted for the title row; the index is
         * then located across the pages in order, as in onBindViewHolder.
         */
        final void removeItem(int position) {
            int index = position - 1;
            for (NewFriendsMeta meta : friends) {
                List<NewFriendsMeta.ItemsBean> items = meta.getItems();
                if (items == null) {
                    continue;
                }
                // Worked example: for pages of 3 and 2 items and position 5, index 4 is not below
                // 3, so it becomes 1, and items[1] of the second page is removed. This changes the
                // page's own list. If the index passes every page, nothing is removed, but the
                // rows are still redrawn.
                if (index < items.size()) {
                    items.remove(index);
                    break;
                }
                index -= items.size();
            }
            notifyDataSetChanged();
        }

        /**
         * There are three states: a blank userId gets "invite", focus "1" gets a followed label
         * that cannot be tapped, and any other value gets "+ follow". Setting an OnClickListener
         * makes the view clickable again, so a recycled row that was shown as followed can be
         * tapped once it is rebound to another state.
         */
        private void bindFollowButton(final ItemViewHolder viewHolder, final NewFriendsMeta.ItemsBean item, final int position) {
            if (StringUtils.isBlank(item.getUserId())) {
                viewHolder.statusButton.setText("邀请");
                viewHolder.statusButton.setTextColor(context.getResources().getColor(R.color.iOS7_f0__district));
                viewHolder.statusButton.setBackgroundResource(R.drawable.shape_f_4_f0_1);
                viewHolder.statusButton.setOnClickListener(new InviteClickListener(this));
            } else if (StringUtils.equals("1", item.getFocus())) {
                viewHolder.statusButton.setText("√已关注");
                viewHolder.statusButton.setTextColor(getResources().getColor(R.color.iOS7_c__district));
                viewHolder.statusButton.setBackgroundResource(0);
                viewHolder.statusButton.setClickable(false);
            } else {
                viewHolder.statusButton.setText("+ 关注");
                viewHolder.statusButton.setTextColor(context.getResources().getColor(R.color.iOS7_f__district));
                viewHolder.statusButton.setBackgroundResource(R.drawable.shape_f_4_g_1_blue);
                viewHolder.statusButton.setOnClickListener(new ApplyCloseAction(this, item, position));
            }
        }

        @Override
        public int getItemCount() {
            int itemCount = countItems(friends);
            // The count is the title row plus all items: no items gives 1, and pages with 3 and 2
            // items give 6.
            return itemCount == 0 ? 1 : 1 + itemCount; // +1 标题
        }

        /**
         * Null pages and null item lists are skipped and count as zero.
         */
        private int countItems(List<NewFriendsMeta> friends) {
            if (friends == null || friends.size() == 0) {
                return 0;
            }
            int count = 0;
            for (NewFriendsMeta meta : friends) {
                if (meta != null && meta.getItems() != null) {
                    count += meta.getItems().size();
                }
            }

            return count;
        }

        @Override
        public void onSlidingViewAttached(View slidingView) {
            openedSlidingView = (SlidingView) slidingView;
        }

        /**
         * When a different row opens, the tracked row's menu is closed and tracking is cleared.
         * Tracking is only set again through onSlidingViewAttached.
         */
        @Override
        public void onSlidingViewOpened(SlidingView openedView) {
            if (hasOpenedView() && openedSlidingView != openedView) {
                closeSlidingView();
            }
        }

        /**
         * Calls closeMenu on openedSlidingView without a null check, so callers check
         * hasOpenedView first, as onSlidingViewOpened does.
         */
        public void closeSlidingView() {
            openedSlidingView.closeMenu();
            openedSlidingView = null;
        }

        public Boolean hasOpenedView() {
            return openedSlidingView != null ? true : false;
        }

        /**
         * Only the first position is the title; every later position is an item row.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 2; // title
            }
            return 1; // list
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;
            View divider;

            public TitleViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.tv_nft_title);
                divider = itemView.findViewById(R.id.line_nft);
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            View itemView;
            ImageView avatarView;
            TextView nameText;
            TextView remarksText;
            TextView sortKeyText;
            TextView statusButton;
            TextView deleteButton;
            ViewGroup contentLayout;

            SlidingView slidingView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                avatarView = (ImageView) itemView.findViewById(R.id.iv_nfi_avatar);
                nameText = (TextView) itemView.findViewById(R.id.tv_nfi_local_name);
                remarksText = (TextView) itemView.findViewById(R.id.tv_nfi_remarks);
                sortKeyText = (TextView) itemView.findViewById(R.id.tv_nfi_sortkey);
                statusButton = (TextView) itemView.findViewById(R.id.tv_nfi_status);
                deleteButton = (TextView) itemView.findViewById(R.id.tv_sv_delete);
                contentLayout = (ViewGroup) itemView.findViewById(R.id.layout_content);
                slidingView = (SlidingView) itemView.findViewById(R.id.sv_nfi);
            }
        }
    }

}
