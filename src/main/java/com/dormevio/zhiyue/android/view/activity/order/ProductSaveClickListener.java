package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Saves the product being edited once the form passes validateForm. A group product sends its
 * price, group price (blank: the price), group stock, least count, per-user limit, times and
 * notice; any other product its price and stock, and with the rush box checked the rush price,
 * limit, most count and times. The status is the one the screen was opened with.
 */
@NBSInstrumented
class ProductSaveClickListener implements View.OnClickListener {
    final OrderProductDetailEditActivity activity;

    ProductSaveClickListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    int number(int id) {
        String value = text(id);
        return StringUtils.isBlank(value) ? 0 : Integer.valueOf(value);
    }

    double price(int id, double blank) {
        String value = text(id);
        return StringUtils.isBlank(value) ? blank : Double.valueOf(value);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!activity.validateForm()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int status = activity.getIntent().getIntExtra("GroupStatus", 1);
        if (activity.isGroup) {
            double productPrice = price(R.id.text_product_original_price, 0);
            activity.saveProduct(productPrice, price(R.id.text_group_price, productPrice),
                    number(R.id.text_group_count), number(R.id.text_group_min_amount), 0,
                    number(R.id.text_group_limit), 0, status, text(R.id.text_group_start),
                    text(R.id.text_group_close), text(R.id.text_group_notice));
        } else if (activity.rushCheckBox.isChecked()) {
            activity.saveProduct(price(R.id.text_order_product_original_price, 0), 0,
                    number(R.id.text_order_product_stock), 0, price(R.id.text_rush_price, 0),
                    number(R.id.text_rush_limit), number(R.id.text_rush_max_amount), status,
                    text(R.id.text_rush_start), text(R.id.text_rush_close), "");
        } else {
            activity.saveProduct(price(R.id.text_order_product_original_price, 0), 0,
                    number(R.id.text_order_product_stock), 0, 0, 0, 0, status, "", "", "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
