/*
 * Reads the item id from the extra, builds a load-more list of records, and starts the first load
 * through AccountInfoLoader. One PayRecordListCallback serves both that first load and the paging
 * listener, so first and later pages go to the same place.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * The withdrawals of a shop's account: amount, the account paid to, and whether it is paying,
 * paid or failed (PayRecordRenderer). Paged by PayRecordPagingListener.
 */
public class ShopAccountPayRecordListActivity extends FrameActivity {
    /**
     * The same key is written by open and read back in onCreate.
     */
    static final String EXTRA_ITEM_ID = "itemId";

    String itemId;
    LoadMoreController<Object> loadMoreController;

    public static void open(Activity activity, String itemId) {
        Intent intent = new Intent(activity, ShopAccountPayRecordListActivity.class);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_record_list);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.pay_record_title);
        itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        PayRecordListCallback callback = new PayRecordListCallback(this);
        // Ties row layout, list view, renderer and paging listener together; the controller is
        // assigned before the first load is started below.
        loadMoreController = new LoadMoreController<Object>(getActivity(), R.layout.pay_record_item,
                (LoadMoreListView) findViewById(R.id.list_pay_record), null,
                new PayRecordRenderer(this), new PayRecordPagingListener(this, callback));
        // The first page is requested with true; later pages come through the paging listener with
        // the shared callback.
        new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel())
                .loadRecords(itemId, true, callback);
    }
}
