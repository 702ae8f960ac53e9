/*
 * Drives the login page: it builds a VipCodeLoginController for code login and an SnsLoginPanel
 * for third-party logins, and routes activity results back into the success handling. init reads
 * the intent extras, picks the phone to prefill, then calls startLogin. SNS, bind-phone and
 * login-check results lead to fetchUserInfo, while the password, vendor and user-info codes call
 * onLoginSuccess directly, which saves the user's avatar and phone, notifies loginListener and
 * posts a LoginEvent. The SNS request codes are static fields that the constructor offsets by
 * mode, so every handler shares whatever the last constructor set. finish reports 1 or 2 to the
 * hosting activity depending on whether a login succeeded.
 */
package com.dormevio.zhiyue.android.view.activity.vip;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.event.LoginEvent;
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
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.task.WeixinBindTask;
import com.networkbench.agent.impl.NBSAppAgent;
import com.tencent.tauth.Tencent;

import io.rong.eventbus.EventBus;

public class SnsLoginHandler extends ActivityPageBase {

    public static int REQUEST_LOGIN_CALLBACK = 100;
    /**
     * These are the defaults for mode 0. Every three- or four-argument constructor overwrites
     * them, but SNS_REQUEST_MAX is never shifted.
     */
    public static int SNS_REQUEST_BASE = 0;
    public static int SNS_REQUEST_SINA = 1;
    public static int SNS_REQUEST_TENCENT = 2;
    public static int SNS_REQUEST_EXTRA = 3;
    public static int SNS_REQUEST_RENREN = 4;
    public static int SNS_REQUEST_END = 5;
    public static int SNS_REQUEST_MAX = 6;
    /**
     * REQUEST_SNS_LOGIN through REQUEST_SUCCESS keep fixed values whatever the mode.
     */
    public static int REQUEST_SNS_LOGIN = 101;
    public static int REQUEST_BIND_PHONE = 102;
    public static int REQUEST_VENDOR_LOGIN = 103;
    public static int REQUEST_SUCCESS = 104;
    /** The profile form a new user fills after logging in; RESULT_OK completes the login. */
    public static int REQUEST_USER_INFO = 105;
    /** The password page answers 1 on success, as REQUEST_SNS_LOGIN expects. */
    public static int REQUEST_PASSWORD_LOGIN = REQUEST_SNS_LOGIN;
    /**
     * These aliases copy REQUEST_SNS_LOGIN's value at class initialization, so assigning
     * REQUEST_SNS_LOGIN later would not change them.
     */
    public static int DEFAULT_LOGIN_TYPE = REQUEST_SNS_LOGIN;

    /**
     * Assigned in init, so it is null before init runs.
     */
    ZhiyueApplication application;
    ProgressBar progressBar;
    private ViewGroup snsLoginRoot;
    private VipCodeLoginController codeLoginController;
    /**
     * Read from the ENTRY and ENTRYID intent extras and passed to the code login controller.
     */
    String entry;
    String entryId;

    /**
     * Decides the result code that finish reports.
     */
    private boolean loginSucceeded = false;
    boolean showSnsLogin = true;
    boolean initialized = false;
    /**
     * Updated only in onLoaded.
     */
    boolean weixinBound = false;
    /**
     * A value of 1 starts QQ login and 2 starts Weixin login in startLogin; other values start
     * neither.
     */
    private int snsType = 0;

    /**
     * 用来区别使用 mode，使不同情况下的请求码区分开来
     */
    private int mode = 0;

    /**
     * Passes a null view and leaves the static request codes as they are.
     */
    public SnsLoginHandler(Activity activity) {
        super(activity, null);
    }

    public SnsLoginHandler(Activity activity, View v, int mode) {
        this(activity, v, mode, null);
    }

    public SnsLoginHandler(Activity activity, View v, int mode, Fragment fragment) {
        super(activity, v);
        this.mode = mode;
        // Example: mode 200 gives BASE 200, SINA 201, TENCENT 202, EXTRA 203, RENREN 204 and END
        // 205. Because the fields are static, this also changes the codes every other handler
        // sees.
        SNS_REQUEST_BASE = mode + 0;
        SNS_REQUEST_SINA = mode + 1;
        SNS_REQUEST_TENCENT = mode + 2;
        SNS_REQUEST_EXTRA = mode + 3;
        SNS_REQUEST_RENREN = mode + 4;
        SNS_REQUEST_END = mode + 5;
    }

