package com.dormevio.zhiyue.android.view.activity.serviceprovider.helper;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.filter.OrderFilterPopup;

/**
 * Holds the chosen filter of a service order list and tells the list when it changes.
 */
public class OrderListHelper {

    final Activity activity;
    final OrderFilterPopup.OrderListListener listener;
    String selectedKey;

    public OrderListHelper(Activity activity, OrderFilterPopup.OrderListListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Selects the filter named key (blank: no filter, id -1; a numeric key is its own id) and,
     * with notify, tells the list, which then reloads.
     */
    public void load(boolean notify, String key) {
        selectedKey = key;
        if (notify && listener != null) {
            int filterId = -1;
            if (StringUtils.isNotBlank(key)) {
                try {
                    filterId = Integer.parseInt(key);
                } catch (NumberFormatException e) {
                    filterId = -1;
                }
            }
            listener.onFilterSelected(filterId, key);
        }
    }
}
