/*
 * Retries the phone-info request by calling getShanYanPhoneInfo on the owning callback's
 * application when run.
 */
package com.dormevio.zhiyue.android;

class PhoneInfoRetryRunnable implements Runnable {
    final ShanYanPhoneInfoCallback owner;

    PhoneInfoRetryRunnable(ShanYanPhoneInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.app.getShanYanPhoneInfo();
    }
}
