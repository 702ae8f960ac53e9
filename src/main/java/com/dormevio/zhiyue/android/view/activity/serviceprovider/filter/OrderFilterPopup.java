package com.dormevio.zhiyue.android.view.activity.serviceprovider.filter;

/**
 * Filter of the service order list.
 */
public class OrderFilterPopup {

    /**
     * Told which filter was chosen: filterId -1 means no filter, key names the filter.
     */
    public interface OrderListListener {
        void onFilterSelected(int filterId, String key);
    }
}
