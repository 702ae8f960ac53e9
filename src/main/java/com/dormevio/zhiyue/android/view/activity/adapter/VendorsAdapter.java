/*
 * Reads the vendors from the model on every call rather than keeping a copy, so the row count and
 * rows follow whatever the model holds when the list asks. Each getView fills the platform
 * two-line row and sets a new click listener that captures that row's vendor. That listener either
 * hands off to boundClickListener or builds an authorisation URL and launches it with the request
 * code that requestCodeOf picks from the vendor's id.
 */
package com.dormevio.zhiyue.android.view.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

/**
 * The user's social accounts (the model's vendors) on the account binding screen: each row shows
 * the account's name and whether it is bound (with the bound name). A click on an unbound account
 * opens its authorisation page for a result, with the request code of its kind (Sina Weibo,
 * Tencent Weibo, Renren, other); a click on a bound one goes to boundClickListener when given.
 */
public class VendorsAdapter extends BaseAdapter {

    final ZhiyueApplication application;
    final ZhiyueModel model;
    final Activity activity;
    /**
     * The request codes come from the host screen, so it can tell which kind of account a returned
     * result belongs to.
     */
    final int sinaRequestCode;
    final int tengxunRequestCode;
    final int renrenRequestCode;
    final int otherRequestCode;
    final View.OnClickListener boundClickListener;

    public VendorsAdapter(ZhiyueApplication application, ZhiyueModel model, Activity activity, int sinaRequestCode,
                          int tengxunRequestCode, int renrenRequestCode, int otherRequestCode,
                          View.OnClickListener boundClickListener) {
        this.application = application;
        this.model = model;
        this.activity = activity;
        this.sinaRequestCode = sinaRequestCode;
        this.tengxunRequestCode = tengxunRequestCode;
        this.renrenRequestCode = renrenRequestCode;
        this.otherRequestCode = otherRequestCode;
        this.boundClickListener = boundClickListener;
    }

    Vendors vendors() {
        return model.getVendors();
    }

    /**
     * Matches on the vendor's id. For example, an id equal to RENREN_TAG gives renrenRequestCode,
     * and an id that matches none of the three tags gives otherRequestCode.
     */
    int requestCodeOf(Vender vendor) {
        if (StringUtils.equals(Vender.SINA_WEIBO_TAG, vendor.getId())) {
            return sinaRequestCode;
        }
        if (StringUtils.equals(Vender.TENGXUN_WEIBO_TAG, vendor.getId())) {
            return tengxunRequestCode;
        }
        if (StringUtils.equals(Vender.RENREN_TAG, vendor.getId())) {
            return renrenRequestCode;
        }
        return otherRequestCode;
    }

    @Override
    public int getCount() {
        Vendors vendors = vendors();
        // A model with no vendors gives zero rows.
        return vendors == null ? 0 : vendors.size();
    }

    @Override
    public Vender getItem(int position) {
        return vendors().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform layout supplies text1 for the account name and text2 for the binding
            // state.
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Declared final so the click listener below can capture it.
        final Vender vendor = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(vendor.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(vendor.isBinded()
                ? "已绑定" + (StringUtils.isNotBlank(vendor.getBindName()) ? " " + vendor.getBindName() : "")
                : "未绑定");
        // The listener is replaced on every bind, so a recycled row acts for the vendor it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bound account never opens the authorisation page; with no boundClickListener,
                // the click does nothing.
                if (vendor.isBinded()) {
                    if (boundClickListener != null) {
                        boundClickListener.onClick(v);
                    }
                    return;
                }
                // The URL is built from the vendor's id, the app id and the device id.
                String url = ImageUrlBuilder.buildAuthUrl(vendor.getId(), application.getAppId(),
                        application.getDeviceId_2());
                // The page is titled with the vendor's name, and the cookie flag is looked up from
                // the vendor's id.
                WebPageLauncher.launch(activity, vendor.getName(), url, requestCodeOf(vendor),
                        Vender.needCookie(vendor.getId()));
            }
        });
        return convertView;
    }
}
