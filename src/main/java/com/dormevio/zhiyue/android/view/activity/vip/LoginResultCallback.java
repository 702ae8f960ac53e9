/*
 * Receives the outcome of the code login query for VipCodeLoginController. onBegin shows the
 * progress view. The result hides it again and re-enables the code inputs. On success it updates
 * the VIP flag in user settings, enables redirect, reloads VIP status, notifies the login
 * listener, logs the stat and clears the inputs. On failure it shows a text dialog whose button
 * runs RetryClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class LoginResultCallback implements AsyncQueryTask.ActionCallback {
  final VipCodeLoginController controller;

  LoginResultCallback(VipCodeLoginController controller) {
    this.controller = controller;
  }

  @Override
  public void handle(Exception exception, Object result, int statusCode) {
    // The cast assumes the task produces an AppStartup; any other result type throws
    // ClassCastException here.
    onResult(exception, (AppStartup) result, statusCode);
  }

  @Override
  public void onBegin() {
    controller.progressView.setVisibility(View.VISIBLE);
  }

  public void onResult(Exception exception, AppStartup result, int statusCode) {
    controller.progressView.setVisibility(View.GONE);
    controller.setCodeInputsEnabled(true);
    // Success requires no exception, a non-null result, and both the result code and the auth code
    // equal to 0.
    if (exception == null
        && result != null
        && result.getResult() == 0
        && result.getAuth() == 0) {
      UserSettings settings = controller.app.getUserSettings();
      if (controller.app.getModel().getUser().isVip()) {
        settings.setVip(true);
      } else {
        settings.setVip(false);
      }
      controller.app.setRedirectEnabled(true);
      if (controller.app.getVipStatus() != null) {
        controller.app.getVipStatus().reload();
      }
      if (controller.loginListener != null) {
        controller.loginListener.onSuccess();
      }
      controller.logLoginStat(true);
      controller.clearCodeInputs();
    } else {
      // The server's message is shown only when there was no exception and it is not blank;
      // otherwise the dialog text is empty.
      String msg =
          exception == null && result != null && !StringUtils.isBlank(result.getMessage())
              ? result.getMessage()
              : "";

      CuttDialog.showTextOnlyDialog(
          controller.activity,
          controller.activity.getLayoutInflater(),
          msg,
          null,
          "",
          false,
          false,
          new RetryClickListener(this));
    }
  }
}