    @Override
    public boolean init(Bundle savedInstanceState, Object data) {
        super.init(savedInstanceState, data);
        // The loading dialog starts only when needsLoading says so; the rest of init runs in
        // either case.
        if (needsLoading()) {
            new LoadingDialog(getActivity()).load(0);
        }
        application = ZhiyueApplication.getInstance();
        // The saved phone is formatted here, while the intent phone and the preset phone are used
        // unformatted.
        String phone = KeyboardUtils2.formatPhone(application.getUserSettings().getSavedPhone());
        String inPhone = getActivity().getIntent().getStringExtra("PHONE");
        // A false value hides the whole SNS login block; the default of true keeps it visible.
        showSnsLogin = getActivity().getIntent().getBooleanExtra("", true);
        if (!showSnsLogin) {
            getActivity().findViewById(R.id.ll_lpil_sns_login).setVisibility(View.GONE);
        }
        // The default of 0 means startLogin starts no third-party login automatically.
        snsType = getActivity().getIntent().getIntExtra("", 0);
        initTitle();
        initSnsRoot();
        String BrandAutoSetedPhone = DeviceBrandUtils.getPresetPhone(activity);
        entry = activity.getIntent().getStringExtra("ENTRY");
        entryId = activity.getIntent().getStringExtra("ENTRYID");
        // 优先使用传入的手机号；已保存的手机号为空时改用预设手机号
        if (StringUtils.isNotBlank(inPhone)) {
            phone = inPhone;
        } else if (!StringUtils.isNotBlank(phone)) {
            if (StringUtils.isNotBlank(BrandAutoSetedPhone)) {
                phone = BrandAutoSetedPhone;
            } else {
                phone = null;
            }
        }
        // initialized is set only after startLogin returns, so isReady stays false if building the
        // login views throws.
        startLogin(phone);
        initialized = true;
        return true;
    }

    private void initSnsRoot() {
        snsLoginRoot = (ViewGroup) findViewById(R.id.ll_lpil_sns_login_root);
    }

    /**
     * Both the header's right button and the ll_lpil_password_login view open password login,
     * through two separate listener classes.
     */
    private void initTitle() {
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        TextView headRight = (TextView) findViewById(R.id.btn_header_right_0);
        headerTitle.setText(getString(R.string.login));
        headRight
                .setText(getString(R.string.password_log_in));
        headRight.setOnClickListener(new PasswordLoginClickListener(this));
        activity.findViewById(R.id.ll_lpil_password_login).setOnClickListener
                (new PasswordLoginSecondClickListener(this));
        //mode不为0时隐藏标题栏左侧按钮
        if (mode != 0)
            findViewById(R.id.btn_header_left).setVisibility(View.GONE);
    }

    /**
     * Replaces the default LoginResultListener. Passing null turns off success notification in
     * onLoginSuccess and in the REQUEST_SUCCESS branch.
     */
    public void setLoginListener(LoginSuccessListener listener) {
        this.loginListener = listener;
    }

    public LoginSuccessListener getLoginListener() {
        return loginListener;
    }

    /**
     * Requires the model to hold a user, because getUser() is dereferenced. The avatar and phone
     * are saved before loginSucceeded is set and the listener runs, so a finish() reached from the
     * listener reports 1.
     */
    final void onLoginSuccess() {
        application.pauseApp();
        String avatarUrl = application.getModel().getUserAvatar();
        application.getUserSettings().saveAvatar(avatarUrl);
        application.getUserSettings().savePhone(application.getModel().getUser().getPhone());
        NBSAppAgent.setUserIdentifier(ZhiyueApplication.getInstance().getModel().getUserId());

        loginSucceeded = true;
        if (loginListener != null) {
            loginListener.onSuccess();
        }
        // Posted only after the listener has returned.
        EventBus.getDefault().post(new LoginEvent());
        notice("");
    }

