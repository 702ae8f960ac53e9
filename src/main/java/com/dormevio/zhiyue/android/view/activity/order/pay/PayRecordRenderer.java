/*
 * Fills one row of the withdrawal record list from an OrderWithdrawMeta: the amount with a unit
 * suffix, the target account after a prefix, and a status label whose text and color depend on the
 * record's status code. bindItem casts the generic item and passes it to bindRecord, which skips
 * null items entirely.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMeta;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;

class PayRecordRenderer extends GenericItemBinder {
    final ShopAccountPayRecordListActivity activity;
    PayRecordRenderer(ShopAccountPayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View v, Object ud) {
        bindRecord(v, (OrderWithdrawMeta) ud);
    }
    public void bindRecord(View v, OrderWithdrawMeta record) {
        // A null record leaves the row's views with whatever they showed before.
        if (record == null)
            return;
        ((TextView) v.findViewById(R.id.text_pay_value)).setText(record
                .getAmount() + activity.getString(R.string.pay_account_unit));
        ((TextView) v.findViewById(R.id.text_pay_to)).setText(activity
                .getString(R.string.pay_payed_to) + record.getAccountNo());
        // Statuses 0, 1 and 2 each set both the color and the text. Any other value changes
        // neither, so the status view keeps whatever it showed before.
        switch (record.getStatus()) {
            case 0:
                // Each color is parsed from its ARGB hex string on every bind.
                int statusPaying = Color.parseColor("#ff808080");
                ((TextView) v.findViewById(R.id.text_pay_status))
                        .setTextColor(statusPaying);
                ((TextView) v.findViewById(R.id.text_pay_status))
                        .setText(R.string.pay_payed_status_paying);
                break;
            case 1:
                int statusPayed = Color.parseColor("#ffbcbcbc");
                ((TextView) v.findViewById(R.id.text_pay_status))
                        .setTextColor(statusPayed);
                ((TextView) v.findViewById(R.id.text_pay_status))
                        .setText(R.string.pay_payed_status_payed);
                break;
            case 2:
                int statusFailed = Color.parseColor("#ffff3a2f");
                ((TextView) v.findViewById(R.id.text_pay_status))
                        .setTextColor(statusFailed);
                ((TextView) v.findViewById(R.id.text_pay_status))
                        .setText(R.string.pay_payed_status_failed);
                break;
        }
    }
}
