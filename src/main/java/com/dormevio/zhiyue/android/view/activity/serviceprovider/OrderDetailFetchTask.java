/*
 * Fetches one order's detail and hands it to the activity's handler as a what=1 message, so
 * OrderDetailHandler processes the result on the handler's thread rather than on the thread
 * running this task. The order id is read from the activity each time run executes.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.os.Message;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;

import org.apache.http.HttpException;

class OrderDetailFetchTask implements Runnable {
    final ServiceOrderDetailActivity activity;

    OrderDetailFetchTask(ServiceOrderDetailActivity serviceOrderDetailActivity) {
        this.activity = serviceOrderDetailActivity;
    }

    @Override
    public void run() {
        try {
            // getOrder declares HttpException, so it makes an HTTP request and blocks until the
            // reply arrives; run belongs on a worker thread.
            OrderDetailMeta order = ZhiyueApplication.getInstance().getModel().getServiceAccountManager().getOrder(this.activity.orderId);
            Message message = Message.obtain();
            // OrderDetailHandler checks for what == 1, and it would ignore any other value.
            message.what = 1;
            message.obj = order;
            this.activity.handler.sendMessage(message);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiException e2) {
            e2.printStackTrace();
        }
    }
}
