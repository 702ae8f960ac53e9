/*
 * Builds a geo: URI for the destination, with the name as the pin label, and hands it to any app
 * that handles ACTION_VIEW. A start point is added only when one is given.
 */
package com.dormevio.zhiyue.android.view.activity.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Hands a route to the map app on the device: from a place (0, 0: where the user is) to a named
 * destination.
 */
public class NavigationHelper {

    public static void navigate(Activity activity, double fromLat, double fromLng, String name,
                                double toLat, double toLng) {
        if (activity == null) {
            return;
        }
        String label = name == null ? "" : Uri.encode(name);
        StringBuilder uri = new StringBuilder("geo:").append(toLat).append(',').append(toLng)
                .append("?q=").append(toLat).append(',').append(toLng).append('(').append(label).append(')');
        // When both coordinates are 0 there is no start point, so the from parameter is left out.
        if (fromLat != 0 || fromLng != 0) {
            uri.append("&from=").append(fromLat).append(',').append(fromLng);
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())));
        } catch (ActivityNotFoundException e) {
            // No app on the device handles the URI, so a toast is shown instead of a crash.
            ToastUtils.show(activity, "未找到地图应用");
        }
    }
}
