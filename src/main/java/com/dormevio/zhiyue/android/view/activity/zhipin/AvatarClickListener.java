/*
 * Handles a tap on the company avatar in the résumé list header. An employer with no published
 * posts is prompted to publish a job; anyone else is switched to a tab of the main controller.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {

    final ZhipinResumeListHeader header;
    final HomeBvo homeBvo;

    AvatarClickListener(ZhipinResumeListHeader zhipinResumeListHeader, HomeBvo homeBvo) {
        this.header = zhipinResumeListHeader;
        this.homeBvo = homeBvo;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Occupation 2 with a null corpStat, or a posts count below 1 such as 0, shows the publish
        // dialog. This early return needs its own exit call so that the enter and exit calls stay
        // paired.
        if (this.header.occupation == 2 && this.homeBvo != null && (this.homeBvo.getCorpStat() == null || this.homeBvo.getCorpStat().getPosts() < 1)) {
            CuttDialog.showPublishJobDialog(this.header.activity);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The header's activity is cast to ZhipinMainActivity, and no tab is selected while its
        // controller is null.
        ZhipinMainController controller = ((ZhipinMainActivity) this.header.activity).getMainController();
        if (controller != null) {
            controller.selectTab(2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
