/*
 * Hosts the fragment form for a "want to buy" second-hand post: title, description and price, then
 * publishing. Tapping save does not publish directly. When validation passes it starts the image
 * picker, and submit runs only when a result with request code 3 and RESULT_OK reaches
 * onActivityResult. The draft is read from saved state or from the host activity's intent, then
 * forced to trade type 1 and a fixed type id, and it is saved again under the "article_draft" key.
 * Results with request codes from 100 up are routed to the image picker.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.widget.PricePickerPopup;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class SecondHandWantTougaoFragment extends BaseTougaoFragment implements View.OnClickListener {

	LinearLayout priceLayout;
	TextView priceText;
	EditText titleEdit;
	EditText descEdit;
	Button saveButton;
	VerticalScrollView scrollView;
	ViewGroup rootView;

	SecondHandTougaoDraft draft;
	DraftApi draftService;
	ZhiyueApplication app;
	Activity activity;

	public static SecondHandWantTougaoFragment newInstance() {
		SecondHandWantTougaoFragment fragment = new SecondHandWantTougaoFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		app = ZhiyueApplication.getInstance();
		activity = getActivity();
		NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.view.activity.admin.SecondHandWantTougaoFragment", container);
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_second_hand_tougao_want, container, false);
		draftService = new DraftApi(new JsonParser());
		initView();
		// draftService must exist before these calls, since both restore paths parse through it.
		if (savedInstanceState != null) {
			restoreDraft(savedInstanceState);
			fillFieldsFromDraft();
		} else {
			loadDraftFromIntent();
			fillFieldsFromDraft();
		}
		
		// Set after loading, so these two values always replace whatever the loaded draft held.
		draft.setTradeType(1);
		draft.setTypeId("999999");
		
		NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.view.activity.admin.SecondHandWantTougaoFragment");
		return rootView;
	}

	private void initView() {
		scrollView = (VerticalScrollView) rootView.findViewById(R.id.vsv_fshtw_body);
		titleEdit = (EditText) rootView.findViewById(R.id.et_fshtw_title);
		descEdit = (EditText) rootView.findViewById(R.id.et_fshtw_desc);
		priceLayout = (LinearLayout) rootView.findViewById(R.id.ll_fshtw_price);
		priceText = (TextView) rootView.findViewById(R.id.tv_fshtw_price);
		saveButton = (Button) rootView.findViewById(R.id.btn_fshtw_save);
		saveButton.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_fshtw_save:
			// Validation runs before the picker starts; publishing itself waits for the
			// request-code-3 result in onActivityResult.
			if(validateInput()){
				getImagePicker().checkAndStart();
			}
			break;
		case R.id.ll_fshtw_price:
			new PricePickerPopup(getActivity(), getActivity().getLayoutInflater(), new PriceSelectCallback2(this)).show(0f, true);
			break;
		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}
	
	/**
	 * Copies only the title and description into the draft, untrimmed; the price is not taken from
	 * the form here.
	 */
	private SecondHandTougaoDraft collectDraft() {

		String title = titleEdit.getText().toString();
		String desc = descEdit.getText().toString();
		if (draft != null) {
			draft.setPostText(desc);
			draft.setTitle(title);
		}
		return draft;
	}

	private void fillFieldsFromDraft() {
		String desc = null;
		String title = null;
		String price = null;
		// Fields are filled only when the draft's trade type is non-zero. The price label is the
		// stored price followed by the unit and limit strings.
		if (draft != null && draft.getTradeType() != 0) {
			desc = draft.getPostText();
			title = draft.getTitle();
			price = draft.getSalePrice();
		}
		if (StringUtils.isNotEmpty(desc)) {
			descEdit.setText(desc);
		}
		if (StringUtils.isNotEmpty(title)) {
			titleEdit.setText(title);
		}
		if (StringUtils.isNotEmpty(price)) {
			priceText.setText(price + getString(R.string.pay_account_unit) + getString(R.string.price_limit));
		}
	}

	/**
	 * Reads the intent of the host activity, so getActivity must be non-null here. A parse failure
	 * is dropped and the draft is left unchanged.
	 */
	private void loadDraftFromIntent() {
		String json = PublishLauncher.getJson(getActivity().getIntent());
		if (json != null) {
			try {
				draft = draftService.parseDraft(json);
			} catch (ApiException e) {
			}
		}
	}

	private void restoreDraft(Bundle savedInstanceState) {
		String json = savedInstanceState.getString("article_draft");
		if (StringUtils.isNotEmpty(json)) {
			try {
				draft = draftService.parseDraft(json);
			} catch (ApiException e) {
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Syncs the edits into the draft before serializing. A serialization failure leaves the
		// key unset, and restoreDraft then skips parsing.
		collectDraft();
		try {
			String json = JsonSerializer.serialize(draft);
			outState.putString("article_draft", json);
		} catch (ApiSerializeException e) {
		}
	}
	
	
	/**
	 * The save button is locked for the attempt. It is unlocked again on the login and network
	 * failure paths, so the user can retry.
	 */
	public void submit(){
		if(validateInput()){

			saveButton.setClickable(false);
			draft.setTitle(titleEdit.getText().toString().trim());
			draft.setPostText(descEdit.getText().toString().trim());
			
			// When checkLogin returns true the attempt stops here.
			if (LoginChecker.checkLogin(app.getModel().getUser(), activity)) {
				saveButton.setClickable(true);
				return;
			}
			if (!app.getDownloadManager().isNetworkAvailable()) {
				ToastUtils.showToast(activity, R.string.error_network_disable);
				saveButton.setClickable(true);
				return;
			}
			// The notification service comes from the application context, and
			// FragmentPublishCallback receives the outcome of the task.
			ArticlePublishTask task = new ArticlePublishTask(app.getModel(), draft, getActivity(), app.getDraftService(), (NotificationManager) app
					.getSystemService(Context.NOTIFICATION_SERVICE), false, app.getDownloadManager(), new FragmentPublishCallback(this));
			task.execute();
		}
	}
	

	/**
	 * Unlike the activity form there is no category check: only the trimmed title, then the
	 * trimmed description, must be non-empty, and the first empty one is toasted.
	 */
	public boolean validateInput() {
		String chooseDegreeId = titleEdit.getText().toString().trim();
		if (StringUtils.isEmpty(chooseDegreeId)) {
			ToastUtils.showToast(activity, "请填写商品标题");
			return false;
		}

		String desc = descEdit.getText().toString().trim();
		if (StringUtils.isEmpty(desc)) {
			ToastUtils.showToast(activity, "请填写商品描述");
			return false;
		}

		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 with RESULT_OK triggers the actual publish. Every other code of 100 or
		// more goes to the picker, which was created with 100 as its request code.
		if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			submit();
		} else if (requestCode >= 100) {
			getImagePicker().onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private LoginGate imagePicker;

	/**
	 * Created lazily and kept for the life of the fragment, so save clicks and forwarded results
	 * reach the same instance.
	 */
	private LoginGate getImagePicker() {
		if (imagePicker == null) {
			imagePicker = new LoginGate(getActivity(), 100, new ImagePickCallback(this));
		}
		return imagePicker;
	}
	
	@Override
	public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
		super.onPause();
	}
	
	@Override
	public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.admin.SecondHandWantTougaoFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.admin.SecondHandWantTougaoFragment");
	}
	
	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.admin.SecondHandWantTougaoFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dormevio.zhiyue.android.view.activity.admin.SecondHandWantTougaoFragment");
	}
}
