/*
 * A form screen for creating or editing a coupon: name, memo, issue count, validity range, a timed
 * rush start and images. A null couponItemMeta means create mode. A parsed one means edit mode:
 * the form is pre-filled, the rush fields are locked and a delete button is shown. Preview and
 * save both pass through validateInput first. Save then calls CouponApi create or update, and the
 * callbacks toggle the progress bar and buttons; they finish with RESULT_OK on success or offer a
 * retry dialog on failure. The form's text and images survive recreation through the
 * instance-state bundle, restored after initViews has written its defaults.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.DraftImageAddView;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.CouponApi;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@NBSInstrumented
public class CouponDetailEditActivity extends FrameActivity {

	/**
	 * Both date fields hold yyyy-MM-dd text, which validateInput parses with Date.valueOf, so any
	 * other format fails validation.
	 */
	TextView toText;
	TextView fromText;
	TextView rushDateText;
	/**
	 * Holds HH:mm text; validateInput appends ":00" to build a full Timestamp string.
	 */
	TextView rushTimeText;

	CheckBox everValidCheckBox;
	CheckBox limitlessCheckBox;
	CheckBox rushCheckBox;
	/**
	 * Captured from the body ScrollView in onPause and written to the bundle under "ScrollPos".
	 */
	private int scrollY = 0;

	/**
	 * Null selects create mode; non-null selects edit mode. This decides the fillData branch,
	 * whether delete is shown, whether the rush time is validated and whether submit calls create
	 * or update.
	 */
	CouponItemMeta couponItemMeta;

	/**
	 * Passed through the intent and forwarded unchanged to preview and to every CouponApi call.
	 */
	String shopItemId;

	AutoHideSoftInputEditView nameEdit;
	AutoHideSoftInputEditView memoEdit;
	AutoHideSoftInputEditView limitCountEdit;
	DraftImageAddView imageSelector;

	TextView imageHintText;
	LinearLayout limitLayout;
	LinearLayout validTimeEditLayout;
	RelativeLayout rushTimeLayout;

	/**
	 * The meta travels as a JSON string extra. If serialization throws, the extra is left out and
	 * the screen opens in create mode.
	 */
	public static void start(Activity context, String shopItemId,
			CouponItemMeta couponItemMeta, int reqCode) {
		Intent i = new Intent(context, CouponDetailEditActivity.class);
		i.putExtra("shopItemId", shopItemId);
		try {
			i.putExtra("couponItemMeta",
					JsonSerializer.serialize(couponItemMeta));
		} catch (Exception e) {
		}
		context.startActivityForResult(i, reqCode);
	}

	/**
	 * Request code 0 is the preview launched by preview(); codes 1 and 2 are the codes handed to
	 * DraftImageAddView in initViews.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// A confirmed preview counts as a finished edit, so OK is passed on to this screen's
			// caller and the screen closes.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		case 1:
		case 2:

			// Adding is turned off before the selector handles a successful code-2 result.
			if (requestCode == 2 && resultCode == RESULT_OK) {
				imageSelector.setAddEnabled(false);
			}

			imageSelector.onActivityResult(requestCode, resultCode, data);
			((EditText) findViewById(R.id.et_none)).requestFocus();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail_edit);
		super.initFrame(false);
		shopItemId = getIntent().getStringExtra("shopItemId");
		String ms = getIntent().getStringExtra("couponItemMeta");
		// A missing or unparsable extra leaves couponItemMeta null, which puts the screen in
		// create mode.
		try {
			couponItemMeta = JsonParser.parse(ms,
					CouponItemMeta.class);
		} catch (Exception e) {
		}
		// Runs before the restore below, so restored text overwrites the defaults fillData just
		// wrote.
		initViews();
		if (savedInstanceState != null) {
			scrollY = savedInstanceState.getInt("ScrollPos", 0);
			fromText.setText(savedInstanceState.getString("From"));
			toText.setText(savedInstanceState.getString("To"));
			rushDateText.setText(savedInstanceState.getString("RushDate"));
			rushTimeText.setText(savedInstanceState.getString("RushTime"));
			String slist = savedInstanceState.getString("ImageList");
			try {
				List<ImageDraftImpl> saveImgList = JsonParser
						.parseList(slist, ImageDraftImpl.class);
				// The image list is replaced only when parsing gave a list; a failed parse keeps
				// the images set up by initViews.
				if (saveImgList != null) {
					imageSelector.setImages(saveImgList);
				}
			} catch (Exception e) {
			}
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onPause() {
		ScrollView sv = (ScrollView) findViewById(R.id.body);
		// Read before super.onPause so the position is current when onSaveInstanceState later
		// stores it.
		scrollY = sv.getScrollY();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Turns adding off on the selector after the activity is torn down.
		imageSelector.setAddEnabled(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// A serialization failure drops only the image list; the other keys below are still
		// written. Keys must match those read in onCreate.
		try {
			outState.putString("ImageList",
					JsonSerializer.serialize(imageSelector.getImageInfos()));
		} catch (Exception e) {
		}
		outState.putInt("ScrollPos", scrollY);
		outState.putString("From", fromText.getText().toString());
		outState.putString("To", toText.getText().toString());
		outState.putString("RushDate", rushDateText.getText().toString());
		outState.putString("RushTime", rushTimeText.getText().toString());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Must run after setContentView. The image selector is built before fillData because in edit
	 * mode fillData adds the coupon's images to it.
	 */
	private void initViews() {
		((ZhiyueApplication) getApplication()).getModel();
		nameEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_coupon_name);
		// Binds a character-count hint with a limit of 50 to the name field.
		KeyboardUtils2.bindTextCountHint(nameEdit, (TextView)findViewById(R.id.text_count_hint), 50, getActivity());

		memoEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_coupon_memo);
		limitCountEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_coupon_limit_count);
		everValidCheckBox = (CheckBox) findViewById(R.id.checkBox_coupon_valid_time_ever);
		limitlessCheckBox = (CheckBox) findViewById(R.id.checkBox_coupon_limitless);
		fromText = (TextView) findViewById(R.id.text_coupon_valid_time_begin);
		toText = (TextView) findViewById(R.id.text_coupon_valid_time_end);
		imageHintText = (TextView) findViewById(R.id.text_image_hint);

		limitLayout = (LinearLayout) findViewById(R.id.lay_coupon_limit);
		validTimeEditLayout = (LinearLayout) findViewById(R.id.lay_coupon_valid_time_edit);

		rushCheckBox = (CheckBox) findViewById(R.id.checkBox_coupon_rush);
		rushTimeLayout = (RelativeLayout) findViewById(R.id.lay_coupon_rush_time);

		rushDateText = (TextView) findViewById(R.id.text_coupon_runsh_date);
		rushTimeText = (TextView) findViewById(R.id.text_coupon_runsh_time);

		// Each listener gets the activity itself, so they can act on its fields.
		everValidCheckBox.setOnCheckedChangeListener(new CouponFormCheckedListener(this));

		DateClickListener dateClickListener = new DateClickListener(this);
		fromText.setOnClickListener(dateClickListener);
		toText.setOnClickListener(dateClickListener);

		limitlessCheckBox.setOnCheckedChangeListener(new LimitlessCheckedListener(this));

		rushCheckBox.setOnCheckedChangeListener(new RushCheckedListener(this));

		RushDateClickListener rushDateListener = new RushDateClickListener(this);
		rushDateText.setOnClickListener(rushDateListener);
		rushTimeText.setOnClickListener(new RushTimeClickListener(this));

		findViewById(R.id.body).setOnTouchListener(new BodyTouchListener(this));

		// The 1 and 2 are the request codes that onActivityResult sends back to this selector.
		imageSelector = new DraftImageAddView(this,
				((ZhiyueApplication) getApplication()).getDownloadManager(),
				((ZhiyueApplication) getApplication()).getImageCache(),
				(LinearLayout) findViewById(R.id.post_img_holder),
				findViewById(R.id.btn_add_img), 1, 2, false, 8,
				new ImageChangeListener(this));
		fillData();
		initButtons();
	}

	/**
	 * Writes the initial form state; every value set here may be overwritten by the saved-state
	 * restore in onCreate.
	 */
	private void fillData() {
		if (couponItemMeta != null) {
			nameEdit.setText(couponItemMeta.getTitle());
			memoEdit.setText(couponItemMeta.getDesc());

			// a total of -1 means the count is unlimited
			if (couponItemMeta.getTotal() == -1) {
				limitlessCheckBox.setChecked(true);
			} else {
				limitCountEdit.setText(Integer.toString(couponItemMeta
						.getTotal()));
			}

			// A coupon with neither bound is valid forever. Both date fields still get today, so
			// unchecking the box leaves a range that passes validation.
			if (StringUtils.isBlank(couponItemMeta.getFrom())
					&& StringUtils.isBlank(couponItemMeta.getTo())) {
				everValidCheckBox.setChecked(true);

				SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date(System.currentTimeMillis());
				this.fromText.setText(sDateFormat.format(date));
				this.toText.setText(sDateFormat.format(date));
			} else {
				this.fromText.setText(couponItemMeta.getFrom());
				this.toText.setText(couponItemMeta.getTo());
			}

			// startTime is read as epoch milliseconds; 0 means no rush start, so the rush fields
			// stay empty.
			if (couponItemMeta.getStartTime() != 0) {
				rushCheckBox.setChecked(true);

				SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
				SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

				Date date = new Date(couponItemMeta.getStartTime());

				this.rushDateText.setText(sDateFormat.format(date));
				this.rushTimeText.setText(timeFormat.format(date));
			}

			// In edit mode the rush controls are always locked and greyed, whether or not a rush
			// time was set.
			int grayColor = Color.parseColor("#ffBCBCBC");
			rushCheckBox.setClickable(false);
			rushCheckBox.setButtonDrawable(R.drawable.checkbox_fixed);

			rushDateText.setClickable(false);
			rushTimeText.setClickable(false);
			rushDateText.setTextColor(grayColor);
			rushTimeText.setTextColor(grayColor);

			((TextView) findViewById(R.id.text_coupon_rush_title))
					.setText(R.string.coupon_rush_can_not_modify);
			((TextView) findViewById(R.id.text_coupon_rush_title))
					.setTextColor(grayColor);
			((TextView) findViewById(R.id.text_coupon_rush_time_title))
					.setTextColor(grayColor);

			// Adding is turned off first, then each existing image is loaded into the selector by
			// its id.
			if (imageSelector != null && couponItemMeta.getImages() != null) {
				imageSelector.setAddEnabled(false);
				for (ImageInfo imgInfo : couponItemMeta.getImages())
					imageSelector.addImageById(imgInfo.getImageId());
			}

		} else {
			// Create mode defaults to a range from today to one month later. Calendar clamps month
			// ends, so the 31st becomes the last day of a shorter next month.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(System.currentTimeMillis());
			this.fromText.setText(sDateFormat.format(date));

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.MONTH, 1);

			this.toText.setText(sDateFormat.format(calendar.getTime()));
		}
	}

	/**
	 * Preview and save always show; delete appears only in edit mode because it needs an existing
	 * coupon id.
	 */
	private void initButtons() {
		findViewById(R.id.btn_preview).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_preview))
				.setOnClickListener(new PreviewClickListener(this));

		findViewById(R.id.btn_save).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_save))
				.setOnClickListener(new SaveClickListener(this));

		if (couponItemMeta != null) {
			findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn_delete))
					.setOnClickListener(new DeleteClickListener(this));
		} else {
			findViewById(R.id.btn_delete).setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the same values as submit but opens the preview instead. The total is passed twice
	 * and the request code is 0, which onActivityResult handles. Integer.valueOf cannot fail here
	 * because validateInput already parsed the count.
	 */
	final void preview() {
		boolean validateInputPass = validateInput();
		if (!validateInputPass)
			return;

		String shopItemId = this.shopItemId;
		// Create mode has no id yet, so an empty string is sent.
		String id = couponItemMeta != null ? couponItemMeta.getId() : "";
		String name = nameEdit.getText().toString();
		List<ImageDraftImpl> images = imageSelector.getImageInfos();
		String memo = memoEdit.getText().toString();

		String from = "";
		String to = "";

		if (everValidCheckBox.isChecked()) {
			from = "";
			to = "";
		} else {
			from = fromText.getText().toString();
			to = toText.getText().toString();
		}

		String rushTime = "";
		// Sent as "yyyy-MM-dd HH:mm" without seconds; an unchecked rush box gives an empty string.
		if (rushCheckBox.isChecked()) {
			rushTime = rushDateText.getText().toString() + " "
					+ rushTimeText.getText().toString();
		}

		int total;
		// -1 is the same unlimited marker fillData reads back.
		if (limitlessCheckBox.isChecked())
			total = -1;
		else
			total = Integer.valueOf(limitCountEdit.getText().toString());

		CouponManageDetailPreviewActivity.start(this, shopItemId, id, name, memo,
				from, to, total, total, images, rushTime, 0);
	}

	final void save() {
		boolean validateInputPass = validateInput();
		if (!validateInputPass)
			return;

		submit();
	}

	/**
	 * Does nothing in create mode. The coupon's current status is sent along with its id.
	 */
	final void delete() {
		if (couponItemMeta != null) {
			String id = couponItemMeta.getId();
			int status = couponItemMeta.getStatus();

			CouponApi couponApi = new CouponApi(((ZhiyueApplication) getApplicationContext())
					.getModel());
			couponApi.delete(shopItemId, status, id, new DeleteCallback());
		}
	}

	/**
	 * Checks fields in order and stops at the first failure, showing its notice and returning
	 * false. Order: name, validity range, rush time, images, count.
	 */
	private boolean validateInput() {
		if (StringUtils.isBlank(nameEdit.getText().toString())) {
			notice(R.string.coupon_name_empty_fail);
			return false;
		}

		final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		// Formatting and re-parsing drops the time of day, so currentDate is today at midnight.
		Date currentDate = Date.valueOf(sDateFormat.format(date));

		if (!everValidCheckBox.isChecked()) {
			Date from = null;
			Date to = null;

			try {
				from = Date.valueOf(fromText.getText().toString());
				to = Date.valueOf(toText.getText().toString());
			} catch (Exception e) {
				notice(R.string.coupon_valid_time_fail);
				return false;
			}

			// An end before the start fails, and so does an end before today. An end equal to
			// today passes, so a range of today to today is accepted.
			if (to.before(from)) {
				notice(R.string.coupon_valid_time_fail);
				return false;
			}

			if (to.before(currentDate)) {
				notice(R.string.coupon_valid_time_fail);
				return false;
			}
		}

		// Only new coupons check the rush time, because edit mode locks the rush fields.
		if (rushCheckBox.isChecked() && couponItemMeta == null) {
			Timestamp time = null;
			try {
				time = Timestamp.valueOf(rushDateText.getText().toString()
						+ " " + rushTimeText.getText().toString() + ":00");
			} catch (Exception e) {
				notice(R.string.coupon_rush_time_fail);
				return false;
			}

			// The full date and time must be in the future; the day window is then checked by
			// checkRushDate.
			if (time.getTime() < System.currentTimeMillis()) {
				notice(R.string.coupon_rush_time_before_current);
				return false;
			}

			boolean checkResult = checkRushDate(rushDateText.getText().toString());
			if (!checkResult) {
				return false;
			}
		}

		List<ImageDraftImpl> images = imageSelector.getImageInfos();
		if (images == null || images.size() < 1) {
			notice(R.string.coupon_none_image_fail);
			return false;
		}

		// Unless unlimited, the count must parse as an int between 1 and 999999. For example, "0"
		// and "1000000" are rejected, and non-numeric text falls into the catch.
		if (!limitlessCheckBox.isChecked()) {
			int count = 0;
			try {
				count = Integer.valueOf(limitCountEdit.getText().toString());
			} catch (Exception e) {
				notice(R.string.coupon_limit_count_fail);
				return false;
			}

			if (count <= 0) {
				notice(R.string.coupon_limit_count_fail);
				return false;
			}

			if (count > 999999) {
				noticeText(String.format(getString(R.string.coupon_limit_count_fail_exceed), Integer.toString(999999)));
				return false;
			}
		}

		return true;
	}

	/**
	 * Accepts rush days from today to 30 days ahead, inclusive, comparing midnight dates. With
	 * today as day 0, day 30 passes because after() is false for equal dates, and day 31 is
	 * rejected.
	 */
	final boolean checkRushDate(String rushDate) {
		Date rushYMDDate = null;
		try {
			rushYMDDate = Date.valueOf(rushDate);
		} catch (Exception e) {
			notice(R.string.coupon_rush_time_fail);
			return false;
		}

		// Today is truncated to midnight the same way as in validateInput, so a rush time later
		// today still falls in the window.
		Date currentDate = new Date(System.currentTimeMillis());
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDateStr = sDateFormat.format(currentDate);
		Date currentYMDDate = Date.valueOf(currentDateStr);
		Calendar cal = Calendar.getInstance();
		cal.setTime(currentYMDDate);

		cal.add(Calendar.DATE, 30);
		java.util.Date currentDatePlusOneMonth = cal.getTime();

		if (rushYMDDate.before(currentYMDDate)) {
			notice(R.string.coupon_rush_time_before_current);
			return false;
		}

		if (rushYMDDate.after(currentDatePlusOneMonth)) {
			notice(R.string.coupon_rush_time_after_30_day);
			return false;
		}

		return true;
	}

	/**
	 * Relies on validateInput having passed, since the count is parsed without a guard. Update
	 * sends no rush time, matching the locked rush fields in edit mode; only create passes
	 * rushTime.
	 */
	final void submit() {
		String shopItemId = this.shopItemId;
		String name = nameEdit.getText().toString();
		List<ImageDraftImpl> images = imageSelector.getImageInfos();
		String memo = memoEdit.getText().toString();

		String from = "";
		String to = "";
		if (everValidCheckBox.isChecked()) {
			from = "";
			to = "";
		} else {
			from = fromText.getText().toString();
			to = toText.getText().toString();
		}

		String rushTime = "";
		if (rushCheckBox.isChecked()) {
			rushTime = rushDateText.getText().toString() + " "
					+ rushTimeText.getText().toString();
		}

		int total;
		if (limitlessCheckBox.isChecked())
			total = -1;
		else
			total = Integer.valueOf(limitCountEdit.getText().toString());

		CouponApi couponApi = new CouponApi(((ZhiyueApplication) getApplicationContext())
				.getModel());
		if (couponItemMeta != null) {
			String id = couponItemMeta.getId();
			couponApi.update(shopItemId, id, name, images, memo, from, to, total,
					new SubmitCallback());
		} else {
			couponApi.create(shopItemId, name, images, memo, from, to, total,
					rushTime, new SubmitCallback());
		}
	}

	/**
	 * Toggles all three buttons together, including delete when it is hidden, so no second request
	 * can start while one is pending.
	 */
	private void setButtonsEnabled(boolean enabled) {
		if (enabled) {
			((Button) findViewById(R.id.btn_preview)).setEnabled(true);
			((Button) findViewById(R.id.btn_save)).setEnabled(true);
			findViewById(R.id.btn_delete).setEnabled(true);
		} else {
			((Button) findViewById(R.id.btn_preview)).setEnabled(false);
			((Button) findViewById(R.id.btn_save)).setEnabled(false);
			findViewById(R.id.btn_delete).setEnabled(false);
		}
	}

	/**
	 * Brackets a create or update request: onBegin shows progress and locks the buttons, and
	 * handle undoes both before reporting.
	 */
	class SubmitCallback implements CouponApi.CouponCallback {

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			setButtonsEnabled(false);
		}

		@Override
		public void handle(Exception exception, CouponItemMeta meta) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			setButtonsEnabled(true);

			if (exception != null) {
				ToastUtils.showException(getActivity(), exception);
				showSubmitFailDialog();
			} else {
				// A returned status of 0 selects the create-success message; any other status, or
				// a null meta, gets the generic success text.
				if (meta != null && meta.getStatus() == 0)
					notice(R.string.coupon_create_success);
				else
					notice(R.string.action_success);

				setResult(RESULT_OK);
				finish();
			}
		}

	}

	/**
	 * The retry dialog's listener is built with this activity, like the form listeners.
	 */
	void showSubmitFailDialog() {
		CuttDialog.show(getActivity(), getLayoutInflater(),
				getString(R.string.action_fail),
				getString(R.string.action_fail_retry),
				getString(R.string.action_retry), false,
				new SubmitRetryListener(this));
	}

	/**
	 * Mirrors SubmitCallback for deletion; success always shows the generic message, then closes
	 * with RESULT_OK.
	 */
	class DeleteCallback implements ActionCallbacks.ActionCallback {

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			setButtonsEnabled(false);
		}

		@Override
		public void handle(Exception exception, ActionMessage actionMessage) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			setButtonsEnabled(true);

			if (exception != null) {
				ToastUtils.showException(getActivity(), exception);
				showDeleteFailDialog();
			} else {
				notice(R.string.action_success);
				setResult(RESULT_OK);
				finish();
			}
		}

	}

	void showDeleteFailDialog() {
		CuttDialog.show(getActivity(), getLayoutInflater(),
				getString(R.string.action_fail),
				getString(R.string.action_fail_retry),
				getString(R.string.action_retry), false,
				new DeleteRetryListener(this));
	}

	/**
	 * These lifecycle overrides only wrap the super calls with the networkbench tracing hooks,
	 * whose start and end calls bracket each super call.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
