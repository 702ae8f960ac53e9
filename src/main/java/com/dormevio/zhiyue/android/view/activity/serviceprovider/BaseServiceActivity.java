package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.FrameBaseActivity;

/**
 * Base of the local service screens. A screen that names a content layout gets the base layout
 * with its header above and its content, plus an optional empty view, below; showContent and
 * showEmpty switch between the two. Screens that set their own content view name none.
 */
public abstract class BaseServiceActivity extends FrameActivity {

    protected View contentView;
    protected View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int content = getContentLayout() != 0 ? getContentLayout() : getContentLayoutId();
        if (content == 0) {
            return;
        }
        setContentView(getBaseLayout());
        int header = getHeaderLayout() != 0 ? getHeaderLayout() : getHeaderLayoutId();
        if (header != 0) {
            View.inflate(this, header, (ViewGroup) findViewById(R.id.fl_service_base_header));
        }
        ViewGroup body = (ViewGroup) findViewById(R.id.fl_service_base_body);
        contentView = View.inflate(this, content, null);
        body.addView(contentView);
        if (getEmptyLayoutId() != 0) {
            emptyView = View.inflate(this, getEmptyLayoutId(), null);
            emptyView.setVisibility(View.GONE);
            body.addView(emptyView);
        }
    }

    /** The frame holding the header and the body. */
    protected int getBaseLayout() {
        return R.layout.activity_service_base;
    }

    protected int getContentLayout() {
        return 0;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected int getHeaderLayout() {
        return 0;
    }

    protected int getHeaderLayoutId() {
        return 0;
    }

    protected int getEmptyLayoutId() {
        return 0;
    }

    public void showContent() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Once the screen has set its empty view up (text, icon, button), the empty view shows
     * whenever the content's list has no rows, and the list shows again when rows come.
     */
    protected void setupEmptyView() {
        AbsListView list = FrameBaseActivity.findList(contentView);
        if (list != null && emptyView != null) {
            list.setEmptyView(emptyView);
        }
    }

    /** The header progress stands for a load in progress. */
    protected void setLoadingVisible(boolean visible) {
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The user's last known position, null while none is known. */
    protected Location getCurrentLocation() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        String lat = app.getLatitude();
        String lng = app.getLongitude();
        if (StringUtils.isBlank(lat) || StringUtils.isBlank(lng)) {
            return null;
        }
        Location location = new Location("app");
        location.setLatitude(Double.parseDouble(lat));
        location.setLongitude(Double.parseDouble(lng));
        return location;
    }
}
