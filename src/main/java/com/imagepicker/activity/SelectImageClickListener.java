package com.imagepicker.activity;

import android.view.View;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.imagepicker.manager.PickerSettings;
import com.imagepicker.manager.SelectionManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * Adds or removes the current preview item in the shared selection, after an optional same-type
 * check.
 */
@NBSInstrumented
class SelectImageClickListener implements View.OnClickListener {

    final ImagePreActivity activity;

    SelectImageClickListener(ImagePreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // In single-type mode the first selected path is the reference. The current item must pass
        // SelectionManager.isSameType against it, or a toast is shown and nothing changes.
        if (PickerSettings.getInstance().isSingleType()) {
            ArrayList<String> selected = SelectionManager.getInstance().getSelectedPaths();
            if (!selected.isEmpty()) {
                if (!SelectionManager.isSameType(this.activity.images.get(this.activity.viewPager.getCurrentItem()).getPath(), selected.get(0))) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.imagepicker_single_type_choose), Toast.LENGTH_SHORT).show();
                    // The exit call comes before this early return so that every instrumentation
                    // enter is matched by an exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
        }

        // If toggle returns true, the check icon and the complete button are refreshed. If it
        // returns false, a toast formatted with maxCount is shown instead, for example with 9.
        if (SelectionManager.getInstance().toggle(this.activity.images.get(this.activity.viewPager.getCurrentItem()).getPath())) {
            this.activity.updateCheckIcon(this.activity.images.get(this.activity.viewPager.getCurrentItem()).getPath());
            this.activity.updateCompleteButton();
        } else {
            Toast.makeText(this.activity, String.format(this.activity.getString(R.string.imagepicker_select_image_max), SelectionManager.getInstance().getMaxCount()), Toast.LENGTH_SHORT).show();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
