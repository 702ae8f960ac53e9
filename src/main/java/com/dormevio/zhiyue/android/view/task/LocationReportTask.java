package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * A new location fix: the model keeps it, and the server hears it for the user (longitude and
 * latitude in millionths of a degree), tagged with where it was taken (e.g. "startup").
 */
public class LocationReportTask extends AsyncQueryTask<AMapLocation> {

    final AMapLocation location;
    final Activity activity;
    final String source;

    public LocationReportTask(AMapLocation location, Activity activity, String source) {
        this.location = location;
        this.activity = activity;
        this.source = source;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.setLocation(location);
        model.traceLbs(model.getUserId(), (int) (location.getLongitude() * 1000000),
                (int) (location.getLatitude() * 1000000), source);
        holder.result = location;
    }
}
