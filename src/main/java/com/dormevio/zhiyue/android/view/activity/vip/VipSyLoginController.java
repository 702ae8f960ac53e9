/*
 * Builds and opens the one-key login auth page, then handles the token it returns.
 * openShanyanLogin picks one of two ShanYanUIConfig builders, sets the config on the
 * OneKeyLoginManager singleton, and opens the page with ShanyanAuthPageListener and
 * ShanyanAuthResultListener. On success, the result listener calls onSyLoginSucceed. That method
 * either starts a BindPhoneTask, whose VipLoginStartupCallback closes the page, or falls back to
 * VipLoginActivity and closes the page directly. Both builders inflate new custom views on each
 * call and wire their taps to the listener classes in this package.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.task.ShanYanUIConfig;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.BindPhoneTask;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class VipSyLoginController {

    /**
     * Package-visible so the listener and callback classes in this package log under the same tag
     * as this class.
     */
    static final String TAG = "VipSyLoginController";

    /**
     * 打开闪验登录页面
     *
     * @param activity 来源activity
     * @param source   来源
     */
    public static void openLogin(final Activity activity, int source) {

        // Always uses the full-page layout from buildAuthDialogConfig; callers that want the
        // dialog-style page call openShanyanLogin with true.
        openShanyanLogin(activity, source, false);

    }


    /**
     * 闪验登录页面
     *
     * @param activity         来源activity
     * @param source           来源
     * @param isOneKeyLoginlag true 以dialog的形式加载，false 加载默认登录页面
     */
    public static void openShanyanLogin(final Activity activity, int source, boolean isOneKeyLoginlag) {
        Logger.d(TAG, "ShanYan openLoginActivity start");
        //授权页参数配置
        if (isOneKeyLoginlag) {
            // true picks buildOneKeyLoginConfig, whose chain ends in setDialogTheme, and false
            // picks buildAuthDialogConfig. Either config is set before openAuthPage so that the
            // page opened next uses it.
            OneKeyLoginManager.getInstance().setAuthPageConfig(buildOneKeyLoginConfig(activity, source), null);
        } else {
            OneKeyLoginManager.getInstance().setAuthPageConfig(buildAuthDialogConfig(activity, source), null);
        }

        //拉起授权页
        OneKeyLoginManager.getInstance().openAuthPage(false, new ShanyanAuthPageListener(isOneKeyLoginlag, activity, source), new ShanyanAuthResultListener(activity, source));

    }

    /**
     * Called by ShanyanAuthResultListener on code 1000 with the SDK's JSON result. A non-blank
     * "token" starts BindPhoneTask and returns. An unparsable result, a missing token key
     * (getString throws) or a blank token all reach the fallback below. For example, {"token":"
     * "} is blank, so the user is sent to VipLoginActivity and the auth page is closed.
     */
    static void onSyLoginSucceed(final Activity activity, final int source, String result) {
        try {
            // Starts empty so that a null parse result also ends in the fallback.
            String token = "";
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
            if (jsonObject != null) {
                token = jsonObject.getString("token");
            }
            if (StringUtils.isNotBlank(token)) {
                /* 走闪验登录逻辑 */
                new BindPhoneTask(ZhiyueApplication.getInstance(), token).setCallback(new VipLoginStartupCallback()).execute();
                // Returning here skips the fallback. On this path, finishAuthPage() is instead called
                // from VipLoginStartupCallback.
                return;
            }
        } catch (Exception e) {
            // There is no rethrow: after logging, control falls through to the fallback, so the
            // auth page still gets closed.
            Logger.e(TAG, "ShanYan  onSyLoginSucceed error ", e);
        }
        // Fallback: open the regular login screen first, then close the auth page.
        VipLoginActivity.launchAndTrack(activity, source);
        OneKeyLoginManager.getInstance().finishAuthPage();
    }

    /**
     * 一键登录方式的自定义View
     */
    public static ShanYanUIConfig buildAuthDialogConfig(final Activity activity, int source) {
        // This variant uses shanyan_dialog_auth_bt and article_back_side, where
        // buildOneKeyLoginConfig uses a gradient button and a close icon.
        Drawable authNumberViewDrawable = activity.getResources().getDrawable(R.drawable.shanyan_dialog_auth_bt);//登录按钮
        Drawable noBottomDrawable = activity.getResources().getDrawable(R.drawable.shanyan_auth_no_bg);//导航栏背景
        Drawable closeDrawable = activity.getResources().getDrawable(R.drawable.article_back_side);//退出按钮背景
        activity.getResources().getDrawable(R.drawable.icon_store_radio);//未选中背景
        activity.getResources().getDrawable(R.drawable.icon_store_radio_selected);//选中背景
        // Loading view handed to setLoadingView. It starts GONE and is inflated without a parent,
        // so the explicit MATCH_PARENT params set here are the only layout params it carries.
        // VipLoginStartupCallback later calls setLoadingVisibility(false).
        RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.shanyan_dialog_layout, null);
        RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLayout.setLayoutParams(dialogLayoutParams);
        dialogLayout.setVisibility(View.GONE);
        // The header block is inflated without a parent, so its size and position come only from
        // these params: full width, wrap height and a 250dp bottom margin.
        FrameLayout mPhoBackground = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.shanyan_phobackground, null);
        RelativeLayout.LayoutParams mPhoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPhoLayoutParams.setMargins(0, 0, 0, DisplayUtils.dp2px(activity, 250f));
        mPhoBackground.setLayoutParams(mPhoLayoutParams);
        TextView tv_app_name = mPhoBackground.findViewById(R.id.tv_app_name);
        // The height is 32% of the application's screen width in pixels, truncated: a 1080 px wide
        // screen gives 345.6, so 345 px.
        int beili = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels * 0.32);
        tv_app_name.getLayoutParams().height = beili;
        tv_app_name.setText(ZhiyueApplication.getInstance().getCommunityHost());
        /* 其他登录方式 */
        RelativeLayout mOtherRela = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.shanyan_other_login_item, null);
        // The other-login row is pinned to the bottom center of its parent with a 140dp bottom
        // margin.
        RelativeLayout.LayoutParams mOtherRlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mOtherRlParams.setMargins(0, 0, 0, DisplayUtils.dp2px(activity, 140f));
        mOtherRlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mOtherRlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mOtherRela.setLayoutParams(mOtherRlParams);
        // The row is added to the builder with a null callback, so these view listeners are what
        // handle taps on its two icons.
        bindOtherLoginClicks(activity, mOtherRela, source);

        /* 切换手机号 */
        TextView tv_phone = new TextView(activity);
        tv_phone.setText("切换手机号>");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The switch-phone label sits 300dp from the top and is horizontally centered;
        // buildOneKeyLoginConfig places the same label 140dp down.
        layoutParams.setMargins(0, DisplayUtils.dp2px(activity, 300f), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_phone.setLayoutParams(layoutParams);
        tv_phone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_phone.setTextColor(Color.parseColor("#1283FF"));

        /* 密码登录方式 */
        TextView tv_pwdLogin = new TextView(activity);
        tv_pwdLogin.setText("密码登录");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The password-login label is right-aligned with a 16dp right margin and vertically
        // centered in whatever parent the SDK places it in.
        layoutParams2.setMargins(0, 0, DisplayUtils.dp2px(activity, 16f), 0);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tv_pwdLogin.setLayoutParams(layoutParams2);
        tv_pwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_pwdLogin.setTextColor(Color.parseColor("#1283FF"));


        // setLoginButtonWidth gets the screen width in dp minus 104. On a 360dp-wide screen that is 256. The screen
        // must be wider than 104dp, or the value goes to zero or below.
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder()
                .setActivityAnim("shanyan_fade_in_anim", "shanyan_fade_out_anim")
                .dB(Color.parseColor("#FFFFFF"))
                .setNavText("登录")
                .setNavBackground(noBottomDrawable)
                .ay(true)
                .E(0f)
                .setExitButtonBackground(closeDrawable)
                .setExitButtonWidth(24)
                .setExitButtonHeight(24)
                .dE(16)
                .aE(false)
                .aw(false)
                .aD(true)
                .ay(true)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumberOffsetY(140)
                .setNumberSize(26)
                .dF(60)
                .aC(false)
                .dT(Color.parseColor("#BDBDBD"))
                .dR(188)
                .dS(12)
                .setLoginButtonText("本机号码一键登录")
                .setLoginButtonTextColor(Color.WHITE)
                .setLoginButtonBackground(authNumberViewDrawable)
                .setLoginButtonTextSize(18)
                .setLoginButtonHeight(45)
                .setLoginButtonOffsetY(240)
                .setLoginButtonWidth(DisplayUtils.getScreenWidthDp(activity, true) - 104)
                .setFirstAgreement(activity.getString(R.string.vip_login_protocol_text), activity.getString(R.string.mp_url))
                .setSecondAgreement(activity.getString(R.string.privacy_policy_text), activity.getString(R.string.privacy_url))
                .setAgreementColors(Color.parseColor("#FF808080"), Color.parseColor("#1283ff"))
                .setAgreementTexts("未注册生活圈的手机号，登录时将自动注册，且代表你已同意", "和", "", "", "")
                .aA(true)
                .setAgreementTextSize(14)
                .setAgreementOffsetX(26)
                .setAgreementOffsetBottomY(50)
                .aB(true)
                .az(true)
                .addCustomView(mPhoBackground, false, false, null)  //自定义view
                .addCustomView(tv_pwdLogin, true, true, new PasswordLoginListener(activity))//自定义view 密码登录
                .addCustomView(tv_phone, true, false, new SwitchPhoneListener(activity, source)) //切换手机号
                .addCustomView(mOtherRela, false, false, null) //其他登录方式
                .setLoadingView(dialogLayout);
        // Every call inflates new views and creates new listener objects, so each returned config
        // has its own view instances. The custom views are added in this order: header, password
        // label with PasswordLoginListener, switch-phone label with SwitchPhoneListener, then the
        // other-login row.
        return builder.build();

    }

    /**
     * 一键登录方式的自定义View
     */
    public static ShanYanUIConfig buildOneKeyLoginConfig(final Activity activity, int source) {
        // The drawables fill the same roles as in buildAuthDialogConfig, but with a gradient
        // button background and the shanyan_dialong_close exit icon.
        Drawable authNumberViewDrawable = activity.getResources().getDrawable(R.drawable.shape_gradient_bottom_button_blue);//登录按钮
        Drawable noBottomDrawable = activity.getResources().getDrawable(R.drawable.shanyan_auth_no_bg);//导航栏背景
        Drawable closeDrawable = activity.getResources().getDrawable(R.drawable.shanyan_dialong_close);//退出按钮背景
        activity.getResources().getDrawable(R.drawable.icon_store_radio);//未选中背景
        activity.getResources().getDrawable(R.drawable.icon_store_radio_selected);//选中背景
        // The same hidden, full-size loading view as the other builder; each call inflates its own
        // copy.
        RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.shanyan_dialog_layout, null);
        RelativeLayout.LayoutParams dialogLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogLayout.setLayoutParams(dialogLayoutParams);
        dialogLayout.setVisibility(View.GONE);


        //自定义授权页其他登录方式
        RelativeLayout mOtherRela = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.shanyan_other_login_item, null);
        // Both icons are forced to 46dp square here, while the full-page layout keeps the sizes
        // from the layout file.
        ImageView shanyan_weixin = mOtherRela.findViewById(R.id.shanyan_dmeo_weixin);
        shanyan_weixin.getLayoutParams().height = DisplayUtils.dp2px(activity, 46f);
        shanyan_weixin.getLayoutParams().width = DisplayUtils.dp2px(activity, 46f);
        ImageView shanyan_qq = mOtherRela.findViewById(R.id.shanyan_dmeo_qq);
        shanyan_qq.getLayoutParams().height = DisplayUtils.dp2px(activity, 46f);
        shanyan_qq.getLayoutParams().width = DisplayUtils.dp2px(activity, 46f);
        LinearLayout mLinearLayout = mOtherRela.findViewById(R.id.shanyan_ll_ben_con);
        ViewGroup.LayoutParams _mParams = mLinearLayout.getLayoutParams();
        // The cast assumes that shanyan_ll_ben_con's parent in the layout is a RelativeLayout;
        // otherwise it throws ClassCastException. Only its top margin is changed, to 14dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) _mParams;
        params.setMargins(0, DisplayUtils.dp2px(activity, 14f), 0, 0);
        RelativeLayout.LayoutParams mOtherRlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row sits 80dp above the parent's bottom, lower than the 140dp used on the full page.
        mOtherRlParams.setMargins(0, 0, 0, DisplayUtils.dp2px(activity, 80f));
        mOtherRlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mOtherRlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mOtherRela.setLayoutParams(mOtherRlParams);
        // The click wiring is the same as on the full page: the icons open VipLoginActivity and
        // close the auth page.
        bindOtherLoginClicks(activity, mOtherRela, source);

        /* 切换手机号 */
        TextView tv_phone = new TextView(activity);
        tv_phone.setText("切换手机号>");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The switch-phone label sits 140dp from the top, horizontally centered.
        layoutParams.setMargins(0, DisplayUtils.dp2px(activity, 140f), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_phone.setLayoutParams(layoutParams);
        tv_phone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_phone.setTextColor(Color.parseColor("#1283FF"));

        /* 密码登录方式 */
        TextView tv_pwdLogin = new TextView(activity);
        tv_pwdLogin.setText("密码登录");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same right-aligned, vertically centered placement as the password label in
        // buildAuthDialogConfig.
        layoutParams2.setMargins(0, 0, DisplayUtils.dp2px(activity, 16f), 0);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tv_pwdLogin.setLayoutParams(layoutParams2);
        tv_pwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_pwdLogin.setTextColor(Color.parseColor("#1283FF"));

        // These metrics come from the activity's resources. For example, 1080 px at density 3.0
        // converts to 360dp for setDialogTheme, and setLoginButtonWidth gets 360 − 160 = 200.
        DisplayMetrics mDisplayMetrics = activity.getResources().getDisplayMetrics();
        int widthPixels = mDisplayMetrics.widthPixels;

        // Compared with the full-page chain, this one uses smaller sizes and offsets, adds
        // ax(true), uses E(0.5f) instead of E(0f) and aE(true) instead of aE(false), and adds no
        // header view. It pairs the password label with PasswordLoginClickListener2 and the
        // switch-phone label with SwitchPhoneClickListener. It also ends with setDialogTheme,
        // which receives the screen width in dp.
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder()
                .setActivityAnim("shanyan_fade_in_anim", "shanyan_fade_out_anim")
                .dB(Color.parseColor("#FFFFFF"))
                .setNavText("一键登录，畅快遨游")
                .ax(true)
                .setNavBackground(noBottomDrawable)
                .ay(true)
                .E(0.5f)
                .setExitButtonBackground(closeDrawable)
                .setExitButtonWidth(16)
                .setExitButtonHeight(16)
                .dE(12)
                .aE(true)
                .aw(false)
                .aD(true)
                .ay(true)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumberOffsetY(20)
                .setNumberSize(25)
                .dF(30)
                .aC(false)
                .dT(Color.parseColor("#BDBDBD"))
                .dR(55)
                .dS(12)
                .setLoginButtonText("本机号码一键登录")
                .setLoginButtonTextColor(Color.WHITE)
                .setLoginButtonBackground(authNumberViewDrawable)
                .setLoginButtonTextSize(15)
                .setLoginButtonHeight(40)
                .setLoginButtonOffsetY(90)
                .setLoginButtonWidth(DisplayUtils.getScreenWidthDp(activity, true) - 160)
                .setFirstAgreement(activity.getString(R.string.vip_login_protocol_text), activity.getString(R.string.mp_url))
                .setSecondAgreement(activity.getString(R.string.privacy_policy_text), activity.getString(R.string.privacy_url))
                .setAgreementColors(Color.parseColor("#FF808080"), Color.parseColor("#1283ff"))
                .setAgreementTexts("未注册生活圈的手机号，登录时将自动注册，且代表你已同意", "和", "", "", "")
                .aA(true)
                .setAgreementTextSize(11)
                .setAgreementOffsetX(34)
                .setAgreementOffsetBottomY(33)
                .aB(true)
                .az(true)
                .addCustomView(tv_pwdLogin, false, true, new PasswordLoginClickListener2(activity))//自定义view 密码登录
                .addCustomView(tv_phone, false, false, new SwitchPhoneClickListener(activity, source)) //切换手机号
                .addCustomView(mOtherRela, false, false, null) //其他登录方式
                .setLoadingView(dialogLayout)
                .setDialogTheme(true, DisplayUtils.px2dp(activity, widthPixels), 404, 0, 0, true);
        // As with the other builder, each returned config is backed by a new set of views and
        // listeners.
        return builder.build();

    }

    /**
     * Wires the two other-login icons of an inflated shanyan_other_login_item. Both ids must exist
     * in that layout, or findViewById returns null and setOnClickListener throws. Each listener
     * keeps the activity and source for its launchWithRequest call.
     */
    private static void bindOtherLoginClicks(final Activity activity, RelativeLayout otherLoginLayout, int source) {
        ImageView shanyan_weixin = otherLoginLayout.findViewById(R.id.shanyan_dmeo_weixin);
        ImageView shanyan_qq = otherLoginLayout.findViewById(R.id.shanyan_dmeo_qq);

        shanyan_weixin.setOnClickListener(new WeixinLoginClickListener(activity, source));
        shanyan_qq.setOnClickListener(new QqLoginClickListener(activity, source));
    }

}
