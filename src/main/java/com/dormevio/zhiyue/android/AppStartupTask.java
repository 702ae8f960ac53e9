package com.dormevio.zhiyue.android;

class AppStartupTask extends ZhiyueApplication.OppoPushCallback {
    final ZhiyueApplication app;

    AppStartupTask(ZhiyueApplication app) {
        // The qualified super call supplies the enclosing ZhiyueApplication instance that the
        // inner class OppoPushCallback requires.
        app.super();
        this.app = app;
    }
}
