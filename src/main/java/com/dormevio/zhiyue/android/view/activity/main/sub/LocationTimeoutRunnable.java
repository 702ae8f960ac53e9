/*
 * ProductOrderClickListener posts this with a delay. When it runs, it marks the owner handled so
 * later location callbacks skip notifying, then notifies the tabs' listener without a location.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

class LocationTimeoutRunnable implements Runnable {
    final ProductOrderClickListener owner;
    LocationTimeoutRunnable(ProductOrderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handled = true;
        if (owner.tabs.listener != null) {
            owner.tabs.listener.onSelected();
        }
    }
}
