package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * A page's "share": what to share (image, type, id, link, title, description, thumbnail) comes as
 * the query parameters; doJsApi hands the title and link to the system's share sheet.
 */
public class ShareJsApi extends JsApiHandler {

    final Activity activity;

    public ShareJsApi(Activity activity) {
        super("share", 0);
        this.activity = activity;
    }

    private String param(String key) {
        String value = getParams().get(key);
        return value == null ? "" : value;
    }

    public String getImageUrl() {
        return param("img");
    }

    public String getType() {
        return param("type");
    }

    public String getId() {
        return param("id");
    }

    public String getUrl() {
        return param("url");
    }

    public String getTitle() {
        return param("title");
    }

    public String getDesc() {
        return param("desc");
    }

    public String getThumbUrl() {
        return param("thumb");
    }

    @Override
    public void doJsApi() {
        if (activity == null || StringUtils.isBlank(getUrl())) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, getTitle());
        send.putExtra(Intent.EXTRA_TEXT, getTitle() + " " + getUrl());
        activity.startActivity(Intent.createChooser(send, getTitle()));
    }
}
