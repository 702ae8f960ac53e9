package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.Serializable;

/**
 * The user center on a screen of its own (it is otherwise a tab of the main screen): the page is
 * VipCenterController. Opened from a push, it hands the push type on, and the controller then
 * opens the coupons or the message center.
 */
public class VipCenterActivity extends FrameActivity {
    static final String EXTRA_PARAMS = "vipCenterParams";

    /** What opened the user center: a push of the given type, or nothing in particular. */
    public static class VipCenterParams implements Serializable {
        public final int type;
        public final boolean fromPush;

        public VipCenterParams(int type) {
            this(type, true);
        }

        public VipCenterParams(int type, boolean fromPush) {
            this.type = type;
            this.fromPush = fromPush;
        }
    }

    VipCenterController controller;
    VipCenterParams params;
    boolean firstShow = true;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipCenterActivity.class));
    }

    public static void startForResult(Activity activity, PushVO push, int requestCode) {
        Intent intent = new Intent(activity, VipCenterActivity.class);
        if (push != null) {
            intent.putExtra(EXTRA_PARAMS, new VipCenterParams(push.getType()));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_center);
        params = (VipCenterParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        controller = new VipCenterController(this);
        controller.setup(savedInstanceState, params);
        View close = findViewById(R.id.btn_header_left);
        if (close != null) {
            close.setOnClickListener(new CloseClickListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume(firstShow ? params : null, firstShow);
        firstShow = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }
}
