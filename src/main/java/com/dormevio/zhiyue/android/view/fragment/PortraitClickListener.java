/*
 * Opens the portrait fragment's image picker dialog when clicked, passing false, 1 and a new empty
 * list. The dialog is built in initImageChooser, so the fragment's setupContent must have run
 * first.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class PortraitClickListener implements View.OnClickListener {
    final FragmentGuidePortrait portraitFragment;

    PortraitClickListener(FragmentGuidePortrait portraitFragment) {
        this.portraitFragment = portraitFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        portraitFragment.imageChooser.showPicker(false, 1, new ArrayList<>(0));
        NBSActionInstrumentation.onClickEventExit();
    }
}
