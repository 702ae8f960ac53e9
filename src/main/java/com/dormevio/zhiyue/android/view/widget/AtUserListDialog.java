/*
 * Full-screen dialog that lists friends for picking someone to mention. Construction inflates the
 * layout, wires the back and search views, attaches an AtUserAdapter to a vertical RecyclerView
 * and asks the model for the friend list with a FriendsLoadCallback bound to this dialog. Each row
 * binds an avatar, a name and a sort-key header; a tapped row goes to a FriendItemClickListener,
 * and callers receive picks through the ItemSelectListener they pass to setListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class AtUserListDialog extends Dialog {

    private View contentView;
    private RecyclerView recyclerView;
    Context context;
    private View searchView;
    private ZhiyueModel zhiyueModel;

    public AtUserListDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        init();
    }

    /**
     * Order matters: the layout must be inflated before initView looks up views in it, and the
     * adapter needs the RecyclerView that initView found.
     */
    private void init() {
        contentView = View.inflate(getContext(), R.layout.dialog_at_user_list, null);
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModel();
        initView();
        initListener();
        adapter = new AtUserAdapter(recyclerView, R.layout.item_atuser_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter.getAdapter());
        loadData();
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_arul);
        searchView = contentView.findViewById(R.id.ll_arul_search);

    }

    private void initListener() {

        contentView.findViewById(R.id.arul_back).setOnClickListener(new DialogDismissClickListener2(this));
        searchView.setOnClickListener(new PopupOpenClickListener(this));
    }

    private void loadData() {
        zhiyueModel.atUsers(this, new FriendsLoadCallback(this));
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // The window is sized after super.show(), filling the screen width and the screen height
        // minus the status bar; the cast requires the dialog's context to be an Activity.
        window.setLayout(DisplayUtils.width, DisplayUtils.height - ImmersionBar.getStatusBarHeight((Activity)context));

    }

    private ZhiyueApplication application;


    AtUserAdapter adapter;
    /**
     * fillData reads the previous row from this list, so it must hold the same entries in the same
     * order as the adapter's data.
     */
    ArrayList<NewFriendsMeta.ItemsBean> items = new ArrayList<>();


    /**
     * Receives the user picked from the list; it stays null until setListener is called.
     */
    ItemSelectListener listener;

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public class AtUserAdapter extends cn.bingoogolapple.a.a.BGARecyclerViewAdapter<NewFriendsMeta.ItemsBean> {
        /** The dialog a picked friend closes and is reported to. */
        final AtUserListDialog dialog = AtUserListDialog.this;


        public AtUserAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        /**
         * Binds one row; a missing head text shows as an empty name rather than null.
         */
        @Override
        protected void fillData(cn.bingoogolapple.a.a.BGAViewHolderHelper helper, final int position, NewFriendsMeta.ItemsBean itemsBean) {
            String icon = itemsBean.getIcon();
            ImageView avatar = helper.getImageView(R.id.riv_icon);
            ImageLoader.getInstance().displayImage(ImageUrlBuilder.build(icon), avatar);

            String head = itemsBean.getHead();
            TextView tvInfo = helper.getTextView(R.id.riv_tv_name);
            tvInfo.setText(TextUtils.isEmpty(head) ? "" : head);

            TextView about = helper.getTextView(R.id.tv_sortkey);

            String sortKey = itemsBean.getSortKey();


            about.setText(sortKey);
            // show the sort key header only on the first item of each group
            if (position == 0) {
                about.setVisibility(View.VISIBLE);
            } else {
                // Example: sort keys A, A, B give a visible header on rows 0 and 2 and a hidden
                // one on row 1; a row with an empty key hides its header everywhere except row 0.
                String sortKey1 = items.get(position - 1).getSortKey();
                if (!TextUtils.isEmpty(sortKey) && !sortKey.equals(sortKey1)) {
                    about.setVisibility(View.VISIBLE);
                } else {
                    about.setVisibility(View.GONE);
                }
            }
            itemsBean.getUserId();
            // A new listener is built on every bind with this adapter and the row's bean, so a
            // recycled row never keeps an old item.
            helper.getView(R.id.ial_root).setOnClickListener(new FriendItemClickListener(this, itemsBean));
        }

        @Override
        protected cn.bingoogolapple.a.a.BGARecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return null;
        }


    }
}
