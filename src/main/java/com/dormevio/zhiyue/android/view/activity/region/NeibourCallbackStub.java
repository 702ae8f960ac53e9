/*
 * OptionSelector callback holding a FragmentNeibour; onSelected has an empty body, so every
 * selection is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.OptionSelector;

class NeibourCallbackStub implements OptionSelector.Callback {
    final FragmentNeibour fragment;

    NeibourCallbackStub(FragmentNeibour fragmentNeibour) {
        fragment = fragmentNeibour;
    }

    @Override
    public void onSelected(int index, String text) {
    }
}
