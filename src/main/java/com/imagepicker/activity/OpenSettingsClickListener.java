/*
 * A dialog button listener that opens the system "application details" settings page for this
 * app's own package.
 */
package com.imagepicker.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenSettingsClickListener implements DialogUtils.ClickListener {

    final ImagePickerActivity activity;

    OpenSettingsClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a package-scheme URI whose scheme-specific part is the app's
        // package name and which has no fragment.
        intent.setData(Uri.fromParts("package", this.activity.getActivity().getPackageName(), null));
        // The settings page is started as a normal activity, not for a result, so the picker is
        // not told when the user returns.
        this.activity.getActivity().startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }
}
