/*
 * Activity page for the VIP login screen, which offers phone and password login plus social
 * logins. onCreate binds views, then init sets up the header and keyboard handling and finally
 * calls login. login builds PhoneLoginPresenter and SnsLoginPanel, both of which report back
 * through small callback classes. Every successful path funnels into onLoginSuccess, either
 * directly or after loadVendors and VendorsLoadCallback check that the user has a name.
 * onLoginSuccess stores the user's phone and avatar, runs successListener and posts a LoginEvent.
 * onActivityResult maps each request code this page uses to the matching next step.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.DeviceBrandUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavManager;
import com.dormevio.zhiyue.android.view.activity.optiondialog.ActivityPageBase;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.task.WeixinBindTask;
import com.dormevio.zhiyue.android.event.LoginEvent;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tauth.Tencent;

import io.rong.eventbus.EventBus;

@NBSInstrumented
public class VipLoginActivityView extends ActivityPageBase implements View.OnClickListener {
	/**
	 * Request codes used for child activities and the SNS panel. Codes 1 to 4 lie strictly between
	 * snsResultFloor (0) and requestSnsCeiling (5), which is the range onActivityResult treats as
	 * social-login results.
	 */
	private int snsResultFloor = 0;
	private int requestSina = 1;
	private int requestTencent = 2;
	private int requestSnsThree = 3;
	private int requestRenren = 4;
	private int requestSnsCeiling = 5;
	private int requestLoginHelp = 6;
	private int requestReload = 100;
	private int requestLogin = 101;
	private int requestVerifyPhone = 102;
	/**
	 * Package-visible because PhoneLoginCallback and VendorsLoadCallback pass it when opening the
	 * user-info screen.
	 */
	int requestUserInfo = 103;

	// properties
	private boolean loginSucceeded = false;
	/**
	 * Set to true as onCreate ends and returned by isInitialized.
	 */
	boolean initialized = false;
	/**
	 * Set in onEnter from a PendingNavigation: true for pageType 2, false for any other type.
	 */
	boolean vipFlagged = false;

	// views
	private Button loginButton;
	private TextView helpLink;
	ProgressBar progressBar;
	private AutoHideSoftInputEditView phoneInput;
	AutoHideSoftInputEditView passwordInput;
	private ImageView phoneClearButton;
	private ImageView passwordClearButton;
	private int hideLeftButton = 0;
	ZhiyueApplication app;
	// helpers
	private PhoneLoginPresenter loginPresenter;

	private ViewGroup snsLoginRoot;
	View rootView;//整个界面的最大view
	/**
	 * Shared with KeyboardLayoutListener2, which reads and writes it to detect changes.
	 */
	boolean keyboardShown = false;//判断键盘是否显示

	private String entry;
	private String entryId;

	/**
	 * Default success hook; onLoginSuccess calls it, and it finishes the activity with RESULT_OK.
	 */
	LoginSuccessListener successListener = new FinishOnSuccessListener(this);

	public VipLoginActivityView(Activity activity) {
		super(activity, null);
	}

	/**
	 * bindViews must run before init, because init reads rootView and login() hands the bound
	 * fields to PhoneLoginPresenter.
	 */
	@Override
	public boolean onCreate(Bundle savedInstanceState, Object state) {
		// Runs before views are bound, so the base class must set the content layout for the
		// findViewById calls that follow.
		super.onCreate(savedInstanceState, state);

		if (shouldApplyStyle()) {
			new LoadingDialog(getActivity()).applyStyle(0);
		}

		app = ZhiyueApplication.getInstance();

		// ENTRY and ENTRYID are not used here directly; login hands them to PhoneLoginPresenter
		// inside LoginViews.
		entry = activity.getIntent().getStringExtra("ENTRY");
		entryId = activity.getIntent().getStringExtra("ENTRYID");
		
		bindViews();

		init();

		// Assigns and returns true in one step, so isInitialized turns true only after init, and
		// therefore login, has run.
		return initialized = true;
	}

	/**
	 * Chooses the phone number to pre-fill from three sources in order: the PHONE intent extra,
	 * then the last phone in user settings passed through KeyboardUtils2.parsePhone, then the
	 * device's own number. Each source is tried only if the one before it gives a blank value. The
	 * method then wires up the phone presenter and the SNS panel.
	 */
	private void login() {
		String phone = getActivity().getIntent().getStringExtra("PHONE");
		if (StringUtils.isBlank(phone)) {
			phone = KeyboardUtils2.parsePhone(app.getUserSettings().getLastPhone());
		}

		if (StringUtils.isBlank(phone)) {
			phone = DeviceBrandUtils.getPhoneNumber(activity);
		}

		// progressBar is already set by init at this point; PhoneLoginPresenter receives that
		// reference.
		PhoneLoginPresenter.LoginViews loginViews = new PhoneLoginPresenter.LoginViews(phoneInput, passwordInput, loginButton,
				progressBar, phoneClearButton, passwordClearButton, entry, entryId);
		loginPresenter = new PhoneLoginPresenter(getActivity(), loginViews, app);
		loginPresenter.setCallback(new PhoneLoginCallback(this));
		loginPresenter.fillPhone(phone);

        // The SNS panel gets request codes 1 to 4 and requestVerifyPhone, so the activities it
        // launches report back into the matching branches of onActivityResult.
        SnsLoginPanel.SnsViewHolder panelData = new SnsLoginPanel.SnsViewHolder(getActivity(), snsLoginRoot, app.getModel(),
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        new SnsLoginPanel(getActivity(), panelData,progressBar, requestSina, requestTencent, requestSnsThree,
            new SnsLoginCallback(this), requestRenren, requestVerifyPhone);
	}

	private void bindViews() {
		phoneInput = (AutoHideSoftInputEditView) findViewById(R.id.ev_apl_phone);
		passwordInput = (AutoHideSoftInputEditView) findViewById(R.id.ev_apl_password);
		loginButton = (Button) findViewById(R.id.btn_apl_login_in);
		phoneClearButton = (ImageView) findViewById(R.id.iv_apl_phone_clear);
		passwordClearButton = (ImageView) findViewById(R.id.iv_apl_password_clear);
		snsLoginRoot = (ViewGroup) findViewById(R.id.ll_apl_sns_login_root);
		helpLink = (TextView) findViewById(R.id.tv_apl_help);
		// The help link is the only view whose clicks are routed to this class's onClick.
		helpLink.setOnClickListener(this);
		rootView = findViewById(R.id.rl_apl_root);
	}

	/**
	 * Sets up the header, hides the social section when asked to, installs the keyboard listeners,
	 * and ends by calling login. Because of that last step, the presenter is built once per
	 * onCreate.
	 */
	private void init() {
		progressBar = (ProgressBar) findViewById(R.id.header_progress);

		TextView headerTitle = (TextView) findViewById(R.id.header_title);

		headerTitle.setText("登录");

		// hideLeftButton starts at 0, so the left header button stays visible unless that field
		// holds a non-zero value.
		if (hideLeftButton != 0)
			findViewById(R.id.btn_header_left).setVisibility(View.GONE);

		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

		TextView appName = (TextView) findViewById(R.id.tv_apl_app_name);
		// HAS_SNS defaults to true, so the social-login section is hidden only when the caller
		// passes false explicitly.
		boolean hasSns = getActivity().getIntent().getBooleanExtra("HAS_SNS", true);
		if (!hasSns) {
			getActivity().findViewById(R.id.ll_apl_sns_login).setVisibility(View.GONE);
		}

		//点击空白区域, 回收键盘
		rootView.setOnTouchListener(new KeyboardDismissTouchListener(this));

		// For example, a 1080 px wide screen gives 345 (1080 × 0.32 = 345.6, truncated by the int
		// cast). The same value sets the app-name view's height and is the distance the root view
		// scrolls when the keyboard opens.
		int keyboardOffset = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels * 0.32);
		ViewGroup.LayoutParams linParams = appName.getLayoutParams();
		linParams.height = keyboardOffset;

		appName.setText(ZhiyueApplication.getInstance().getCommunityHost());
		View decorView = activity.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener2(this, decorView, keyboardOffset));
		login();
	}

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        // Logs the forgot-password click, then opens the reset screen with requestLoginHelp.
        // Result codes 10 and 11 from that screen are handled in onActivityResult.
        if (v.getId() == R.id.tv_apl_help) {
			// 统计点击次数
			new ActionLogger().logView(ActionLogger.ShareSource.PROCESS_LOGIN, ActionLogger.ModuleName.FAIL,
					"",
					ActionLogger.ClickEvent.PASSWORD, ActionLogger.ClickTarget.PASSWORD_LOGIN, "","");
			VipForgetPasswordActivity.startForResult(getActivity(), requestLoginHelp);
        }
		NBSActionInstrumentation.onClickEventExit();
    }

	/**
	 * Saves the avatar and phone for the next visit and marks loginSucceeded so that finish
	 * reports 1. It then runs successListener, posts a LoginEvent on EventBus and shows a success
	 * message. This method expects model.getUser() to be set.
	 */
	final void onLoginSuccess() {
		app.pauseApp();
		ZhiyueModel model = app.getModel();
		String avatar = model.getUserAvatar();
		app.getUserSettings().setLastAvatar(avatar);
		app.getUserSettings().setLastPhone(app.getModel().getUser().getPhone());
		loginSucceeded = true;

		if (successListener != null) {
			successListener.onSuccess();
		}

		EventBus.getDefault().post(new LoginEvent());

		showMessage("登录成功");
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The Tencent SDK's own result code is forwarded to it. There is no return here, but 11101
    	// matches none of the later branches.
    	if (requestCode == 11101) {// 腾讯登录回调
			Tencent.onActivityResultData(requestCode, resultCode, data, null);
		}
    	// Codes 1 to 4 are social-login results. flag starts as a failure and becomes a success
    	// only on RESULT_OK, so results 10 (VIP dialog) and 11 (bind phone) are still tracked as
    	// failures.
    	if (requestCode > snsResultFloor && requestCode < requestSnsCeiling) {
			String flag = TrackingHelper.StatConstants.AUTH_FAIL;
			switch (resultCode) {
			case Activity.RESULT_OK:
				loadVendors();
				flag = TrackingHelper.StatConstants.AUTH_SUCCESS;
				break;
			case 10:
				// 弹出VIP提示框
				VipDialog vip = new VipDialog(getActivity());
				vip.show();
				break;
			case 11: {
				// Result 11 is expected to come with data carrying TARGET_ID, which the
				// phone-verification screen needs.
				String targetId = data.getStringExtra("TARGET_ID");
				VipSnsLoginBindPhoneVerifyActivity.start(getActivity(), targetId, requestVerifyPhone);
			}break;
			}

			// Only Sina, Tencent and Renren results are tracked; code 3 (requestSnsThree) produces
			// no event.
			if (requestSina == requestCode) {
				Analytics.track(TrackingHelper.StatConstants.buildEvent(TrackingHelper.StatConstants.AuthResultType.AUTHRES, Vender.SINA_WEIBO_TAG, flag));

			} else if (requestTencent == requestCode) {
				Analytics.track(TrackingHelper.StatConstants.buildEvent(TrackingHelper.StatConstants.AuthResultType.AUTHRES, Vender.TENGXUN_WEIBO_TAG, flag));

			} else if (requestRenren == requestCode) {
				Analytics.track(TrackingHelper.StatConstants.buildEvent(TrackingHelper.StatConstants.AuthResultType.AUTHRES, Vender.RENREN_TAG, flag));
			}

		} else if (requestCode == requestReload) {
			if (resultCode == Activity.RESULT_OK)
				loadVendors();
		} else if (requestCode == requestLogin) {
			// For requestLogin, success is result 1, the same value this page's own finish reports
			// after a login.
			if (resultCode == 1)
				onLoginSuccess();
		} else if (requestCode == requestVerifyPhone) {
			if (resultCode == Activity.RESULT_OK)
				loadVendors();
		} else if (requestCode == requestLoginHelp && resultCode == 10) {//忘记密码返回跳转， 又返回登录
			if (data != null){
				String password = data.getStringExtra("password");
				String phone = data.getStringExtra("PHONE_NUM");

				// Signs in straight away with the phone and new password returned by the reset
				// screen, using the presenter built in login.
				loginPresenter.login(phone, password);
			}

		}else if (requestCode == requestLoginHelp && resultCode == 11) {//忘记密码回来登录
			onLoginSuccess();

		} else if (requestCode == requestUserInfo) {//用户信息填写成功之后(用户登录信息已经完成)
			// Only RESULT_OK completes the login here; any other result leaves the user on this
			// page.
			if (resultCode == Activity.RESULT_OK) {
				onLoginSuccess();
				QqShareHelper qqShareProfile = app.getVipConfigForCurrent();
				if (qqShareProfile != null) {
					qqShareProfile.persistSession(getActivity());
				}
			}
		}
	}

	/**
	 * Shows the progress bar and runs a LoginChecker against the remote source.
	 * VendorsLoadCallback hides the bar and then completes the login or redirects to the user-info
	 * screen. It is reached from SNS success, WeChat binding and several activity results.
	 */
	public void loadVendors() {
		progressBar.setVisibility(View.VISIBLE);
		new LoginChecker(app.getModel(), ApiClient.CacheStrategy.REMOTE,
				app.isCacheEnabled(), app.isOfflineMode())
				.setCallback(new VendorsLoadCallback(this)).execute();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void finish() {
		// Sets result 1 once onLoginSuccess has run and 2 otherwise, giving the caller a simple
		// success or cancel code.
		getActivity().setResult(loginSucceeded ? 1 : 2);
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void onEnter(Object state, boolean firstIn) {
		ZhiyueModel model = app.getModel();
		// A pending WeChat token left in the user manager is bound on each entry, then cleared to
		// an empty string so a later entry does not bind it again.
		String weixinCode = model.getUserManager().getWeiXinToken();
		if (StringUtils.isNotBlank(weixinCode)) {
			bindWeixinToken(weixinCode);
			model.getUserManager().setWeiXinToken("");
		}

		//外部传值参数的判断
		if (state != null && state instanceof FixNavManager.PendingNavigation) {
			FixNavManager.PendingNavigation pendingNavigation = (FixNavManager.PendingNavigation) state;
			if (pendingNavigation.pageType == 2) {
				vipFlagged = true;
			} else {
				vipFlagged = false;
			}
		}
	}

	/**
	 * Requires a cached vendor list with a WeChat entry whose key has a non-blank token and
	 * secret; otherwise it returns without any message. The key's token serves as the app id, and
	 * the signature is built from the secret and that id. WeixinBindTask then reports back through
	 * WeixinBindCallback.
	 */
	private void bindWeixinToken(String weixinCode) {
		ZhiyueModel model = ((ZhiyueApplication) activity.getApplication())
				.getModel();

		Vendors vendors = model.getVendors();

		if (vendors == null) {
			return;
		}

		Vender vender = vendors.getVendor(Vender.WEIXIN_TAG);

		if (vender == null || vender.getKey() == null
				|| !StringUtils.isNotBlank(vender.getKey().getToken())
				|| !StringUtils.isNotBlank(vender.getKey().getSecret())) {
			return;
		}

		String appid = vender.getKey().getToken();
		String secret = vender.getKey().getSecret();
		String sign = StringUtils.buildSign(secret, appid);

		WeixinBindTask task = new WeixinBindTask(model);
		task.bind(Vender.WEIXIN_TAG, appid, sign, weixinCode, new WeixinBindCallback(this));
	}

	@Override
	public void onReload() {
		super.onReload();
	}

    public void btnActionHeaderRight0() {
    }

    /**
     * Hook run by onLoginSuccess; swapping successListener changes what happens after any
     * successful login.
     */
    public interface LoginSuccessListener {
		void onSuccess();
	}
}
