/*
 * Click handler for choosing job categories. Anonymous users are sent to log in, and users whose
 * resume flag is below 1 get a complete-resume dialog. For everyone else, the fragment's shared
 * categories list is rebuilt from the resume categories in the home data and passed to the
 * selection activity, which is opened for a result. The categories list is fragment state that is
 * reused from one click to the next.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.zhipin.JobListSelectActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;

@NBSInstrumented
class ChooseJobClickListener implements View.OnClickListener {

    final ZhipinJobResumeFragment fragment;

    ChooseJobClickListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (fragment.zhiyueModel.isUserAnonymous()) {
            // Login is started for a result with request code 10091.
            VipLoginActivity.launchForResultDefault(fragment.getActivity(), 10091);
        } else if (fragment.zhiyueModel.getUser().getResume() < 1) {
            CuttDialog.showCompleteResumeDialog(fragment.getActivity(), "完善简历后，可查看更多火热职位。");

        } else {

            // The list is created lazily and cleared on every click, so entries from earlier
            // clicks never pile up.
            if (fragment.categories == null) {
                fragment.categories = new ArrayList<>();
            }
            fragment.categories.clear();
            // If any level of the home data is missing, the list stays empty and the selection
            // screen opens with nothing preselected.
            if (fragment.homeBvo != null && fragment.homeBvo.getResume() != null && fragment.homeBvo.getResume().getCategories() != null) {
                for (int i = 0; i < fragment.homeBvo.getResume().getCategories().size(); i++) {
                    CategorieBvo categorieBvo = fragment.homeBvo.getResume().getCategories().get(i);
                    CategoryItemBean categoryItemBean = new CategoryItemBean();
                    // The numeric id becomes a String through concatenation, so 12 becomes "12".
                    categoryItemBean.setCategoryId(categorieBvo.getCategoryId() + "");
                    categoryItemBean.setName(categorieBvo.getName());
                    fragment.categories.add(categoryItemBean);
                }
            }

            Intent intent = new Intent(fragment.getContext(), JobListSelectActivity.class);
            intent.putExtra("request_select_type", 3);
            // The cast requires the list's runtime type to be Serializable; the ArrayList created
            // above meets that.
            intent.putExtra("request_selecteds", (Serializable) fragment.categories);
            // The result comes back under request code 10993.
            fragment.startActivityForResult(intent, 10993);
        }
        NBSActionInstrumentation.onClickEventExit();

    }
}
