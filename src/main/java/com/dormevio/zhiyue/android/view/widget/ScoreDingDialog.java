package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Confirm dialog with help, cancel and ok buttons. It closes only through cancel or ok.
 */
public class ScoreDingDialog extends Dialog {

  public ScoreDingDialog(final Context context, String content, String helpUrl) {
    super(context, R.style.normal_dialog);
    setOwnerActivity((Activity) context);
    View view = View.inflate(context, R.layout.dialog_score_ding, null);
    TextView tvScore = (TextView) view.findViewById(R.id.tv_dsd_text);
    tvScore.setText(content);
    //求助
    view.findViewById(R.id.ll_dsd_help).setOnClickListener(new HelpClickListener(this, helpUrl));
    //取消
    view.findViewById(R.id.rl_dsd_cancel).setOnClickListener(new CancelClickListener2(this));
    //确定
    view.findViewById(R.id.rl_dsd_ok).setOnClickListener(new OkClickListener(this));
    setContentView(view);
    // Outside touches and the back key (see BackKeyListener2) are both blocked.
    setCanceledOnTouchOutside(false);
    setOnKeyListener(new BackKeyListener2(this));
  }

  /**
   * Use this when a callback is needed. The plain constructor leaves callback null, which the
   * listeners tolerate.
   */
  public static ScoreDingDialog create(final Context context, String content, String helpUrl, ResultCallback callback) {
    ScoreDingDialog scoreDingDialog = new ScoreDingDialog(context, content, helpUrl);
    scoreDingDialog.callback = callback;
    return scoreDingDialog;
  }

  @Override
  public void show() {
    super.show();
    // The layout is set after super.show() so it applies to the live window. The context given
    // must be an Activity (the owner). Example: a 1920 px screen with a 72 px status bar gives a
    // height of 1848.
    getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight(getOwnerActivity()));
  }

  public interface ResultCallback {

    void onResult(boolean allow);
  }

  ResultCallback callback;
}
