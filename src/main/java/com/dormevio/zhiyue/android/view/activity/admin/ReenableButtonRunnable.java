/*
 * Turns the add-contact control back on once the delay posted by ContactAddClickListener has
 * passed.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class ReenableButtonRunnable implements Runnable {
    final ContactAddClickListener outer;
    ReenableButtonRunnable(ContactAddClickListener outer){
        this.outer=outer;
    }
    @Override
    public void run() {
        outer.activity.insertContactView.setEnabled(true);
    }
}
