package com.dormevio.zhiyue.android.view.activity.admin;

/** The login gate of the "want to buy" post: once the user is signed in, the post is submitted. */
class ImagePickCallback implements LoginGate.LoginCallback {
    final SecondHandWantTougaoFragment fragment;

    ImagePickCallback(SecondHandWantTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess() {
        fragment.submit();
    }
}
