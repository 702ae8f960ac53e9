/*
 * Switches between two layouts on one screen: a list of payment types and the detail of the grab
 * type. The ArticleMeta comes from the intent, and its id is kept as paymentInfo. The loading
 * dialog is built up front and dismissed in onDestroy if it is still showing. The header back,
 * cancel, back-to-types and select buttons go to listeners that receive the activity.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The ways to pay for a grab: a list of the types, and the detail of the chosen one, whose
 * button opens the grab's article and then its payment detail.
 */
public class PaymentPatternActivity extends FrameActivity {

    ArticleMeta payInfo;
    /** The id of the article that the payment is for. */
    String paymentInfo;
    TextView titleView;
    View typeListLayout;
    View typeDetailLayout;
    /**
     * Only created in onCreate; whoever shows it reaches it through this field.
     */
    Dialog loadingView;

    public static void start(Activity activity, ArticleMeta meta, boolean forResult) {
        Intent intent = new Intent(activity, PaymentPatternActivity.class);
        intent.putExtra("payInfo", meta);
        if (forResult) {
            // With forResult the request code is fixed at 10, so the caller's onActivityResult
            // must match that value.
            activity.startActivityForResult(intent, 10);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_pattern);
        payInfo = (ArticleMeta) getIntent().getSerializableExtra("payInfo");
        // A missing meta leaves paymentInfo null instead of failing.
        paymentInfo = payInfo != null ? payInfo.getId() : null;
        titleView = (TextView) findViewById(R.id.header_title);
        typeListLayout = findViewById(R.id.lay_payment_type_list);
        typeDetailLayout = findViewById(R.id.lay_payment_type_detail);
        loadingView = CuttDialog.createLoadingDialog(this, getLayoutInflater(), R.string.loading);
        titleView.setText(getString(R.string.payment_type));
        findViewById(R.id.btn_header_left).setOnClickListener(new PaymentPatternCloseClickListener(this));
        findViewById(R.id.btn_payment_cancel).setOnClickListener(new FinishClickListener(this));
        // Choosing the grab type hides the list, shows the detail, and copies the row's label into
        // the header.
        findViewById(R.id.lay_payment_type_grab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.setText(((TextView) findViewById(R.id.text_payment_type_grab)).getText());
                typeListLayout.setVisibility(View.GONE);
                typeDetailLayout.setVisibility(View.VISIBLE);
            }
        });
        // Goes back from the detail to the type list.
        findViewById(R.id.btn_payment_type_back).setOnClickListener(new PaymentTypeClickListener(this));
        findViewById(R.id.btn_payment_select).setOnClickListener(new PaymentPatternSelectClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
        super.onDestroy();
    }
}
