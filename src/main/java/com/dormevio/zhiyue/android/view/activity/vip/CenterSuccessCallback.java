/*
 * On success, opens the login screen for a result with the controller's requestCode, then finishes
 * the current activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class CenterSuccessCallback implements VipCenterController.SuccessCallback {

    private final VipCenterController presenter;

    CenterSuccessCallback(VipCenterController target){
        this.presenter = target;
    }

    @Override
    public void onSuccess() {
        VipLoginActivity.launchForResultDefault(presenter.getActivity(), presenter.requestCode);
        presenter.getActivity().finish();
    }
}
