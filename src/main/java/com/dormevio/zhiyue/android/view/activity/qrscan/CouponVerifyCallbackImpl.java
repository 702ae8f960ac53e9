/*
 * Receives the coupon verification that handleCoupon starts. It shows the header spinner while the
 * request runs and hides it when the answer arrives. Depending on the outcome it opens either the
 * verified-result screen or the verify-preview screen.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponManageDetailVerifiedResultActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponManageDetailVerifyPreviewActivity;
import com.dormevio.zhiyue.android.view.task.CouponApi;

class CouponVerifyCallbackImpl implements CouponApi.CouponCallback {

    final QrScanActivity activity;

    CouponVerifyCallbackImpl(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCouponResult(Exception ex, CouponItemMeta result) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A failed or empty response opens the result screen with no message and last argument 1,
        // then closes the scanner.
        if (ex != null || result == null) {
            CouponManageDetailVerifiedResultActivity.start(activity.getActivity(), "", false, "", 0, 1);
            activity.finish();
            return;
        }

        // A non-zero result code shows the server message on the result screen with last argument
        // 3. This branch does not finish the scanner.
        if (result.getResult() != 0) {
            CouponManageDetailVerifiedResultActivity.start(activity.getActivity(), "", false,
                    result.getMessage(), 0, 3);
        } else {
            // Status 2 opens the result screen instead of the preview and passes the status along
            // with last argument 2. Every other status goes to the preview.
            if (result.getStatus() == 2) {
                CouponManageDetailVerifiedResultActivity.start(activity.getActivity(), "", false,
                        result.getMessage(), result.getStatus(), 2);
                activity.finish();
                return;
            }
            CouponManageDetailVerifyPreviewActivity.start(activity.getActivity(), result, 3);
            activity.finish();
        }
    }

}
