/*
 * Stand-in for the AMap (Gaode) SDK: the map view. Map tiles are a service that is not available here: the view
 * says so, and its AMap keeps what the app puts on it.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private boolean resumed;

    public MapView(Context context) {
        super(context);
        addNotice(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addNotice(context);
    }

    private void addNotice(Context context) {
        TextView notice = new TextView(context);
        notice.setGravity(Gravity.CENTER);
        notice.setText("地图不可用");
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        resumed = false;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("mapview_resumed", resumed);
    }

    public void onDestroy() {
        map.clear();
        map.setMyLocationEnabled(false);
    }
}
