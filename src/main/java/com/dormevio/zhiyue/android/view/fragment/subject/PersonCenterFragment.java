/*
 * Builds a vertical column of five tappable text rows in code, one per service screen. Each row
 * pairs a title with an Entry, a one-method object whose open starts that screen's activity;
 * addEntry makes the row and wires its click to the entry. The two order rows open the same order
 * list activity and differ only in the type string they pass.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAddrManagerActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceCollectionsActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderListActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;

/**
 * The user's own service centre: the orders placed and received, the collected services, the
 * addresses, and publishing a service; each entry opens its screen.
 */
public class PersonCenterFragment extends Fragment {
    /**
     * Type strings handed to ServiceOrderListActivity to pick the placed or the received orders.
     */
    static final String ORDERS_PLACED = "order_service_type_my_order_";
    static final String ORDERS_RECEIVED = "order_service_type_my_order_receive";

    public static PersonCenterFragment newInstance() {
        return new PersonCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        addEntry(list, "我的订单", new Entry() {
            @Override
            void open(Activity activity) {
                ServiceOrderListActivity.start(activity, ORDERS_PLACED);
            }
        });
        addEntry(list, "收到的订单", new Entry() {
            @Override
            void open(Activity activity) {
                ServiceOrderListActivity.start(activity, ORDERS_RECEIVED);
            }
        });
        addEntry(list, "我的收藏", new Entry() {
            @Override
            void open(Activity activity) {
                ServiceCollectionsActivity.start(activity, null);
            }
        });
        addEntry(list, "地址管理", new Entry() {
            @Override
            void open(Activity activity) {
                ServiceAddrManagerActivity.start(activity, new AddressDetailMeta(), 0); // none chosen yet
            }
        });
        addEntry(list, "发布服务", new Entry() {
            @Override
            void open(Activity activity) {
                ServiceProductEditActivity.startWithCategory(activity, null, null);
            }
        });
        return list;
    }

    private void addEntry(LinearLayout list, String title, final Entry entry) {
        TextView row = new TextView(getActivity());
        // 16 dp converted to pixels for the screen's density, e.g. 32 px at density 2.0, used on
        // all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        // Sized in scaled pixels, so it follows the user's font size setting.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(title);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click may come after the fragment has left its activity; then getActivity is
                // null and nothing opens.
                if (getActivity() != null) {
                    entry.open(getActivity());
                }
            }
        });
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** What an entry opens. */
    abstract static class Entry {
        /**
         * Each row's action is a small anonymous subclass, given the activity current at click
         * time rather than one stored when the row was built.
         */
        abstract void open(Activity activity);
    }
}
