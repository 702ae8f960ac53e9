/*
 * Shows a dialog fragment that displays a number to call and starts a call when the call area is
 * tapped. Call data comes either from setCallInfo before the dialog is shown or from the arguments
 * bundle built by newInstance. onCreate reads the bundle only when no number was set directly.
 * Each tap on the call area hands the call text and its loading bar to a CallTask callback, then
 * logs a click event whose JSON is built from fresh data, source and stat beans. A separate helper
 * formats a number into dash-separated groups and saves it to shared preferences. onStart keeps
 * the navigation bar hidden while the dialog is showing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSTBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.open.utils.Global;

/**
 * 电话拨打对话框
 *
 */
@NBSInstrumented
public class CallDialog extends DialogFragment {


    /**
     * 文章id
     */
    private String clipId;

    /**
     * 商家ID
     */
    private String userId;

    /**
     * 服务号
     */
    private String serviceId;

    /**
     * Copied into the event source bean by submitCallEvent, or an empty string when blank; ce
     * below is handled the same way.
     */
    private String bType;

    private String ce;

    /**
     *信息流资源id
     */
    private String itemId;

    /**
     * 拨出去的号
     */
    String phoneNum;
    /**
     * 接听电话的号码
     */
    String receivePhone;
    /**
     * Starts empty, but onCreate or setCallInfo can replace it with null when null was passed in.
     */
    String type = "";
    String spareText1;
    String spareText2;
    /**
     * Handed to the CallTask callback together with callTextView on each call tap.
     */
    ProgressBar loadingBar;
    ProgressBar loadingBar2;

    private TextView cancelCallText;
    private TextView telNumText;
    private LinearLayout changeTelLayout;
    /**
     * 输入电话与拨号布局
     */
    RelativeLayout inputTelLayout, callButtonLayout2;
    private RelativeLayout callButtonLayout;
    LinearLayout callLayout;
    String TAG = "CallDialog";
    ZhiyueModel zhiyueModel;

    EditText telEdit;
    TextView cancelCallTextView, callText, callTextView;
    /**
     * Rebuilt by resetEventBeans at the start of each submitCallEvent, so no field carries over
     * from an earlier tap.
     */
    private EiDataBean dataBean;
    private EiSourceBean sourceBean;
    private EventInfoBean eventInfo;
    private EiSTBean statBean;

