/*
 * Runnable posted on the handler to close the pop-up window once its display time runs out.
 */
package com.dormevio.zhiyue.android.view.widget;

class PopDismissTask implements Runnable {
    final PopMessageWindow popWindow;

    PopDismissTask(PopMessageWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void run() {
        popWindow.dismiss();
    }
}
