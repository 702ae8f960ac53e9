/*
 * Lets a user fill in and submit a grab application: title, prefix, key words, owner, description,
 * phone, memo, start and end times, images and an amount. The form starts hidden. On first
 * creation a GrabSettingsTask runs with a callback that gets the optional Article; after
 * recreation only the saved GrabSettingsMeta comes back and the form is shown at once. Edits to
 * the amount go to GrabAmountWatcher, and recalculate turns the amount and the matching fee rule
 * into the amount and fee fields. submit validates those fields and sends them in hundredths
 * through ApplyGrabTask. Leaving with typed text asks for confirmation first.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.DraftImageAddView;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.task.ApplyGrabTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.dormevio.zhiyue.android.view.widget.GrabEditText;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class ApplyGrabActivity extends FrameActivity implements View.OnClickListener {
    private ScrollView scrollView;
    private LinearLayout bottomLayout;
    private ImageView alertCloseImage;
    private RelativeLayout alertLayout;
    private ImageView prefixAlertImage;

    EditText prefixEdit;
    EditText titleEdit;
    EditText contentEdit;
    private EditText keyEdit;
    private EditText ownerEdit;
    private TextView countHintText;
    private EditText msgEdit;
    private EditText phoneEdit;
    private HorizontalScrollView uploadScroll;
    private LinearLayout imagePostLayout;
    private LinearLayout postImgHolder;
    private ImageView addImageButton;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private LinearLayout wordsLayout;
    private GrabEditText grabEdit;
    private TextView calcResultText;
    private TextView serviceText;
    private TextView totalText;
    Button okButton;
    TextView startTimeText;
    TextView endTimeText;
    /**
     * These are the start and end moments that submit compares. Both begin at the current time,
     * and the picker listeners created in onClick receive this activity and can reach them.
     */
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    /**
     * This is the earliest allowed start. The initializer block sets it to the moment the activity
     * object is built, and submit rejects any start before it. onClick also seeds both date
     * pickers from it.
     */
    Calendar minCalendar = Calendar.getInstance();
    {
        minCalendar.setTime(new Date());
    }

    /**
     * Selects which fee rule recalculate applies, and is sent with the application.
     */
    String grabType = "0";
    /**
     * Only this object survives recreation through onSaveInstanceState; onCreate copies fees and
     * types out of it.
     */
    GrabSettingsMeta grabSettings;
    List<GrabSettingsMeta.GrabFee> fees;
    List<GrabSettingsMeta.GrabType> types;

    PopupWindow prefixPopup;

    ZhiyueApplication app = ZhiyueApplication.getInstance();
    private ApplyGrabTask applyService = new ApplyGrabTask(app.getModel());

    private DraftImageAddView imageDraft;

    /**
     * Amount and fee in yuan, held as doubles. recalculate and fillForm set them; submit reads
     * them and converts each to hundredths. They are not saved across recreation, so they start at
     * 0 again.
     */
    public double amount;
    public double fee;
    /**
     * Holds the application's server URL value. When it is empty the service row is hidden;
     * otherwise tapping the service text passes it to CallHelper.call.
     */
    private String serviceId;

    /**
     * The back key and the header's left button both go through confirmExit.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_apply_grab);
        // Null when the activity is launched through start or startForResult; only
        // startWithArticle puts this extra.
        Article article = (Article) getIntent().getSerializableExtra("article");
        serviceId = ZhiyueApplication.getInstance().getServerUrl();
        initView();
        // After recreation only the grab settings come back, with their fees, and the form is shown
        // at once. Otherwise the form stays hidden until the settings are fetched.
        if (savedInstanceState != null) {
            grabSettings = (GrabSettingsMeta) savedInstanceState.getSerializable("grabSettingsMeta");
            if (grabSettings != null) {
                fees = grabSettings.getFees();
                types = grabSettings.getTypes();
            }
            setContentVisible(true);
        } else {
            loadArticle(article);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The header setup and bindViews must come first, because every later step here uses the
     * fields that bindViews assigns.
     */
    private void initView() {
        super.initHeader(true);
        setHeaderTitle(R.string.apply_grab);
        bindViews();
        // The alert's closed flag is stored per user id, so a different user still sees the alert.
        boolean closed = app.getUserSettings().isGrabAlertClosed(app.getModel().getUserId());
        alertLayout.setVisibility(closed ? View.GONE : View.VISIBLE);
        calcResultText.setText(String.format(getString(R.string.grab_calc_result), "0", "0"));
        // The form stays hidden until settings arrive; onCreate makes it visible right away after
        // a recreation.
        setContentVisible(false);
        alertCloseImage.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        prefixAlertImage.setOnClickListener(this);
        User user = app.getModel().getUser();
        if (user != null && StringUtils.isNotBlank(user.getPhone())) {
            String phone = user.getPhone();
            // Spaces are removed here because submit trims only the ends of the text before
            // checking the phone format.
            phoneEdit.setText(phone.replaceAll(" ", ""));
        }
        // The memo field is bound to a count of 90, shown in countHintText.
        KeyboardUtils2.bindTextCount((TextView) msgEdit, countHintText, 90, this);
        if (TextUtils.isEmpty(serviceId)) {
            findViewById(R.id.ll_service).setVisibility(View.GONE);
        } else {
            serviceText.setOnClickListener(this);
        }
        startTimeText.setText(DateUtils.formatDateTime(System.currentTimeMillis()));
        endTimeText.setText(DateUtils.formatDateTime(System.currentTimeMillis()));
        scrollView.setOnTouchListener(new ScrollViewTouchListener(this));
        bottomLayout.setOnTouchListener(new ScrollViewTouchListener(this));
        // Each edit to the amount box goes to GrabAmountWatcher, which receives this activity.
        grabEdit.getEditText().addTextChangedListener(new GrabAmountWatcher(this));

        ImageLoader imageLoader = ((ZhiyueApplication) getApplication()).getImageCache();
        // imageDraft owns the picked images. submit reads them through getImageInfos, fillForm
        // adds ids, onActivityResult forwards requests 0 and 1 to it, and onDestroy deactivates
        // it.
        imageDraft = new DraftImageAddView(this, ((ZhiyueApplication) getApplication()).getDownloadManager(), imageLoader, ((LinearLayout) findViewById(R.id.post_img_holder)), findViewById(R.id.btn_add_img), 0, 1, false, 9, new DraftImageCallback(this));

        prefixEdit.setOnFocusChangeListener(new TitleFocusListener(this));
        titleEdit.setOnFocusChangeListener(new TitleFocusListener(this));
        contentEdit.setOnFocusChangeListener(new TitleFocusListener(this));

    }

    /**
     * Does nothing for a null article. The article's amount and fee are divided by 100, the
     * reverse of submit's multiplication. The result and total lines are written directly rather
     * than through recalculate, and each image id is added back to imageDraft.
     */
    final void fillForm(Article article) {
        if (article != null) {
            prefixEdit.setText(article.getPrefix());
            titleEdit.setText(article.getTitle());
            contentEdit.setText(article.getDesc());
            phoneEdit.setText(article.getPhone());
            msgEdit.setText(article.getMemo());
            startTimeText.setText(DateUtils.formatDateTime(article.getStartTime()));
            endTimeText.setText(DateUtils.formatDateTime(article.getEndTime()));
            if (StringUtils.isNotBlank(article.getCmtWords()))
                keyEdit.setText(article.getCmtWords());
            if (StringUtils.isNotBlank(article.getOwner()))
                ownerEdit.setText(article.getOwner());

            amount = article.getAmount() / 100;
            fee = article.getFee() / 100;

            grabEdit.getEditText().setText(String.valueOf(amount));
            double a = amount;
            double b = fee;

            calcResultText.setText(String.format(getString(R.string.grab_calc_result), String.valueOf(amount), fee + ""));
            totalText.setText("￥" + String.valueOf(amount + fee) + "0");
            if (article.getImageIds() != null && article.getImageIds().size() > 0) {
                for (String s : article.getImageIds()) {
                    imageDraft.addImageId(s);
                }
            }
        }
    }

    /**
     * Derives the fee and total from the amount text and the fee rules. It uses the first rule
     * whose grab type equals grabType and whose type is 1. Style 2 is a fixed fee of value/100,
     * style 1 is a percentage of the amount, and any other style gives 0. For example, with style
     * 1, value "5" and amount 200, the fee is 5 × 200 / 100 = 10 and the total is 210.
     */
    final void recalculate() {
        double calc = 0;
        String amtStr = grabEdit.getEditText().getText().toString().trim();
        GrabSettingsMeta.GrabFee currentFee = null;
        // Before settings load, fees is null, so no rule matches and the fee is 0.
        if (fees != null) {
            for (GrabSettingsMeta.GrabFee fee : fees) {
                if (grabType.equals(fee.getGrabType()) && fee.getType() == 1) {
                    currentFee = fee;
                    break;
                }
            }
        }
        double amt = 0;
        // Empty or non-numeric text leaves amt at 0, and a zero amount also forces the fee to 0.
        try {
            amt = Double.parseDouble(amtStr);
        } catch (NumberFormatException e) {
        }
        if (amt != 0 && currentFee != null) {
            if (currentFee.getStyle() == 2) {
                calc = Double.parseDouble(currentFee.getValue()) / 100;
            } else {
                if (currentFee.getStyle() == 1) {
                    calc = Double.parseDouble(currentFee.getValue()) * amt / 100;
                }
            }
        }

        // The fee is cut to two decimals, not rounded: value "1.5" on amount 101 gives 1.515,
        // which is stored as 1.51.
        BigDecimal bigDecimal = BigDecimal.valueOf(calc);
        calc = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

        calcResultText.setText(String.format(getString(R.string.grab_calc_result), amt + "", calc + ""));


        totalText.setText("￥" + StringUtils.formatAmount(amt + calc));
        // submit checks and sends these stored values, not the text.
        this.amount = amt;
        this.fee = calc;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a message: non-zero total,
     * minimum amount, at least one image, phone format, required fields, times, then phone
     * binding. Only when every check passes is ApplyGrabTask called, with amounts in hundredths
     * and a SubmitCallback.
     */
    private void submit() {
        if (amount + fee == 0) {
            showMessage(getString(R.string.input_grab_amount));
            return;
        }
        // The minimum of 50 applies to the amount alone, not to amount plus fee, and one app id
        // skips it.
        if (amount < 50 && !StringUtils.equals(app.getAppId(), "324160")) {
            showMessage("填写的红包数额不能低于50元");
            return;
        }
        List<ImageDraftImpl> pickImages = imageDraft.getImageInfos();
        if (pickImages == null || pickImages.size() == 0) {
            showMessageRes(R.string.coupon_none_image_fail);
            return;
        }
        String gType = grabType;
        String title = titleEdit.getText().toString().trim();
        String prefix = prefixEdit.getText().toString().trim();
        String key = keyEdit.getText().toString().trim();
        String owner = ownerEdit.getText().toString().trim();
        String desc = contentEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String starttime = startTimeText.getText().toString().trim();
        String endtime = endTimeText.getText().toString().trim();
        String msg = msgEdit.getText().toString().trim();
        // Rounded to the nearest hundredth, so 50.5 yuan is sent as 5050.
        int amount_send = (int) Math.round(amount * 100.0);
        int fee_send = (int) Math.round(fee * 100.0);

        // This format check comes before the required-field checks, so the phone entry there is
        // reached only by a number that has already passed it.
        if (!StringUtils.isPhoneNumber(phone)) {
            showMessage("手机号非法");
            return;
        }

        // checkRequired returns true on an empty value. The chain therefore stops at the first
        // empty field in this order, shows that field's message and focuses it.
        if (checkRequired(title, R.string.title_empty_error, titleEdit)
                || checkRequired(prefix, R.string.prefix_empty_error, prefixEdit)
                || checkRequired(key, R.string.key_empty_error, keyEdit)
                || checkRequired(desc, R.string.content_empty_error, contentEdit)
                || checkRequired(phone, R.string.phone_empty_error, phoneEdit)
                || checkRequired(owner, R.string.owner_empty_error, ownerEdit)) {
            return;
        }
        // The server gets the displayed time texts, while the two checks below compare the
        // calendar fields. They agree only as far as the picker listeners keep both in step.
        if (TextUtils.isEmpty(starttime) || TextUtils.isEmpty(endtime)) {
            showMessage(getString(R.string.grab_time_empty_error));
            return;
        }
        // The start may equal minCalendar but not precede it. The end must be strictly after the
        // start, so equal times fail.
        if (startCalendar.getTimeInMillis() < minCalendar.getTimeInMillis()) {
            showMessage(getString(R.string.grab_time_start_error));
            return;
        }
        if (endCalendar.getTimeInMillis() <= startCalendar.getTimeInMillis()) {
            showMessage(getString(R.string.grab_time_error));
            return;
        }

        // An unbound user is sent to VipBindPhoneActivity with request 3. When that returns OK and
        // the user is now bound, onActivityResult calls submit again, so every check runs again.
        if (!ZhiyueApplication.getInstance().getModel().getUser().isBinded()) {
            VipBindPhoneActivity.startForResult(getActivity(), 3, null, "bind");
            return;
        }

        applyService.apply(owner, gType, title, prefix, key, phone, msg, pickImages, desc, starttime, endtime, amount_send, fee_send, new SubmitCallback(this));
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, ApplyGrabActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches with no article but returns a result to the caller under requestCode.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, ApplyGrabActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The only launcher that passes an article. onCreate reads it back from the "article" extra
     * and hands it to the settings fetch.
     */
    public static void startWithArticle(Activity context, Article article, int requestCode) {
        Intent intent = new Intent(context, ApplyGrabActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("article", article);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    private void loadArticle(Article article) {
        // The article, possibly null, is given to GrabSettingsCallback. This method neither fills
        // nor shows the form itself.
        new GrabSettingsTask(this).setCallback(new GrabSettingsCallback(this, article)).execute();
    }

    @Override
    public void onDestroy() {
        // After super, bitmaps under the img_post layout are recycled. imageDraft is deactivated
        // only if initView got far enough to create it.
        super.onDestroy();
        BitmapRecycler.recycle(findViewById(R.id.img_post));
        if (imageDraft != null) {
            imageDraft.setActive(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 0 and 1 belong to imageDraft; for request 1 with RESULT_OK it is deactivated
        // before the result is forwarded. Request 3 is the phone binding that submit starts.
        if (requestCode == 1 || requestCode == 0) {
            if (imageDraft == null) {
                return;
            }
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                imageDraft.setActive(false);
            }
            imageDraft.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (ZhiyueApplication.getInstance().getModel().getUser().isBinded()) {
                    submit();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the settings are saved here; form text, amount and fee are not.
        outState.putSerializable("grabSettingsMeta", grabSettings);
        super.onSaveInstanceState(outState);
    }

    private void bindViews() {
        scrollView = (ScrollView) findViewById(R.id.sv);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        alertCloseImage = (ImageView) findViewById(R.id.iv_alert_close);
        alertLayout = (RelativeLayout) findViewById(R.id.rl_alert);
        prefixAlertImage = (ImageView) findViewById(R.id.iv_prefix_alert);
        prefixEdit = (EditText) findViewById(R.id.et_prefix);
        titleEdit = (EditText) findViewById(R.id.et_title);
        contentEdit = (EditText) findViewById(R.id.et_content);
        msgEdit = (EditText) findViewById(R.id.et_msg);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        uploadScroll = (HorizontalScrollView) findViewById(R.id.upload_imgs);
        imagePostLayout = (LinearLayout) findViewById(R.id.img_post);
        postImgHolder = (LinearLayout) findViewById(R.id.post_img_holder);
        addImageButton = (ImageView) findViewById(R.id.btn_add_img);
        startTimeLayout = (LinearLayout) findViewById(R.id.ll_start_time);
        endTimeLayout = (LinearLayout) findViewById(R.id.ll_end_time);
        wordsLayout = (LinearLayout) findViewById(R.id.ll_words);
        keyEdit = (EditText) findViewById(R.id.et_key);
        ownerEdit = (EditText) findViewById(R.id.et_owner);
        grabEdit = (GrabEditText) findViewById(R.id.et_grab);
        calcResultText = (TextView) findViewById(R.id.tv_calc_result);
        serviceText = (TextView) findViewById(R.id.tv_service);
        totalText = (TextView) findViewById(R.id.tv_total);
        okButton = (Button) findViewById(R.id.btn_ok);
        startTimeText = (TextView) findViewById(R.id.tv_starttime);
        endTimeText = (TextView) findViewById(R.id.tv_endtime);
        countHintText = (TextView) findViewById(R.id.text_count_hint);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // One handler serves the OK button, the alert close icon, the prefix alert icon, both time
        // rows and the service text, all set in initView.
        switch (v.getId()) {
            case R.id.btn_ok:
                submit();
                break;
            case R.id.iv_alert_close:
                // Closing the alert is saved for this user id, not just hidden on this screen.
                app.getUserSettings().setGrabAlertClosed(app.getModel().getUserId(), true);
                alertLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_prefix_alert:
                showPrefixPopup();
                break;
            case R.id.ll_start_time:
                // A time picker and a date picker are both opened, each with its own start
                // listener; the end row below does the same with end listeners.
                new TimePickerDialog(this, new StartTimeSetListener(this), 24, 0, true).show();
                DatePickerDialog startDateDialog = new DatePickerDialog(this, new StartDateSetListener(this), minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH) + 1);

                startDateDialog.show();
                break;
            case R.id.ll_end_time:
                new TimePickerDialog(this, new EndTimeSetListener(this), 24, 0, true).show();
                new DatePickerDialog(this, new EndDateSetListener(this), minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH) + 1).show();
                break;
            case R.id.tv_service://调起呼叫中心
                CallHelper.call(ZhiyueApplication.getInstance().getModel(), getActivity(), serviceId);
                Analytics.track(Analytics.EventModule.GRAB, Analytics.EventAction.CONTACT);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The popup is built once and then reused. Its image fills the screen width at a height of
     * 0.4693 times that width. The close icon's right margin is 0.1147 of the width minus 10.5 dp.
     * For a width of 1080 and density 3, the height is 506 and the margin is 123 − 31 = 92.
     */
    private void showPrefixPopup() {
        if (prefixPopup == null) {
            View view = View.inflate(this, R.layout.layout_prefix_pop, null);
            int picHeight = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels * 0.4693f);
            ImageView bigImage = (ImageView) view.findViewById(R.id.iv_lpp_image);
            ViewGroup.LayoutParams params = bigImage.getLayoutParams();
            params.height = picHeight;
            params.width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
            bigImage.setLayoutParams(params);
            int margin = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().density * 21f / 2);
            int right = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels * 0.1147f) - margin;
            // A zero or negative result leaves the layout's own margin in place.
            if (right > 0) {
                ImageView closeImage = (ImageView) view.findViewById(R.id.iv_alert_close);
                LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) closeImage.getLayoutParams();
                pp.setMargins(0, 0, right, 0);
            }
            view.findViewById(R.id.iv_alert_close).setOnClickListener(new PrefixPopupCloseListener(this));
            view.findViewById(R.id.btn_ok).setOnClickListener(new PrefixPopupOkListener(this));
            // The popup is focusable and full screen, with a fully transparent background.
            prefixPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            prefixPopup.setTouchable(true);
            prefixPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        prefixPopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Returns true when the value is empty, after showing the hint and focusing the field, so
     * callers can chain checks with ||.
     */
    private boolean checkRequired(String str, int hint, EditText editText) {
        if (TextUtils.isEmpty(str)) {
            showMessageRes(hint);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * The scroll area and bottom bar are toggled together; the header stays visible either way.
     */
    final void setContentVisible(boolean visible) {
        scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        confirmExit();
    }



    /**
     * With unsaved text, a confirm dialog opens and its confirm button goes to
     * ExitConfirmListener; with none, the activity finishes at once.
     */
    private void confirmExit() {
        boolean hasInput = hasUnsavedInput();
        if (hasInput) {
            CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(), getString(R.string.order_confirm_cancel), "", getString(R.string.btn_ok), getString(R.string.btn_cancel), false, new ExitConfirmListener(this), null);
        } else {
            finish();
        }
    }

    /**
     * Only title, prefix, key words, description and owner count. Phone, memo, times, amount and
     * images do not, so a prefilled phone alone never triggers the dialog.
     */
    private boolean hasUnsavedInput() {
        String title = titleEdit.getText().toString().trim();
        String prefix = prefixEdit.getText().toString().trim();
        String key = keyEdit.getText().toString().trim();
        String owner = ownerEdit.getText().toString().trim();
        String desc = contentEdit.getText().toString().trim();
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(prefix) || !TextUtils.isEmpty(key) || !TextUtils.isEmpty(desc) || !TextUtils.isEmpty(owner);
    }

    @Override
    public void setupStatusBar() {
        // Sets the status bar color and keyboard mode through ImmersionBar, kept in the inherited
        // immersionBar field.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).keyboardMode(0).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key for instrumentation, then leaves handling to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart and resume wrap the superclass call between begin and end instrumentation hooks,
     * each given the class name.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop tell the state monitor before super runs; only start adds an end hook
        // afterwards.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
