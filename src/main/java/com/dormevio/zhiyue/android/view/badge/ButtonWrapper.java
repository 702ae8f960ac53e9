package com.dormevio.zhiyue.android.view.badge;

import android.view.View;
import android.widget.Button;

/**
 * A number badge on a button: the count, shown as "max+" above max, hidden at 0.
 */
public class ButtonWrapper implements BadgeTask.Target {

    final Button button;
    final int max;

    public ButtonWrapper(Button button, int max) {
        this.button = button;
        this.max = max;
    }

    @Override
    public void show(int count) {
        if (count <= 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(count > max ? max + "+" : String.valueOf(count));
        button.setVisibility(View.VISIBLE);
    }
}
