package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the target of the link that opened the app, such as zhiyue://article?id=41: the link's
 * host is the target's type and its "id" the target, as a link of the app's own (LinkJumper); all
 * its parameters go along as the link's data. The deep-link SDK names this screen as the handler
 * of its links; the start (SplashActivityBase) opens it with the link it was given.
 */
public class LinkedMEMiddleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        if (link != null && link.isHierarchical() && StringUtils.isNotBlank(link.getHost())) {
            LinkBvo target = new LinkBvo(link.getHost(), link.getQueryParameter("id"));
            Map<String, String> data = new HashMap<>();
            for (String name : link.getQueryParameterNames()) {
                data.put(name, link.getQueryParameter(name));
            }
            target.setLinkData(data);
            LinkJumper.jump(this, target);
        }
        finish();
    }
}
