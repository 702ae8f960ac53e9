/*
 * Binds one coupon row in MyCouponActivity's list, choosing the layout from the activity's status
 * field. Status 0 shows validity dates, 1 shows the used label, and 2 switches to the expired
 * layout. Before any of this, the activity is asked to bind the row's countdown.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;

class CouponListAdapter extends GenericItemBinder {

    final MyCouponActivity activity;

    CouponListAdapter(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View view, Object meta) {
        // Casts the generic meta; an item that is not a CouponItemMeta throws ClassCastException.
        bindItem(view, (CouponItemMeta) meta);
    }

    public void bindItem(View view, CouponItemMeta item) {
        // A null item leaves the recycled view exactly as it was.
        if (item != null) {
            activity.bindItemCountdown(item, view);
            // Resets to the non-expired layout first, because a recycled row may still show the
            // expired layout from status 2.
            view.findViewById(R.id.not_expired).setVisibility(View.VISIBLE);
            view.findViewById(R.id.expired).setVisibility(View.GONE);

            ((TextView) view.findViewById(R.id.text_coupon_name)).setText(item.getTitle());

            TextView dateAll = (TextView) view.findViewById(R.id.text_coupon_valid_time_all);
            LinearLayout dateLay = (LinearLayout) view.findViewById(R.id.lay_coupon_valid_time);
            TextView dateBegin = (TextView) view.findViewById(R.id.text_coupon_valid_time_begin);
            TextView dateEnd = (TextView) view.findViewById(R.id.text_coupon_valid_time_end);
            TextView used = (TextView) view.findViewById(R.id.text_coupon_used);

            // Any other status value changes nothing beyond the title and the reset above.
            switch (activity.status) {
                case 0:
                    // A blank from-date shows the all validity text. Otherwise begin and end are
                    // shown, with getTo used even if it is blank.
                    if (StringUtils.isBlank(item.getFrom())) {
                        dateAll.setVisibility(View.VISIBLE);
                        dateLay.setVisibility(View.GONE);
                        used.setVisibility(View.GONE);
                    } else {
                        dateAll.setVisibility(View.GONE);
                        dateLay.setVisibility(View.VISIBLE);
                        used.setVisibility(View.GONE);
                        dateBegin.setText(item.getFrom());
                        dateEnd.setText(item.getTo());
                    }
                    break;
                case 1:
                    used.setVisibility(View.VISIBLE);
                    dateLay.setVisibility(View.GONE);
                    dateAll.setVisibility(View.GONE);
                    break;
                // Only the expired layout's name is filled; the not_expired view is hidden.
                case 2:
                    view.findViewById(R.id.not_expired).setVisibility(View.GONE);
                    view.findViewById(R.id.expired).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_coupon_name_expired)).setText(item.getTitle());
                    break;
            }
        }
    }
}
