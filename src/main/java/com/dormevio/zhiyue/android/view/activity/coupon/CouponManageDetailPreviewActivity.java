/*
 * Receives every field of a coupon draft as intent extras from start and lays them out as plain
 * text rows in a vertical layout built in code, ending with one publish button. Publishing builds
 * a CouponApi on the application's model and calls update when an id is present, and create
 * otherwise. PublishCallback disables the button while the request runs; on success it returns
 * RESULT_OK and closes, and on an error the screen stays open.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.CouponApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's coupon as its customers will see it, before it is saved: name, description, how
 * long it is valid, how many there are and when a rush starts. Publishing saves it (a new coupon,
 * or the coupon id changed) and closes with RESULT_OK; back goes on editing.
 */
public class CouponManageDetailPreviewActivity extends FrameActivity {
    /**
     * These fields are copies of the extras; onCreate reads them once, and publish sends them
     * unchanged.
     */
    String shopItemId;
    String id;
    String name;
    String memo;
    String from;
    String to;
    int total;
    int left;
    ArrayList<ImageDraftImpl> images;
    String rushTime;
    Button publishButton;

    public static void start(Activity activity, String shopItemId, String id, String name, String memo, String from,
                             String to, int total, int left, List<ImageDraftImpl> images, String rushTime, int requestCode) {
        Intent intent = new Intent(activity, CouponManageDetailPreviewActivity.class);
        intent.putExtra("shopItemId", shopItemId);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("memo", memo);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("total", total);
        intent.putExtra("left", left);
        // A null image list is sent as an empty list, and any list is copied into an ArrayList,
        // the type onCreate casts it back to.
        intent.putExtra("images", images == null ? new ArrayList<ImageDraftImpl>() : new ArrayList<ImageDraftImpl>(images));
        intent.putExtra("rushTime", rushTime);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        shopItemId = intent.getStringExtra("shopItemId");
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        memo = intent.getStringExtra("memo");
        from = intent.getStringExtra("from");
        to = intent.getStringExtra("to");
        // Reads -1 when no count was passed, and any negative total is shown as unlimited below.
        total = intent.getIntExtra("total", -1);
        // left falls back to total, so a missing left reads as none used; e.g. a total of 50 shows
        // 50/50.
        left = intent.getIntExtra("left", total);
        images = (ArrayList<ImageDraftImpl>) intent.getSerializableExtra("images");
        rushTime = intent.getStringExtra("rushTime");

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        line(page, name);
        line(page, memo);
        // Both dates blank gives the fixed no-expiry text; otherwise the two dates are joined with
        // a dash.
        line(page, StringUtils.isBlank(from) && StringUtils.isBlank(to) ? "长期有效" : from + " - " + to);
        // A negative total takes the unlimited text; otherwise left and total are shown, e.g. 30
        // and 50 print as 30/50.
        line(page, total < 0 ? "数量不限" : "剩余" + left + "/" + total + "张");
        // The rush-time row appears only when a rush time was given.
        if (StringUtils.isNotBlank(rushTime)) {
            line(page, "抢购时间：" + rushTime);
        }
        line(page, "图片" + (images == null ? 0 : images.size()) + "张");
        publishButton = new Button(this);
        publishButton.setText(R.string.btn_ok);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        page.addView(publishButton);
        setContentView(page);
    }

    /**
     * Adds one full-width row sized to its text; a null text shows as an empty row rather than
     * failing.
     */
    private void line(LinearLayout page, String text) {
        TextView view = new TextView(this);
        view.setText(text == null ? "" : text);
        page.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    final void publish() {
        CouponApi couponApi = new CouponApi(((ZhiyueApplication) getApplication()).getModel());
        // A non-blank id means an existing coupon is being edited. update takes no rush time, so
        // only a new coupon sends one.
        if (StringUtils.isNotBlank(id)) {
            couponApi.update(shopItemId, id, name, images, memo, from, to, total, new PublishCallback());
        } else {
            couponApi.create(shopItemId, name, images, memo, from, to, total, rushTime, new PublishCallback());
        }
    }

    class PublishCallback implements CouponApi.CouponCallback {
        @Override
        public void onBegin() {
            // The button is disabled while the request runs, so a second tap cannot send the
            // coupon twice.
            publishButton.setEnabled(false);
        }

        @Override
        public void onComplete(Exception e, CouponItemMeta coupon) {
            // The button is re-enabled in every case, so after an error, which leaves the screen
            // open, the user can publish again.
            publishButton.setEnabled(true);
            if (e != null) {
                ToastUtils.showError(getActivity(), e);
                return;
            }
            // The toast uses the same id test as publish: create wording for a new coupon, generic
            // success wording for an edit.
            ToastUtils.showToast(getActivity(), StringUtils.isBlank(id) ? R.string.coupon_create_success : R.string.action_success);
            setResult(RESULT_OK);
            finish();
        }
    }
}
