package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The carpool (pinche) helper of a carpool column: it shows the carpool information the server
 * gives (a page address or plain text) and, on publish, asks for the matching trips, which
 * CarpoolPublishCallback shows in CarpoolRecommendActivity.
 */
public class CarpoolHelperActivity extends FrameActivity {
    static final String EXTRA_CLIP_ID = "clipId";

    public static void start(Activity activity, String clipId) {
        Intent intent = new Intent(activity, CarpoolHelperActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        activity.startActivity(intent);
    }

    /**
     * Shows the carpool information: an address opens as a page, anything else as text.
     */
    static void showPcInfo(CarpoolHelperActivity activity, Object info) {
        activity.pcInfo = info;
        String data = info == null ? null : String.valueOf(info);
        if (StringUtils.isBlank(data)) {
            return;
        }
        if (data.startsWith("http://") || data.startsWith("https://")) {
            activity.webView.setVisibility(View.VISIBLE);
            activity.infoText.setVisibility(View.GONE);
            activity.webView.loadUrl(data);
        } else {
            activity.webView.setVisibility(View.GONE);
            activity.infoText.setVisibility(View.VISIBLE);
            activity.infoText.setText(data);
        }
    }

    String clipId;
    Object pcInfo;
    WebView webView;
    TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_helper);
        clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.carpool_helper);
        webView = (WebView) findViewById(R.id.wv_carpool_info);
        webView.getSettings().setJavaScriptEnabled(true);
        infoText = (TextView) findViewById(R.id.tv_carpool_info);
        findViewById(R.id.btn_carpool_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PcInfoBean info = new PcInfoBean();
                ZhiyueApplication.getInstance().getModel().pcRecommendItem(CarpoolHelperActivity.this,
                        new CarpoolPublishCallback(CarpoolHelperActivity.this, info));
            }
        });
        ZhiyueApplication.getInstance().getModel().pcInfo(this, new CarpoolInfoCallback(this));
    }
}
