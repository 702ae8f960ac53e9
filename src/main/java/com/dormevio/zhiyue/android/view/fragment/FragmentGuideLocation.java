package com.dormevio.zhiyue.android.view.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.region.RegionListAdapter2;
import com.dormevio.zhiyue.android.view.activity.region.RegionListController;
import com.dormevio.zhiyue.android.view.activity.region.RegionLocator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Guide step where the user picks a region. The device is located first; the regions then come
 * sorted by distance from lbs ("longitude,latitude"), or unsorted when no location is had.
 */
public class FragmentGuideLocation extends FragmentGuideBase {

    View view;
    /**
     * Empty until a location arrives; loadRegion sends it as is.
     */
    String lbs = "";
    RegionListAdapter2 regionController;
    LoadMoreListView listView;
    RegionLocator locator;
    final Handler handler = new Handler();

    @Override
    protected void setupContent(FrameLayout container, TextView contentView) {
        super.setupContent(container, contentView);
        contentView.setText(R.string.region_title);
        view = View.inflate(getActivity(), R.layout.portal_region_list, null);
        view.findViewById(R.id.btn_region_retry).setOnClickListener(new LocationRetryClickListener(this));
        listView = (LoadMoreListView) view.findViewById(R.id.region_list);
        regionController = new RegionListAdapter2(null, getActivity().getLayoutInflater(),
                ZhiyueApplication.getInstance(), getActivity(), null, true);
        listView.setAdapter(regionController);
        container.addView(view, new FrameLayout.LayoutParams(-1, -1));
        load(true);
    }

    /**
     * With locate set, the device is located first (LocationFallbackCallback loads the regions);
     * otherwise the regions load at once without a location.
     */
    final void load(boolean locate) {
        view.findViewById(R.id.lay_region_failed).setVisibility(View.GONE);
        if (!locate) {
            loadRegion("");
            return;
        }
        if (locator == null) {
            locator = new RegionLocator(getActivity());
        }
        locator.locate(new LocationFallbackCallback(this, handler));
    }

    final void setRegionLoadingVisibility(int visibility) {
        view.findViewById(R.id.region_loading).setVisibility(visibility);
    }

    /**
     * The controller starts its load on construction, so each call builds a new one for the given
     * location. The result arrives in LocationRegionCallback.
     */
    final void loadRegion(String lbs) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        new RegionListController(app.getModel(), app, listView, view.findViewById(R.id.region_empty),
                view.findViewById(R.id.region_loading), app.getAppId(), lbs, new LocationRegionCallback(this));
    }

    /**
     * After locating failed: drops the location, shows the retry row and loads the regions
     * without a location.
     */
    final void resetLocation() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        lbs = "";
        view.findViewById(R.id.lay_region_failed).setVisibility(View.VISIBLE);
        loadRegion(lbs);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (locator != null) {
            locator.stop();
        }
        super.onDestroyView();
    }
}
