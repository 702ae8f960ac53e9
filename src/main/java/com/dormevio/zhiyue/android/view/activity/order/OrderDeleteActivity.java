/*
 * Delete screen for a shop item. startForResult puts the id into the "itemId" extra and starts
 * this screen for a result, and onCreate wires the back and delete buttons to their listeners,
 * each given this activity. deleteItem runs the removal request in an AsyncQueryTask and hands its
 * answer to OrderDeleteCallback, which decides what goes back to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Asks the owner to confirm removing a shop item (the "itemId" extra); the caller gets RESULT_OK
 * once the server has removed it.
 */
public class OrderDeleteActivity extends FrameActivity {

    public static void startForResult(Activity activity, String itemId, int requestCode) {
        Intent intent = new Intent(activity, OrderDeleteActivity.class);
        // The id travels under the "itemId" key, so whatever reads it on this screen must use the
        // same key.
        intent.putExtra("itemId", itemId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_delete);
        findViewById(R.id.btn_header_left).setOnClickListener(new OrderDeleteFinishClickListener(this));
        findViewById(R.id.btn_order_delete).setOnClickListener(new OrderDeleteClickListener(this));
    }

    /** Removes the item on the server, giving the reason. */
    void deleteItem(final String itemId, final String reason) {
        // The model is read on the calling thread and captured, so the background query only
        // touches the final model, id and reason.
        final ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
        // query runs in the background, and whatever orderRemoveItem returns is stored as the
        // task's result for OrderDeleteCallback.
        new AsyncQueryTask<OrderRemoveMeta>() {
            @Override
            protected void query(QueryResult queryResult) throws Exception {
                queryResult.result = model.zhiyueApi.orderRemoveItem(itemId, reason);
            }
        }.setCallback(new OrderDeleteCallback(this)).execute();
    }
}
