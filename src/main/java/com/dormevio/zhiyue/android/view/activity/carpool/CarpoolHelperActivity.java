package com.dormevio.zhiyue.android.view.activity.carpool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.IOException;

/**
 * The carpool (pinche) helper of a carpool column: the user types a trip and how to be reached
 * (starting from the trip kept before); publishing keeps the trip on the server (pcSaveInfo) and
 * asks for the matching trips, which CarpoolPublishCallback shows in CarpoolRecommendActivity.
 */
public class CarpoolHelperActivity extends FrameActivity {
    static final String EXTRA_CLIP_ID = "clipId";

    public static void start(Activity activity, String clipId) {
        Intent intent = new Intent(activity, CarpoolHelperActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        activity.startActivity(intent);
    }

    /**
     * Puts the trip kept before into the form.
     */
    static void showPcInfo(CarpoolHelperActivity activity, PcInfoBean.Data info) {
        if (info == null) {
            return;
        }
        activity.itemId = info.getItemId();
        activity.tripEdit.setText(info.getDesc());
        activity.nameEdit.setText(info.getRealName());
        activity.mobileEdit.setText(info.getMobile());
    }

    String clipId;
    /** The article that shows the trip kept before, which publishing updates. */
    String itemId;
    EditText tripEdit;
    EditText nameEdit;
    EditText mobileEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_helper);
        clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.carpool_helper);
        tripEdit = (EditText) findViewById(R.id.et_carpool_trip);
        nameEdit = (EditText) findViewById(R.id.et_carpool_name);
        mobileEdit = (EditText) findViewById(R.id.et_carpool_mobile);
        findViewById(R.id.btn_carpool_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        ZhiyueApplication.getInstance().getModel().pcInfo(this, new CarpoolInfoCallback(this));
    }

    void publish() {
        String trip = tripEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        if (StringUtils.isBlank(trip)) {
            showMessage("请填写行程");
            return;
        }
        if (!StringUtils.isPhoneNumber(mobile)) {
            showMessage("手机号非法");
            return;
        }
        ZhiyueApplication.getInstance().getModel().pcSaveInfo(this, nameEdit.getText().toString().trim(), mobile, 0,
                trip, null, null, clipId, itemId, new SaveCallback());
    }

    /** The trip kept: the matching trips are asked for, and shown with it. */
    class SaveCallback extends com.okhttplib.a.CallbackOk {
        @Override
        public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
            super.onResponse(response);
            PcInfoBean saved = response.isSuccessful() ? (PcInfoBean) response.getData() : null;
            if (saved == null || saved.getResult() != 0) {
                showMessage(saved != null && StringUtils.isNotBlank(saved.getMessage()) ? saved.getMessage() : "发布失败");
                return;
            }
            ZhiyueApplication.getInstance().getModel().pcRecommendItem(CarpoolHelperActivity.this,
                    new CarpoolPublishCallback(CarpoolHelperActivity.this, saved));
        }

        @Override
        public Class parserResultBean() {
            return PcInfoBean.class;
        }
    }
}
