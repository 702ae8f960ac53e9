/*
 * Copies a coupon code to the clipboard on click and confirms with a toast, using the activity
 * held by the CouponCodeView that created it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyCodeClickListener implements View.OnClickListener {

    final CouponCodeView outer;
    final String code;

    CopyCodeClickListener(CouponCodeView couponCodeView, String code) {
        this.outer = couponCodeView;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A new ClipboardHelper is built on each click. The code captured when the listener was
        // made is what gets copied, so a different code needs a new listener.
        new ClipboardHelper(this.outer.activity).copy(this.code);

        ToastUtils.show(this.outer.activity, R.string.copy_success);
        NBSActionInstrumentation.onClickEventExit();
    }
}