    /**
     * Packs every call field into the arguments bundle so onCreate can restore them. This includes
     * the case where the system recreates the fragment, which loses any fields set through
     * setCallInfo.
     */
    public static CallDialog newInstance(String phoneNum, String receivePhone, String type, String bType, String ce,
                                         String serviceId, String clipId, String itemId, String userId) {
        Bundle args = new Bundle();
        args.putString("phoneNum", phoneNum);
        args.putString("receivePhone", receivePhone);
        args.putString("type", type);
        args.putString("bType", bType);
        args.putString("ce", ce);

        args.putString("serviceId", serviceId);
        args.putString("clipId", clipId);
        args.putString("itemId", itemId);
        args.putString("userId", userId);

        final CallDialog fragment = new CallDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the call fields directly. onCreate then keeps them and ignores the arguments, but only
     * when phoneNum here is non-empty.
     */
    public void setCallInfo(String phoneNum, String receivePhone, String type,String bType,String ce,
                            String serviceId, String clipId, String itemId, String userId) {
        this.phoneNum = phoneNum;
        this.receivePhone = receivePhone;
        this.type = type;
        this.bType=bType;
        this.ce=ce;
        this.serviceId = serviceId;
        this.clipId = clipId;
        this.itemId = itemId;
        this.userId = userId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // A non-empty phoneNum means setCallInfo already ran, so the arguments are read only
        // otherwise. When they are read, every field is overwritten, with null for any value that
        // was null.
        if (TextUtils.isEmpty(phoneNum)) {
            Bundle args = getArguments();
            if (args != null) {
                phoneNum = args.getString("phoneNum");
                receivePhone = args.getString("receivePhone");
                type = args.getString("type");
                bType=args.getString("bType");
                ce=args.getString("ce");

                serviceId = args.getString("serviceId");
                clipId = args.getString("clipId");
                itemId = args.getString("itemId");
                userId = args.getString("userId");
            }
        }

        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog", container);

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.layout_call_dialog, container, false);
        // Makes the dialog window background transparent so only the inflated layout's own drawing
        // is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelCallText = (TextView) view.findViewById(R.id.text_cancel_call);
        cancelCallTextView = (TextView) view.findViewById(R.id.tv_cancel_call);
        callText = (TextView) view.findViewById(R.id.text_call);
        callTextView = (TextView) view.findViewById(R.id.tv_call);

        telNumText = (TextView) view.findViewById(R.id.text_tel_num);
        changeTelLayout = (LinearLayout) view.findViewById(R.id.lin_change_tel_num);
        callLayout = (LinearLayout) view.findViewById(R.id.lin_call);
        inputTelLayout = (RelativeLayout) view.findViewById(R.id.rela_input_tel);
        telEdit = (EditText) view.findViewById(R.id.edit_tel);
        changeTelLayout = (LinearLayout) view.findViewById(R.id.lin_change_tel_num);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        loadingBar2 = (ProgressBar) view.findViewById(R.id.loading2);
        callButtonLayout = (RelativeLayout) view.findViewById(R.id.rela_call);
        callButtonLayout2 = (RelativeLayout) view.findViewById(R.id.rela_call2);

        // Starts in call mode: the number text is shown and the input layout stays hidden until
        // the change-number area is tapped.
        callTextView.setVisibility(View.VISIBLE);
        inputTelLayout.setVisibility(View.GONE);
        telNumText.setText(phoneNum);
        cancelCallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each tap starts a new CallTask and logs a click event. The call text and its loading
        // bar are handed to the task callback.
        callButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAndBind(callTextView, loadingBar);

                submitCallEvent();
            }
        });
        // Swaps the call layout for the number input layout; this listener never switches back.
        changeTelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callLayout.setVisibility(View.GONE);
                inputTelLayout.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Builds and logs the click event for one call tap. bType and ce are always written, falling
     * back to an empty string. serviceId, clipId and userId are written only when non-blank, so
     * otherwise they stay unset, and Gson leaves null fields out of the JSON by default.
     */
    final void submitCallEvent() {
        resetEventBeans();

        if (StringUtils.isNotBlank(bType)) {
            sourceBean.setbType(bType);
        } else {
            sourceBean.setbType("");
        }
        if (StringUtils.isNotBlank(ce)) {
            sourceBean.setCe(ce);
        } else {
            sourceBean.setCe("");
        }

        if (StringUtils.isNotBlank(serviceId)) {
            dataBean.setServiceId(serviceId);
        }
        if (StringUtils.isNotBlank(clipId)) {
            dataBean.setClipId(clipId);
        }
        if (StringUtils.isNotBlank(userId)) {
            dataBean.setUserId(userId);
        }
        // Spaces and dashes are stripped before the number is stored, so "123 4567-8901" is logged
        // as "12345678901".
        if (StringUtils.isNotBlank(phoneNum)) {
            String phone = phoneNum.replaceAll(" ", "");//号码去空格
            phone = phone.replace("-", "");//号码去横线
            dataBean.setT(phone);
        }
        // The stat click value and the log code "10007" are the same for every call tap.
        statBean.setClick("2");
        eventInfo.setD(dataBean);
        eventInfo.setS(sourceBean);
        eventInfo.setSt(statBean);

        Gson gson = new Gson();
        final ActionLogger bo1 = new ActionLogger();
        bo1.logOriginClick("10007", gson.toJson(eventInfo) + "");

    }

    /**
     * Replaces all four event beans with new empty instances so each event starts from blank
     * fields.
     */
    private void resetEventBeans() {
        dataBean = null;
        dataBean = new EiDataBean();
        sourceBean = null;
        sourceBean = new EiSourceBean();
        eventInfo = null;
        eventInfo = new EventInfoBean();
        statBean = null;
        statBean = new EiSTBean();
    }

    /**
     * Creates a new CallTask for this fragment, with a callback that gets the tapped text view and
     * its progress bar, and executes it with no parameters. A second tap starts a second task
     * rather than reusing the first.
     */
    final void loadAndBind(final TextView clickBtn, final ProgressBar progressBar) {
        new CallTask(this).setCallback(new CallTaskCallback(this, clickBtn, progressBar)).execute(new Void[0]);
    }


    /**
     * Formatting state: the separator, the character count of each group, and the last formatted
     * result, which formatAndSavePhone compares its input against.
     */
    private char separator = '-';
    private int[] groupSizes = new int[]{3, 4, 4};
    private StringBuffer formattedPhone = new StringBuffer();

    /**
     * Rebuilds the number with a separator after each group and stores it under lastPhoneNum in
     * the telPhone preferences. Separators in the input are dropped and then reinserted, so the
     * output depends only on the other characters.
     */
    final void formatAndSavePhone(String text){
        // Input equal to the last result is skipped, so passing the method its own output neither
        // rebuilds nor writes preferences again.
        if(!TextUtils.equals(text, formattedPhone)){  //必须判断前后的文本信息是否一致
            formattedPhone = new StringBuffer();
            int length = text.length();
            for (int i = 0;i<length ;i++){
                char temp = text.charAt(i);
                if(temp != separator){
                    formattedPhone.append(temp);
                }
                // Boundaries are running lengths that count separators already added: 3, then
                // 3+1+4=8, then 8+2+4=14. For "12345678901" a dash is appended at lengths 3 and 8,
                // giving "123-4567-8901". Input ending exactly at a boundary, such as "123", gets
                // a trailing dash ("123-").
                int pos = 0;
                int groupno = 0;
                for(int group:groupSizes){
                    pos = pos + groupno + group;
                    groupno++;
                    if(formattedPhone.length() == pos){
                        formattedPhone.append(separator);
                        break;
                    }
                }
            }


            // A null preferences object skips saving and leaves the result only in formattedPhone.
            // commit writes synchronously on the calling thread.
            SharedPreferences pref  = Global.getSharedPreferences("telPhone", Context.MODE_PRIVATE);
            if (null != pref){
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("lastPhoneNum", formattedPhone.toString());	//规定 key 值
                editor.commit();
            }

        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");

        super.onStart();

        // Hides the navigation bar. The listener re-applies that flag whenever the visibility
        // changes to any value other than exactly that flag, as happens when user interaction
        // brings the bar back.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (visibility != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                    getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        });


        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");
    }

    /**
     * 对话框消失监听
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Runs the fragment's own dismissal first, then forwards the same dialog to dismissListener
     * when one is set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());

        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");

        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");
    }
}
