/*
 * Adapter for service rows. setData copies the products into the adapter's own list, and getView
 * binds name and price into service_product_list_item with an OpenClick that holds that row's
 * product. OpenClick opens ServiceDetailInfoActivity with the adapter's provider and the product
 * id.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of services (name and price); tapping one opens its detail. provider is the provider
 * they all belong to, or null when they come from several providers.
 */
public class ProductListAdapter extends BaseAdapter {
    final Activity activity;
    final ProviderMeta provider;
    final List<ProductMeta> data = new ArrayList<>();

    public ProductListAdapter(Activity activity, ProviderMeta provider) {
        this.activity = activity;
        this.provider = provider;
    }

    /**
     * Copies rather than keeps the caller's list, so later changes to that list don't reach the
     * rows. Null entries are dropped: [a, null, b] gives two rows, and a null list gives none.
     */
    public void setData(List<ProductMeta> products) {
        data.clear();
        if (products != null) {
            for (ProductMeta p : products) {
                if (p != null) {
                    data.add(p);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ProductMeta getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the text fields and the click listener are all set
        // again below, so no earlier product stays attached.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.service_product_list_item, parent, false);
        }
        ProductMeta product = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_spli_name)).setText(product.getName());
        ((TextView) convertView.findViewById(R.id.tv_spli_price)).setText("¥" + product.getPrice());
        convertView.setOnClickListener(new OpenClick(product));
        return convertView;
    }

    class OpenClick implements View.OnClickListener {
        final ProductMeta product;

        OpenClick(ProductMeta product) {
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            // provider may be null when the rows come from several providers; it is passed on
            // unchanged.
            ServiceDetailInfoActivity.start(activity, provider, product.getProduct_id());
        }
    }
}
