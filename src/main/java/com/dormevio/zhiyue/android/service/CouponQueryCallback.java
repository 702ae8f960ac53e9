/*
 * Turns the answer to a coupon lookup for one push into either an in-app coupon display or a
 * failure record. On success it copies the push text and the coupon's title, first image id and
 * validity range into a Bundle, sends it to a new VipActivityHandler of the owning service, and
 * records an in-app notification. On an exception or a null coupon it records a fetch failure
 * instead, under the same ct_qmid key.
 */
package com.dormevio.zhiyue.android.service;

import android.os.Bundle;
import android.os.Message;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.task.CouponApi;

class CouponQueryCallback implements CouponApi.CouponCallback {

    final MessageNotifyService service;
    final PushVO pushVO;
    /**
     * The raw push message, used as the payload of each CallRecordApi record.
     */
    final String tag;

    CouponQueryCallback(MessageNotifyService service, PushVO pushVO,
            String tag) {
        this.service = service;
        this.pushVO = pushVO;
        this.tag = tag;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onCouponResult(Exception ex, CouponItemMeta coupon) {
        if (ex == null && coupon != null) {
            Bundle bundle = new Bundle();
            bundle.putString("title", pushVO.getMsg());
            // The image key is set only when the coupon has at least one image; otherwise the
            // handler reads it back as null.
            if (coupon.getImages() != null && coupon.getImages().size() > 0) {
                bundle.putString("image", coupon.getImages()
                        .get(0).getImageId());
            }
            bundle.putString("name", coupon.getTitle());
            bundle.putString("from", coupon.getFrom());
            bundle.putString("to", coupon.getTo());
            Message msg = new Message();
            msg.setData(bundle);
            // Created through the service instance, so the handler uses that service's
            // activityTracker and application.
            service.new VipActivityHandler().sendMessage(msg);

            CallRecordApi record = new CallRecordApi(
                    service.application);
            // For ct 5 and qmid 12 the record key is "5_12".
            record.record(pushVO.getCt() + "_" + pushVO.getQmid(), tag,
                    com.dormevio.zhiyue.android.view.task.CallRecordApi.NotifyResult.NOTIFICATION_INAPP);
        } else {
            CallRecordApi record = new CallRecordApi(
                    service.application);
            record.record(pushVO.getCt() + "_" + pushVO.getQmid(), tag,
                    com.dormevio.zhiyue.android.view.task.CallRecordApi.NotifyResult.ARTICLE_GET_FAIL);

        }
    }

}
