package com.dormevio.zhiyue.android.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Opened by the Huawei push channel when its notification is tapped. The push content (the
 * "content" extra, or the "content" parameter of the uri) goes to the app's push handling, which
 * opens its route; this screen shows nothing and closes at once.
 */
public class HuaWeiEntryMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String content = intent == null ? null : intent.getStringExtra("content");
        Uri uri = intent == null ? null : intent.getData();
        if (StringUtils.isBlank(content) && uri != null) {
            content = uri.getQueryParameter("content");
        }
        Logger.d("HuaWeiEntryMessageActivity", "content " + content);
        if (StringUtils.isNotBlank(content)) {
            ZhiyueApplication.getInstance().getServiceX().handlePushWithSystemFlag(
                    new HuaWeiMessageTask(this, content, "huawei", intent.getBooleanExtra("rc", false)), true);
        }
        finish();
    }
}
