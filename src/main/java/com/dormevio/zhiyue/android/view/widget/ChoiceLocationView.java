package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Location line of a post: shows the place found for the post, and a tap switches between showing
 * it (type 0) and hiding it (type 1). A screen that picked a place hands it over through
 * onActivityResult ("address", "locationType", "lbs").
 */
public class ChoiceLocationView extends TextView {
    public static final int TYPE_SHOW = 0;
    public static final int TYPE_HIDE = 1;

    private String address = "";
    private String lbs = "";
    private int locationType = TYPE_HIDE;

    public ChoiceLocationView(Context context) {
        super(context);
        init();
    }

    public ChoiceLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChoiceLocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        showState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationType == TYPE_SHOW || address.length() == 0) {
                    locationType = TYPE_HIDE;
                } else {
                    locationType = TYPE_SHOW;
                }
                showState();
            }
        });
    }

    /**
     * The place found for the post, with its coordinates as "lat,lng".
     */
    public void setLocation(String address, int locationType, String lbs) {
        this.address = address == null ? "" : address;
        this.locationType = locationType;
        this.lbs = lbs == null ? "" : lbs;
        showState();
    }

    private void showState() {
        setText(this.locationType == TYPE_SHOW && this.address.length() > 0 ? this.address : "不显示位置");
    }

    public int getLocationType() {
        return this.locationType;
    }

    public String getLocationName() {
        return this.locationType == TYPE_SHOW ? this.address : "";
    }

    public String getAddress() {
        return this.address;
    }

    public String getLbs() {
        return this.lbs;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra("address")) {
            return;
        }
        setLocation(data.getStringExtra("address"), data.getIntExtra("locationType", TYPE_SHOW),
                data.getStringExtra("lbs"));
    }
}
