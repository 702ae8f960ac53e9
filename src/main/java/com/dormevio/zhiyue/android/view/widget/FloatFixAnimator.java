/*
 * Loop that drives the alpha of a FloatFixView through a repeating cycle for as long as the view's
 * running flag is set. After each step it sleeps briefly and posts a redraw.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.SystemClock;

    class FloatFixAnimator implements Runnable {

        private final FloatFixView floatView;

        FloatFixAnimator(FloatFixView floatView) {
            this.floatView = floatView;
        }

        @Override
        public void run() {
            // 循环控制透明度：先保持不透明，再渐隐，再渐显
            while (floatView.running) {
                if (floatView.animating) {
                    // Steps are about 10 ms apart. For t from 1 to 199 alpha stays 1, from 200 to
                    // 299 it fades out, and from 300 to 399 it fades in; at 400 t wraps to 0. For
                    // example, t=250 gives 1 - 50/100 = 0.5.
                    floatView.t += 1;
                    if (floatView.t < 200) {
                        floatView.alpha = 1.0f;
                    } else if (floatView.t >= 200 && floatView.t < 300) {
                        floatView.alpha = 1.0f - (float) ((floatView.t - 200) * 1.0 / 100);
                    } else if (floatView.t >= 300 && floatView.t < 400) {
                        floatView.alpha = (float) ((floatView.t - 300) * 1.0 / 100);
                    } else {
                        floatView.t = 0;
                        floatView.alpha = 1.0f;
                    }
                    SystemClock.sleep(10);
                    // postInvalidate is used because this loop is not on the UI thread.
                    floatView.postInvalidate();
                }
            }
        }
    }
