package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;

/**
 * A screen closed by swiping it off to the right. Its content hook is onSlideCreate (then
 * initView), which subclasses override, calling super, before the hooks of FrameActivityBase.
 */
public class ZhiyueSlideActivity extends FrameActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        onSlideCreate(savedInstanceState);
    }

    protected void onSlideCreate(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    protected void initView(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        initData(savedInstanceState);
    }

    /** Loads the screen's data once its content is set up. */
    protected void initData(Bundle savedInstanceState) {
    }

    /** The header with its back button, for slide screens in other packages. */
    @Override
    public void initHeader() {
        super.initHeader();
    }
}
