/*
 * Shows the user's coupons for one status at a time, chosen by three tabs whose index is the
 * status passed to the coupon manager. selectStatus marks the chosen tab and starts a LoadTask.
 * The task's LoadResult refills the shared items list and the list controller, and drops results
 * for a tab that is no longer selected. Tapping a row opens that coupon's detail for a result, and
 * a RESULT_OK reply reloads the current tab.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's coupons in three tabs: status 0 usable, 1 used, 2 expired. A usable coupon
 * opens its detail; a deleted one comes back as RESULT_OK and the tab is loaded again.
 */
public class MyCouponActivity extends FrameActivity {

    static final int REQUEST_DETAIL = 1;

    /**
     * Status of the selected tab. LoadResult compares against it to drop stale loads, and
     * ItemClick and bindItemCountdown read it.
     */
    int status = 0;
    GenericListController<CouponItemMeta> listController;
    /**
     * Holds the coupons the list shows, so ItemClick can map a row position to its coupon. The
     * controller gets a fresh copy on each load.
     */
    final List<CouponItemMeta> items = new ArrayList<CouponItemMeta>();
    TextView[] tabs;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCouponActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ((TextView) findViewById(R.id.header_title)).setText("我的优惠券");
        // Array order matters: index 0, 1 and 2 is the status each tab selects.
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_amc_usable), (TextView) findViewById(R.id.tv_amc_used),
                (TextView) findViewById(R.id.tv_amc_expired)};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(new TabClick(i));
        }
        ListView listView = (ListView) findViewById(R.id.lv_amc_list);
        listController = new GenericListController<CouponItemMeta>(getActivity(), R.layout.item_my_coupon, null, null,
                listView, new CouponListAdapter(this));
        listView.setOnItemClickListener(new ItemClick());
        // The screen opens on the first tab, status 0.
        selectStatus(0);
    }

    final void selectStatus(int status) {
        this.status = status;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == status);
        }
        // The task and its callback both carry the status they were started for, so LoadResult can
        // tell a stale answer.
        new LoadTask(status).setCallback(new LoadResult(status)).execute();
    }

    /** A usable coupon shows until when it can be used. */
    final void bindItemCountdown(CouponItemMeta item, View view) {
        TextView countdown = (TextView) view.findViewById(R.id.text_coupon_countdown);
        // A row layout without the countdown view is skipped.
        if (countdown == null) {
            return;
        }
        // The end date shows only on the status 0 tab and only when the coupon has one; in every
        // other case the view is hidden.
        if (status == 0 && StringUtils.isNotBlank(item.getTo())) {
            countdown.setText("有效期至" + item.getTo());
            countdown.setVisibility(View.VISIBLE);
        } else {
            countdown.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen reloads, and the reload keeps the current tab.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            selectStatus(status);
        }
    }

    class TabClick implements View.OnClickListener {
        final int tab;

        TabClick(int tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            selectStatus(tab);
        }
    }

    class ItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only usable coupons open, and the position must fall inside items; e.g. position 5
            // with three items loaded is ignored.
            if (status == 0 && position >= 0 && position < items.size()) {
                CouponCustomerDetailInfoActivity.launchForResult(getActivity(), items.get(position), true, REQUEST_DETAIL);
            }
        }
    }

    class LoadTask extends AsyncQueryTask<CouponItemMetas> {
        final int status;

        LoadTask(int status) {
            this.status = status;
        }

        @Override
        protected void query(AsyncQueryTask<CouponItemMetas>.ResultHolder result) throws Exception {
            // Loads the given status fresh through the coupon manager; the result goes to the
            // callback set in selectStatus.
            result.result = ZhiyueApplication.getInstance().getModel().getMyCouponManager().loadNew(status);
        }
    }

    /** The list callback that CouponLoadCallback hands to CouponApi: same handling as LoadResult. */
    class CouponListCallback extends LoadResult {
        CouponListCallback(int status) {
            super(status);
        }
    }

    class LoadResult implements AsyncQueryTask.ActionCallback<CouponItemMetas> {
        final int status;

        LoadResult(int status) {
            this.status = status;
        }

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, CouponItemMetas result, int count) {
            // The spinner hides even for a stale answer, because this runs before the check below.
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // An answer for a tab the user has since left, or for a closing screen, is dropped.
            // For example, tapping tab 1 and then tab 2 quickly means tab 1's answer carries
            // status 1, not 2, and cannot overwrite tab 2's rows.
            if (status != MyCouponActivity.this.status || isFinishing()) {
                return;
            }
            // items is cleared first, so an error or empty result leaves the list empty rather
            // than still showing the previous tab.
            items.clear();
            if (e != null) {
                ToastUtils.showError(getActivity(), e);
            } else if (result != null && result.getItems() != null) {
                items.addAll(result.getItems());
            }
            // The controller gets its own copy, so later changes to items do not reach the list
            // until the next setData.
            listController.setData(new ArrayList<CouponItemMeta>(items));
            // The empty view also shows after an error, because items was cleared above.
            findViewById(R.id.tv_amc_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
