package com.dormevio.zhiyue.android.view;

/**
 * A choice among options; its callback hears the chosen option's index and text.
 */
public class OptionSelector {

    public interface Callback {
        void onSelected(int index, String text);
    }
}
