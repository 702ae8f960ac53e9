/*
 * Shows whether a red packet was received. onCreate reads the id from the intent, shows the header
 * spinner and asks the app model to check the packet. ReceiveCallback then hides the spinner and
 * writes one of two messages into stateText. The int overload of start turns the id into text, so
 * both entry points go through the same string extra, which onCreate parses back to a long.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.IOException;

/**
 * Whether the user received a red packet, opened from its notice or its push: the packet (by id)
 * is checked with the server and the answer shown.
 */
public class RedPacketReceiveDetailActivity extends FrameActivity {

    /**
     * start writes this key and onCreate reads it, so both must keep using the same key.
     */
    static final String EXTRA_RED_PACKET_ID = "redPacketId";

    public static void start(Activity activity, String redPacketId) {
        Intent intent = new Intent(activity, RedPacketReceiveDetailActivity.class);
        intent.putExtra(EXTRA_RED_PACKET_ID, redPacketId);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, int redPacketId) {
        // For example, 42 is sent as "42" and parsed back to 42L in onCreate.
        start(activity, String.valueOf(redPacketId));
    }

    /**
     * This is looked up before the request is made, so the callback can always write into it.
     */
    TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_receive_detail);
        initHeader(true);
        ((TextView) findViewById(R.id.header_title)).setText("红包详情");
        stateText = (TextView) findViewById(R.id.tv_rprd_state);
        long id = NumberUtils.parseLong(getIntent().getStringExtra(EXTRA_RED_PACKET_ID));
        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        ZhiyueApplication.getInstance().getModel().toCheckRedPacketReceive(this, id, 0, new ReceiveCallback());
    }

    class ReceiveCallback extends com.okhttplib.a.CallbackOk<RedPacketReceiveMeta> {
        @Override
        public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
            super.onResponse(response);
            // The answer can arrive after the screen has begun closing; returning here keeps the
            // views of a closing activity untouched.
            if (isFinishing()) {
                return;
            }
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            // Success needs both a successful response and non-null data; anything else shows the
            // failure text with the response code, e.g. code 500 gives "红包详情加载失败（500）".
            if (response.isSuccessful() && response.getData() != null) {
                stateText.setText("红包已领取，可在钱包中查看");
            } else {
                stateText.setText("红包详情加载失败（" + response.getCode() + "）");
            }
        }

        @Override
        public Class<RedPacketReceiveMeta> parserResultBean() {
            // This tells the callback which class to parse the response data into.
            return RedPacketReceiveMeta.class;
        }
    }
}
