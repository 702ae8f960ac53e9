/*
 * List controller for the bank picker in VipAccountCardBankListActivity. The generic base runs the
 * list, and this subclass overrides only newViewHolder, which builds each row's holder from the
 * row layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class BankListAdapter extends GenericListController<BankInfoMeta> {

    final VipAccountCardBankListActivity activity;

    /**
     * bankListActivity is kept for creating holders, while hostActivity, the layout id, header,
     * footer, list view and binder go straight to the base.
     */
    BankListAdapter(VipAccountCardBankListActivity bankListActivity, Activity hostActivity, int layoutId, View headerView, View footerView, ListView listView, GenericListController.ItemBinder itemBinder) {
        super(hostActivity, layoutId, headerView, footerView, listView, itemBinder);
        this.activity = bankListActivity;
    }

    @Override
    public GenericListController.ViewHolder newViewHolder(View view) {
        // ViewHolder is an inner class of the activity, so it needs the activity instance as its
        // enclosing object.
        VipAccountCardBankListActivity.ViewHolder holder = this.activity.new ViewHolder();
        holder.bankIcon = (ImageView)view.findViewById(R.id.img_bank_ico);
        holder.bankNameText = (TextView)view.findViewById(R.id.text_bank_name);
        holder.itemLayout = view.findViewById(R.id.line_space);
        return holder;
    }
}