    /**
     * The panel receives the request codes as int values as they stand now, after the
     * constructor's mode offset, so later changes to the static fields do not reach it.
     */
    private void startLogin(String phone) {
        codeLoginController = new VipCodeLoginController(getActivity(), (ViewGroup) findViewById(R.id.ll_avcl_root), entry, entryId);
        codeLoginController.setPhone(phone);
        codeLoginController.setLoginListener(new UserInfoCheckListener(this));
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SnsLoginPanel.SnsViewHolder snsLoginPanelData = new SnsLoginPanel.SnsViewHolder(getActivity(), snsLoginRoot, application.getModel(), inflater);
        SnsLoginPanel snsLoginPanel = new SnsLoginPanel(getActivity(), snsLoginPanelData, progressBar, SNS_REQUEST_SINA,
                SNS_REQUEST_TENCENT, SNS_REQUEST_EXTRA, new SuccessRedirectListener(this), SNS_REQUEST_RENREN, REQUEST_BIND_PHONE);

        //根据传入的类型直接发起第三方登录
        if (snsType > 0) {
            // Any positive snsType logs the CONNREG event, but only 1 and 2 go on to start a
            // login.
            Analytics.logEvent(
                    TrackingHelper.StatConstants.buildEvent(TrackingHelper.StatConstants.EventType.CONNREG));
            if (snsType == 1) {
                //qq 登录
                snsLoginPanel.loginQq();
                // The auth result is logged as success right after the login call, not from its
                // outcome.
                Analytics.logResult(TrackingHelper.StatConstants.buildAuthResult(TrackingHelper.StatConstants.AuthResultType.QQ, "", TrackingHelper.StatConstants.RESULT_SUCCESS));
            } else if (snsType == 2) {
                snsLoginPanel.loginWeixin();
                Analytics.logResult(TrackingHelper.StatConstants.buildAuthResult(TrackingHelper.StatConstants.AuthResultType.WECHAT, "", TrackingHelper.StatConstants.RESULT_SUCCESS));
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //sns登录回调
        String valueSns = TrackingHelper.StatConstants.RESULT_FAIL;
        // QQ 登录回调
        if (requestCode == 11101) {
            // The Tencent SDK gets this result first. The chain below still runs, because this is
            // a separate if.
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
        // Accepts only codes strictly between BASE and END, that is mode+1 to mode+4 (1 to 4 for
        // mode 0). This test comes first, so a mode that puts any of 100 to 104 in that window
        // sends those codes here instead of to the fixed-code branches.
        if (requestCode > SNS_REQUEST_BASE && requestCode < SNS_REQUEST_END) {
            getActivity();
            // valueSns stays RESULT_FAIL unless the result is RESULT_OK, so results 10 and 11 are
            // logged as failures.
            if (Activity.RESULT_OK == resultCode) {
                fetchUserInfo();
                valueSns = TrackingHelper.StatConstants.RESULT_SUCCESS;
            } else if (resultCode == 10) {
                new VipDialog(getActivity()).show();

            } else if (resultCode == 11) {
                // Needs data carrying a TARGET_ID extra. The screen is started with
                // REQUEST_BIND_PHONE, whose RESULT_OK branch below calls fetchUserInfo.
                VipSnsLoginBindPhoneVerifyActivity.start(getActivity(), data.getStringExtra("TARGET_ID"), REQUEST_BIND_PHONE);
            }

            // Only SINA, TENCENT and RENREN results are logged; EXTRA results are not.
            if (SNS_REQUEST_SINA == requestCode) {
                Analytics.logResult(TrackingHelper.StatConstants.buildAuthResult(TrackingHelper.StatConstants.AuthResultType.AUTHRES, Vender.SINA_WEIBO_TAG, valueSns));
            } else if (SNS_REQUEST_TENCENT == requestCode) {
                Analytics.logResult(TrackingHelper.StatConstants.buildAuthResult(TrackingHelper.StatConstants.AuthResultType.AUTHRES, Vender.TENGXUN_WEIBO_TAG, valueSns));
            } else if (SNS_REQUEST_RENREN == requestCode) {
                Analytics.logResult(TrackingHelper.StatConstants.buildAuthResult(TrackingHelper.StatConstants.AuthResultType.AUTHRES, Vender.RENREN_TAG, valueSns));
            }
        } else if (requestCode == REQUEST_LOGIN_CALLBACK) {
            getActivity();
            if (Activity.RESULT_OK == resultCode) {
                fetchUserInfo();
            }
        } else if (requestCode == REQUEST_SNS_LOGIN) {
            // This flow signals success with 1 rather than RESULT_OK (-1).
            if (resultCode == 1) {
                onLoginSuccess();
            }
            //第三方登录绑定手机后的回调登录
        } else if (requestCode == SnsLoginHandler.REQUEST_BIND_PHONE) {
            if (resultCode == Activity.RESULT_OK) {
                fetchUserInfo();
            }
        } else if (requestCode == REQUEST_VENDOR_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                onLoginSuccess();
                // 跳转页面
                PendingNavigation nav = application.getVipConfigForCurrent();
                // Navigation happens only after onLoginSuccess has run, and only when the
                // application has a pending target.
                if (nav != null) {
                    nav.navigate(getActivity());
                }
            } else {
                // Any result other than RESULT_OK, including RESULT_CANCELED, is passed to the
                // code controller through onVendorLoginCanceled.
                codeLoginController.onVendorLoginCanceled();
            }
        } else if (requestCode == REQUEST_USER_INFO) {
            if (resultCode == Activity.RESULT_OK) {
                onLoginSuccess();
            }
        } else if (requestCode == REQUEST_SUCCESS) {
            // Unlike onLoginSuccess, this branch only sets the flag and calls the listener:
            // nothing is saved and no LoginEvent is posted.
            if (resultCode == 1) {
                loginSucceeded = true;
                if (loginListener != null) {
                    loginListener.onSuccess();
                }
            }
        }
    }

    /**
     * Shows the header progress bar and runs a LoginChecker with the REMOTE cache strategy.
     * VendorInfoCallback receives the result.
     */
    public void fetchUserInfo() {
        progressBar.setVisibility(View.VISIBLE);
        LoginChecker loginTask = new LoginChecker(application.getModel(),
                ApiClient.CacheStrategy.REMOTE, application.isCacheEnabled(), application.isOfflineMode());
        loginTask.setCallback(new VendorInfoCallback(this)).execute();
    }

    @Override
    public void finish() {
        // Only sets the activity result, 1 after a success and 2 otherwise; it does not close the
        // activity.
        getActivity().setResult(loginSucceeded ? 1 : 2);
    }

    /**
     * The default listener is in place from construction, so it is used even if setLoginListener
     * is never called.
     */
    LoginSuccessListener loginListener = new LoginResultListener(this);

    /**
     * 登录成功回调
     */
    public interface LoginSuccessListener {
        void onSuccess();
    }

    @Override
    public void onDestroy() {
        // The controller is still null when init never reached startLogin.
        if (codeLoginController != null) {
            codeLoginController.release();
        }
    }

    @Override
    public boolean isReady() {
        // True only once init has finished.
        return initialized;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onLoaded(Object data, boolean isSuccess) {
        ZhiyueModel zhiyueModel = application.getModel();
        String weiXinAccessToken = zhiyueModel.getUserManager().getWeiXinToken();
        // A stored Weixin token is used once: it triggers loginWithWeixin and is then cleared, so
        // a later onLoaded with a blank token skips the login.
        if (StringUtils.isNotBlank(weiXinAccessToken)) {
            this.loginWithWeixin(weiXinAccessToken);
            zhiyueModel.getUserManager().setWeiXinToken("");
        }
        // weixinBound becomes true only for a PendingNavigation with pageType 2, and false for any
        // other pageType. Null or other data leaves it unchanged.
        if (data != null) {
            if (data instanceof FixNavManager.PendingNavigation) {
                if (((FixNavManager.PendingNavigation) data).pageType == 2) {
                    weixinBound = true;
                } else {
                    weixinBound = false;
                }
            }
        }
    }

    /**
     * 使用code获取微信授权进行登录
     */
    private void loginWithWeixin(String code) {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        ZhiyueModel zhiyueModel = app.getModel();
        Vendors vendors = zhiyueModel.getVendors();
        // Nothing happens, and no message is shown, unless the Weixin vendor entry exists with a
        // key whose token and secret are both non-blank.
        if (vendors != null) {
            Vender vendor = vendors.getVendor(Vender.WEIXIN_TAG);
            if (vendor != null && vendor.getKey() != null) {
                if (StringUtils.isNotBlank(vendor.getKey().getToken())
                        && StringUtils.isNotBlank(vendor.getKey().getSecret())) {
                    WeixinBindTask bindTask = new WeixinBindTask(zhiyueModel);
                    String accessToken = vendor.getKey().getToken();
                    String openId = StringUtils.decode(vendor.getKey().getSecret(), accessToken);
                    // Sends the code from onLoaded together with the vendor token and the openId
                    // decoded from the secret; WeixinAuthCallback handles the reply.
                    bindTask.bind(Vender.WEIXIN_TAG, accessToken, openId, code, new WeixinAuthCallback(this));
                }
            }
        }
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * 头部右侧第一个按钮
     */
    public void btnActionHeaderRight0() {
    }
}
