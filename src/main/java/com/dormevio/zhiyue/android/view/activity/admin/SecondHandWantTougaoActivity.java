/*
 * Hosts the "want to buy" second-hand posting screen: it fills the form from a draft, lets the
 * user pick a category and contact, and publishes. On creation the draft comes from the saved
 * state if there is one, otherwise from the launching intent, and the form is then filled from it.
 * The field draft3 is shared by every step: collectDraft copies the form into it,
 * onSaveInstanceState serializes it, finish and prepareDraft hand it to the inherited draft field,
 * and ArticlePublishTask sends it. Category loading is retried through loadCategories, with
 * loadRetryCount as the limit.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.manager.SecondHandManager;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class SecondHandWantTougaoActivity extends BaseTougaoActivity implements View.OnClickListener, VerticalScrollView.ScrollChangeListener {

	TextView sortText;
	private TextView titleText;

	TextView publishButton;
	ProgressBar progressBar;

	DistrictPickerPopup sortPopup;

	DraftApi draftService;
	SecondHandTougaoDraft draft3;
	SecondHandManager secondHandManager;
	/**
	 * Retry counter for category loading; loadCategories only starts a task while it is 0 or 1.
	 */
	int loadRetryCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secondhandwant_tougao);
		
		initFrame(false);

		app = ZhiyueApplication.getInstance();
		draftService = new DraftApi(new JsonParser());
		secondHandManager = new SecondHandManager(app.getModel());

		// initViews must run before initTitle and the draft steps, because they write into the
		// views it looks up.
		initViews();
		initTitle();
		// The image picker is set up before any draft is read, since both restore paths put images
		// into it.
		setupImagePicker(null);

		if (savedInstanceState != null) {
			restoreDraft(savedInstanceState);
			fillFieldsFromDraft();
		} else {
			loadDraftFromIntent();
			fillFieldsFromDraft();
			// The first argument to updateContact is true only when the contact has a non-empty
			// name; with no draft or contact the contact area is reset to blanks.
			if (draft3 != null && draft3.getContact() != null) {
				updateContact(StringUtils.isNotEmpty(draft3.getContact().getName()), draft3.getContact().getName(), draft3.getContact().getAddress(), draft3.getContact().getPhone());
			} else {
				updateContact(false, "", "", "");
			}
		}
		// Categories load on every creation, including restores from saved state.
		loadCategories();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Starts a LoadCategoriesTask while loadRetryCount is 0 or 1, for example on the first call
	 * and one retry; from 2 on it only shows the load-failure notice.
	 */
	final void loadCategories() {
		if (loadRetryCount <= 1) {
			new LoadCategoriesTask(this).setCallback(new CategoriesLoadCallback(this)).execute();
		} else {
			notice("分类加载失败");
		}
	}

	private void initTitle() {
		titleText.setText("求购");
		publishButton.setText("发布");
	}

	private void initViews() {
		scrollView = (VerticalScrollView) findViewById(R.id.sv_shwtg);

		titleText = (TextView) findViewById(R.id.header_title);
		progressBar = (ProgressBar) findViewById(R.id.header_progress);
		publishButton = (TextView) findViewById(R.id.btn_header_right_0);

		nameView = (TextView) findViewById(R.id.tv_shwtg_notice_add_img);
		imageGrid = (GridView) findViewById(R.id.gv_shwtg_add_img);
		contentEdit = (EditText) findViewById(R.id.et_shwtg_desc);
		titleEdit = (EditText) findViewById(R.id.et_shwtg_title);
		sortText = (TextView) findViewById(R.id.tv_shwtg_sort);
		contactLayout = (LinearLayout) findViewById(R.id.ll_shwtg_contact);

		nameView.setText(String.format(getString(R.string.text_notice_add_img), maxImageCount));

		contactLayout.setOnClickListener(this);
		sortText.setOnClickListener(this);
		scrollView.setOnScrollListener(this);
	}

	/**
	 * Copies the form into draft3 before saving state: images, description and title as typed,
	 * untrimmed. Contact fields are copied only when contactMode is 1, and are blanked otherwise.
	 * An existing Contact is changed in place, and a new one is created only when the draft has
	 * none.
	 */
	private SecondHandTougaoDraft collectDraft() {
		String title = titleEdit.getText().toString();
		String desc = contentEdit.getText().toString();
		if (draft3 != null) {
			draft3.setImages(imagePicker.getImageInfos());
			draft3.setPostText(desc);
			draft3.setTitle(title);
		}
		String name = "";
		String address = "";
		String phone = "";
		if (contactMode == 1) {
			name = this.name;
			address = this.address;
			phone = this.tel;
		}
		if (draft3.getContact() == null) {
			draft3.setContact(new Contact("", name, address, phone));
		} else {
			draft3.getContact().setName(name);
			draft3.getContact().setAddress(address);
			draft3.getContact().setPhone(phone);
		}
		return draft3;
	}

	/**
	 * Null or empty draft values leave the matching view unchanged. The sort label gets the
	 * subtype name, because that assignment comes after the type name and replaces it.
	 */
	private void fillFieldsFromDraft() {
		String title = null;
		String desc = null;
		String sortTitle = null;
		if (draft3 != null) {
			title = draft3.getTitle();
			desc = draft3.getPostText();
			sortTitle = draft3.getTypeName();
			sortTitle = draft3.getSubTypeName();
		}
		if (StringUtils.isNotEmpty(title)) {
			titleEdit.setText(title);
		}
		if (StringUtils.isNotEmpty(desc)) {
			contentEdit.setText(desc);
		}
		if (StringUtils.isNotEmpty(sortTitle)) {
			sortText.setText(sortTitle);
		}
	}

	/**
	 * With no JSON in the intent, or when parsing throws ApiException, draft3 stays unset and the
	 * image picker is left as it was.
	 */
	private void loadDraftFromIntent() {
		String json = PublishLauncher.getJson(getIntent());
		if (json != null) {
			try {
				draft3 = draftService.parseDraft(json);
				imagePicker.setImageInfos(draft3.getImages());
				imagePicker.refresh();
			} catch (ApiException e) {
			}
		}
	}

	/**
	 * The keys read here must match those written in onSaveInstanceState. A missing or empty value
	 * skips that part, and a parse failure is dropped.
	 */
	private void restoreDraft(Bundle savedInstanceState) {
		String json = savedInstanceState.getString("article_draft");
		if (StringUtils.isNotEmpty(json)) {
			try {
				draft3 = draftService.parseDraft(json);
			} catch (ApiException e) {
			}
		}
		json = savedInstanceState.getString("selected_image_info");
		if (StringUtils.isNotEmpty(json)) {
			try {
				imagePicker.setImageInfos(draftService.parseImageInfos(json));
				imagePicker.refresh();
			} catch (ApiException e) {
			}
		}
		updateContact(StringUtils.isNotEmpty(draft3.getContact().getName()), draft3.getContact().getName(), draft3.getContact().getAddress(), draft3.getContact().getPhone());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Syncs the form into draft3 first, so the saved JSON holds what the user typed.
		collectDraft();
		try {
			String json = JsonSerializer.serialize(draft3);
			String json2 = JsonSerializer.serialize(imagePicker.getImageInfos());
			outState.putString("article_draft", json);
			outState.putString("selected_image_info", json2);
		} catch (ApiSerializeException e) {
		}
	}

	@Override
	public void finish() {
		// Hands the current draft3 to the inherited draft field before the base finish runs.
		this.draft = draft3;
		super.finish();
	}

	@Override
	protected void prepareDraft() {
		draft = draft3; // the base screen reports the draft it reads here
		// The publish button is locked for the attempt and unlocked again when the attempt stops
		// at the login or network check. The title and description are stored trimmed here, unlike
		// in collectDraft.
		if (validateInput()) {
			publishButton.setClickable(false);

			draft3.setTitle(titleEdit.getText().toString().trim());
			draft3.setPostText(contentEdit.getText().toString().trim());
			draft3.setImages(imagePicker.getImageInfos());

			// When checkLogin returns true the attempt ends here and no task is started.
			if (LoginChecker.checkLogin(app.getModel().getUser(), this)) {
				publishButton.setClickable(true);
				return;
			}

			if (!app.getDownloadManager().isNetworkAvailable()) {
				notice(R.string.error_network_disable);
				publishButton.setClickable(true);
				return;
			}

			ArticlePublishTask task = new ArticlePublishTask(app.getModel(), draft3, getActivity(), app.getDraftService(), (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE), false, app.getDownloadManager(), new ActivityPublishCallback(this));
			task.execute();
		}
	}

	@Override
	protected boolean validateInput() {
		// Checks category, then title, then description, and shows a notice for the first one that
		// is empty. The category counts as chosen when the sort label has text.
		String degree = sortText.getText().toString().trim();
		if (StringUtils.isEmpty(degree)) {
			notice("请选择分类");
			return false;
		}

		String chooseDegreeId = titleEdit.getText().toString().trim();
		if (StringUtils.isEmpty(chooseDegreeId)) {
			notice("请填写商品标题");
			return false;
		}

		String desc = contentEdit.getText().toString().trim();
		if (StringUtils.isEmpty(desc)) {
			notice("请填写商品描述");
			return false;
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int vid = v.getId();
		switch (vid) {
		case R.id.ll_shwtg_contact:
			TougaoContactEditActivity.startEditorWithContact(getActivity(), false, 5);
			break;
		case R.id.tv_shwtg_sort:
			// The popup is created once and reused, but its select callback and dismiss listener
			// are replaced on every click.
			if (sortPopup == null) {
				sortPopup = new DistrictPickerPopup(getActivity(), sortListener);
			}
			sortPopup.setSelectCallback(new SortSelectCallback(this));
			sortPopup.show(sortText);
			// The arrow reflects whether show actually left the popup visible: up while open, down
			// otherwise.
			if (sortPopup.isShowing()) {
				sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
			} else {
				sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
			}
			sortPopup.setOnDismissListener(new SortDismissListener(this));
			break;
		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}
	
	DistrictPickerPopup.Callback sortListener = new SortListener(this);

	@Override
	public void onScrollChanged(VerticalScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Any scroll of the form closes an open category popup, so it does not stay detached from
		// its anchor.
		if (sortPopup != null && sortPopup.isShowing()) {
			sortPopup.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
	}
	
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
