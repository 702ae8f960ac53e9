package com.dormevio.zhiyue.android.view.activity.admin;

/** The login gate of the sale post: once the user is signed in, the post is submitted. */
class PublishCallback implements LoginGate.LoginCallback {
    final SecondHandSaleTougaoFragment fragment;

    PublishCallback(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess() {
        fragment.submitPost();
    }
}
