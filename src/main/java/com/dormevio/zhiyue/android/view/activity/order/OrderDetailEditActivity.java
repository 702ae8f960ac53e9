/*
 * Shop create and edit form. The static starters pack an optional OrderItemMeta plus the clip id
 * and tag into the intent; onCreate turns anonymous users away to login and otherwise fills the
 * fields from the item. save validates the input, then runs SaveTask in the background; SaveResult
 * re-enables the save button and either returns the saved item id or shows an error. A null item
 * means a new shop, saved with an empty item id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Opens a shop, or edits the signed-in user's shop: name, description, phone and address. The
 * shop is saved on the server; the caller gets RESULT_OK (-1) with "itemId" once it is.
 */
public class OrderDetailEditActivity extends FrameActivity {
    /**
     * Intent extra keys: buildIntent writes and onCreate reads them, so both sides must use these
     * constants.
     */
    static final String EXTRA_ITEM = "orderItem";
    static final String EXTRA_CLIP_ID = "clipId";
    static final String EXTRA_TAG = "tag";

    /**
     * Set in onCreate before anything else; SaveTask reaches the model through it.
     */
    ZhiyueApplication app;
    /**
     * Null when creating a shop; it decides the header title, whether the fields are pre-filled
     * and which item id goes out on save.
     */
    OrderItemMeta item;
    /**
     * clipId and tag come unchanged from the intent and are read by SaveTask when it saves; start
     * passes empty strings for both.
     */
    String clipId;
    String tag;
    EditText titleInput;
    EditText memoInput;
    EditText phoneInput;
    EditText addressInput;

    /**
     * Create or edit without clip or tag, so both go out as empty strings.
     */
    public static void start(Activity activity, OrderItemMeta item, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, item, "", ""), requestCode);
    }

    public static void startForResult(Activity activity, OrderItemMeta item, String clipId, String tag,
                                      int requestCode) {
        activity.startActivityForResult(buildIntent(activity, item, clipId, tag), requestCode);
    }

    /** Edit mode: canPay / canCash are the payment ways the shop offers (not changed here). */
    public static void startForEdit(Activity activity, OrderItemMeta item, boolean canPay, boolean canCash,
                                    int requestCode) {
        activity.startActivityForResult(buildIntent(activity, item, "", ""), requestCode);
    }

    /**
     * The item extra is written only when non-null, so onCreate gets null back and opens in create
     * mode; clipId and tag are always written, even when null.
     */
    static Intent buildIntent(Activity activity, OrderItemMeta item, String clipId, String tag) {
        Intent intent = new Intent(activity, OrderDetailEditActivity.class);
        if (item != null) {
            intent.putExtra(EXTRA_ITEM, item);
        }
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_TAG, tag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_edit);
        app = (ZhiyueApplication) getApplication();
        // A missing model or an anonymous user is sent to login and this screen closes at once
        // without setting a result, so the caller sees a cancel.
        if (app.getModel() == null || app.getModel().isUserAnonymous()) {
            VipLoginActivity.start(getActivity());
            finish();
            return;
        }
        item = (OrderItemMeta) getIntent().getSerializableExtra(EXTRA_ITEM);
        clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);
        tag = getIntent().getStringExtra(EXTRA_TAG);
        ((TextView) findViewById(R.id.header_title)).setText(item == null ? "开店" : "编辑店铺");
        titleInput = (EditText) findViewById(R.id.et_ode_title);
        memoInput = (EditText) findViewById(R.id.et_ode_memo);
        phoneInput = (EditText) findViewById(R.id.et_ode_phone);
        addressInput = (EditText) findViewById(R.id.et_ode_address);
        // Title, memo and address are pre-filled from the item; the phone is typed each time, and
        // save requires it.
        if (item != null) {
            titleInput.setText(item.getTitle());
            memoInput.setText(item.getMemo());
            addressInput.setText(item.getOwnerAddress());
        }
        // The listener is set last, after the four EditText fields are found, because save reads
        // all of them.
        findViewById(R.id.btn_ode_save).setOnClickListener(new SaveClick());
    }

    void save() {
        // Title and phone are trimmed before validation; memo and address are trimmed only when
        // they are sent.
        String title = titleInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        // Validation stops at the first failure and sends nothing; for example a title of two
        // spaces trims to empty and shows the notice here.
        if (StringUtils.isBlank(title)) {
            notice("请输入店铺名称");
            return;
        }
        // The trimmed phone must pass StringUtils.isPhoneNumber, or the mobile-format error shows
        // and nothing is sent.
        if (!StringUtils.isPhoneNumber(phone)) {
            noticeRes(R.string.error_mobile_num_format);
            return;
        }
        // The button becomes unclickable before the task starts, so a second tap cannot send a
        // duplicate save; SaveResult turns it back on in both outcomes.
        findViewById(R.id.btn_ode_save).setClickable(false);
        // Creating sends an empty item id, and editing sends the existing item's id.
        new SaveTask(item == null ? "" : item.getItemId(), title, memoInput.getText().toString().trim(), phone,
                addressInput.getText().toString().trim()).setCallback(new SaveResult()).execute();
    }

    class SaveClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            save();
        }
    }

    /**
     * All values are copied at construction on the main thread, so the background query never
     * reads the EditTexts.
     */
    class SaveTask extends AsyncQueryTask<OrderItemMeta> {
        final String itemId;
        final String title;
        final String memo;
        final String phone;
        final String address;

        SaveTask(String itemId, String title, String memo, String phone, String address) {
            this.itemId = itemId;
            this.title = title;
            this.memo = memo;
            this.phone = phone;
            this.address = address;
        }

        @Override
        protected void query(AsyncQueryTask<OrderItemMeta>.ResultHolder result) throws Exception {
            // Runs off the main thread; clipId and tag are read from the activity's fields at that
            // moment.
            result.result = app.getModel().saveOrderItem(itemId, title, memo, phone, address, clipId, tag);
        }
    }

    /**
     * Runs when the task ends: handle first hides the progress and re-enables save, then picks the
     * outcome.
     */
    class SaveResult implements AsyncQueryTask.ActionCallback<OrderItemMeta> {
        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, OrderItemMeta result, int count) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            findViewById(R.id.btn_ode_save).setClickable(true);
            // Success needs no exception, a result and a non-blank item id; anything else is a
            // failure, so for example a result with an empty id shows the unknown-error text.
            if (e == null && result != null && StringUtils.isNotBlank(result.getItemId())) {
                Intent data = new Intent();
                // The saved item's id goes back under "itemId", so the caller can find the saved
                // shop.
                data.putExtra("itemId", result.getItemId());
                setResult(RESULT_OK, data);
                finish();
            } else {
                // The exception's message is shown when it has text; otherwise, including a
                // missing result with no exception, the generic unknown-error string is used.
                notice(e != null && StringUtils.isNotBlank(e.getMessage())
                        ? e.getMessage() : getString(R.string.error_unknown));
            }
        }
    }
}
