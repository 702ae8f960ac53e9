/*
 * Turns a grade share record into a share sheet. On tap it dismisses the grade dialog and builds
 * share info from the record's title, text, url and optional image plus the app name. It then
 * shows the full post-list share dialog with the channels the share channel manager offers, using
 * the grade dialog's activity as the context for every step.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelManager;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo2;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class GradeShareClickListener implements View.OnClickListener{

    final UserGradeShareMeta gradeMeta;
    final GradeDialog dialog;

    GradeShareClickListener(GradeDialog dialog, UserGradeShareMeta gradeMeta) {
        this.dialog = dialog;
        this.gradeMeta = gradeMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog is dismissed first so the share sheet does not open on top of it.
        dialog.dismiss();
        final String title = gradeMeta.getTitle();
        final String content = gradeMeta.getText();
        // A blank image gives null images, so the share carries only text and link. Otherwise the
        // single image url is wrapped by ShareInfo2.
        final List images = StringUtils.isNotBlank(gradeMeta.getImage()) ? ShareInfo2.createImageInfo(gradeMeta.getImage()) : null;
        final ZhiyueApplication app1 = (ZhiyueApplication) dialog.activity.getApplication();
        // The app name comes from the current app's configuration, read through the application
        // object cast from the dialog's activity.
        final ShareInfo shareInfo = new ShareInfo(title, content, 0, gradeMeta.getUrl(), images, app1
                .getAppConfigForCurrent().getAppName());
        final List<ShareChannel> channels1 = new ShareChannelManager(dialog.activity).getShareChannels();
        CuttDialog.showPostListDialogFull((ZhiyueApplication) dialog.activity.getApplication(), dialog.activity, dialog.activity.getLayoutInflater(), channels1, shareInfo, 0, null, null, 1, false, "","");
        NBSActionInstrumentation.onClickEventExit();
    }
}
