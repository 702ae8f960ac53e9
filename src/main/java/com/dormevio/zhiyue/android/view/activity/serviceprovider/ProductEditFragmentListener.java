/*
 * Switches the service product edit screen into product creation when the fragment reports
 * editing. It sets the header title, shows the header's right text and puts productFragment into
 * the container.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProviderEditFragment;

/**
 * 服务商设置 更新事件
 */
class ProductEditFragmentListener implements ServiceProviderEditFragment.OnStateChangeListener {

    final ServiceProductEditActivity activity;

    ProductEditFragmentListener(ServiceProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean editing) {
        // A change to not editing does nothing, so the screen is not switched back here.
        if (editing) {
            activity.headerTitle.setText(R.string.create_service_product);
            // Called before productFragment is read in the transaction below.
            activity.addProductFragment();
            activity.headerRightText.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the replace run even after the activity's state was
            // saved, at the cost of the change being lost if that state is restored.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_laspe_container, activity.productFragment).commitAllowingStateLoss();
        }
    }

}
